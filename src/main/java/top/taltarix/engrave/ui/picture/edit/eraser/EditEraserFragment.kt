/*
 * A screen where the user paints white brush strokes over an image read from a file path, then
 * saves the result and hands the saved path back to the previous screen. onCreateView sets up the
 * binding and takes the path from testImage(). onViewCreated shows the bitmap, reads four brush
 * sizes from resources, builds a PhotoEditor on the eraser view and gives it one shared
 * ShapeBuilder whose size the radio group changes. The bottom bar undoes strokes, and the save
 * menu item stores the image through ImageTools and, on success, returns the path under "picture"
 * before popping. The binding is valid only between onCreateView and onDestroyView.
 */
package top.taltarix.engrave.ui.picture.edit.eraser

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.orhanobut.logger.Logger

import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType

import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentEditEraserBinding
import top.taltarix.engrave.tool.ImageTools

/**
 * 橡皮擦编辑
 */
class EditEraserFragment: SingleActivityFragment() {

    // -- 视图 --
    private var _binding: FragmentEditEraserBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding : FragmentEditEraserBinding
        get() = _binding!!

    // -- 数据 --
    var imagePath : String? = null

    /**
     * 存储画笔粗细范围
     */
    lateinit var brushSizes : Array<Int>

    /**
     * 添加绘图
     */
    val shape : ShapeBuilder
    lateinit var mPhotoEditor: PhotoEditor

    /**
     * 构造器
     */
    init {
        // Built once per fragment instance; this same object is given to setShape and later
        // changed by the brush-size listener.
        shape = ShapeBuilder();
    }

    /**
     * 视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 视图
        this._binding = FragmentEditEraserBinding.inflate(layoutInflater);
        // When testImage() gives null, the root view is returned early and imagePath keeps its
        // earlier value.
        val imagePath = testImage() ?: return this.binding.root;
        this.imagePath = imagePath as String
        return this.binding.root
    }

    /**
     * 当页面创建时
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * 添加Toolbar
         */
        setHasOptionsMenu(true);
        /**
         * 给予加载样式
         */
        setHasLoading();
        /**
         * 加载数据
         */
        this.brushSizes = arrayOf(resources.getDimensionPixelSize(R.dimen.radiobutton_brush_size0),
            resources.getDimensionPixelSize(R.dimen.radiobutton_brush_size1),
            resources.getDimensionPixelSize(R.dimen.radiobutton_brush_size2),
            resources.getDimensionPixelSize(R.dimen.radiobutton_brush_size3))
        /**
         * 设置图片
         */
        this.binding.earserView.source.setImageBitmap(BitmapFactory.decodeFile(this.imagePath))
        /**
         * 设置笔刷大小
         */
        this.binding.radioGroupBrush.check(R.id.radioButtonBrush0)
        // The listener is set after the initial check, so selecting button 0 here does not fire
        // it; each listed id maps to the brushSizes entry with the same index, and other ids are
        // ignored.
        this.binding.radioGroupBrush.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                R.id.radioButtonBrush0 -> shape.withShapeSize(brushSizes[0].toFloat())
                // For example, choosing radioButtonBrush1 sets the shape size to brushSizes[1],
                // the pixel size of radiobutton_brush_size1, as a float.
                R.id.radioButtonBrush1-> shape.withShapeSize(brushSizes[1].toFloat())
                R.id.radioButtonBrush2-> shape.withShapeSize(brushSizes[2].toFloat())
                R.id.radioButtonBrush3-> shape.withShapeSize(brushSizes[3].toFloat())
            }
        }
        /**
         * 初始化编辑器
         */
        val pe = PhotoEditor.Builder(requireContext(), binding.earserView)
            .setPinchTextScalable(true)
            .setClipSourceImage(true)
            .setDefaultTextTypeface(null)
            .setDefaultEmojiTypeface(null)
            .build()
        mPhotoEditor = pe
        /**
         * 设置模式
         */
        mPhotoEditor.setBrushDrawingMode(true)
        /**
         * 设置形状
         */
        shape.withShapeColor(Color.WHITE)
        shape.withShapeType(ShapeType.Brush)
        // Needed because the initial radio check above ran before the listener existed, so the
        // default size must match button 0 by hand.
        shape.withShapeSize(brushSizes[0].toFloat())
        mPhotoEditor.setShape(shape)
        /**
         * 添加工具栏监听事件
         */
        this.binding.bottomNavigationView.setOnItemSelectedListener { item ->
            when(item.itemId) {
                R.id.menuEditReset -> {
                    // 撤销上一步
                    mPhotoEditor.undo()
                }
            }
            // Returning true marks every chosen item as selected, not only the reset item.
            true
        }

    }

    /**
     * 菜单
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This menu supplies the menuEditSave item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_edit_text_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * 菜单点击事件
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menuEditSave -> {
                // 提交编辑数据
                Logger.d("点击了")
                // Shows the loading state before the save starts; the callback below calls
                // dismiss() to close it.
                loading(resources.getString(R.string.loadingDefault)) {
                }
                // 将保存图像，并将其提交给上一个
                ImageTools.saveImage(requireContext(), mPhotoEditor, ImageTools.Type.ERASER) { path, _ ->
                    dismiss()
                    // A null path from saveImage means the save failed, so the user stays on this
                    // screen.
                    if(path == null) {
                        // 保存失败
                        Toast.makeText(requireContext(), resources.getString(R.string.edit_earser_save_fail), Toast.LENGTH_SHORT).show()
                    }else {
                        // 保存成功
                        findNavController().previousBackStackEntry?.savedStateHandle?.set("picture", path)
                        // The result is set on the previous entry first, so that screen can read
                        // "picture" from its savedStateHandle after the pop.
                        findNavController().popBackStack()
                    }
                }
            }
        }
        // The superclass result is returned for every item, save included.
        return super.onOptionsItemSelected(item)
    }

    /**
     * 销毁时
     */
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        this._binding = null
    }
}
