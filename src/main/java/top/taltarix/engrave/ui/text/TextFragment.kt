/*
 * Lets the user build an engraving from styled text, a CODE_128 barcode or a QR code, turn the
 * chosen content into a PLT file, and open the PLT settings screen with a PltParam bundled under
 * "plt". The style radio group shows one of three panes, and onOptionsItemSelected later reads
 * those visibilities to decide which bitmap to save and which PLT route to take. Text watchers
 * rebuild the barcode and QR bitmaps on every edit, and the save helpers read those fields. Fonts
 * come from a built-in entry plus rows in the font table; an imported file is stored through
 * FontTools and appended to the adapter. The inflated view is kept in lastView and reused, and
 * isFirstCreate makes the setup in onViewCreated run once per inflation.
 */
package top.taltarix.engrave.ui.text

import android.app.AlertDialog
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.king.zxing.util.CodeUtils
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.adapter.FontAdapter
import top.taltarix.engrave.adapter.FontItem
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentTextBinding
import top.taltarix.engrave.sqlite.AppDatabase
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.FontTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.view.MoveTextView
import top.taltarix.hxlib.dp2px
import top.taltarix.hxlib.getFileName
import top.taltarix.hxlib.getFullFileName
import top.taltarix.hxlib.getScreenSize
import top.taltarix.hxlib.view.PaddingDecoration

/**
 * 创建文字
 */
class TextFragment : SingleActivityFragment() {

    private var _binding: FragmentTextBinding? = null
    /**
     * Throws through !! if read while _binding is still null, so it is only valid after
     * onCreateView has inflated the layout.
     */
    internal val binding get() = _binding!!
    val viewModel by viewModels<TextViewModel>()
    /**
     * Latest generated barcode and QR bitmaps; each is recycled when a new one replaces it, and
     * the matching save helper reads it.
     */
    var barcodeBitmap: Bitmap? = null
    var qrcodedeBitmap: Bitmap? = null
    /**
     * Filled in onViewCreated and copied into every FontItem, including fonts imported later.
     */
    private var fontTitle = ""
    /**
     * Held as a field rather than a view reference, so a new view can reuse it instead of querying
     * the database again.
     */
    private var fontAdapter: FontAdapter? = null

    /**
     * GetContent hands back a null uri when the picker is cancelled, and a uri without a path is
     * ignored as well, so saveFont only receives uris that have a path.
     */
    private val fontLaunch: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                if ((uri.path == null)) {
                    return@registerForActivityResult
                }
                val path = uri.path
                Logger.d("获取的文件夹${uri},${path}")
                saveFont(uri)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // lastView is inherited; when it is already set, the earlier root is returned and _binding
        // still points at it, so typed text and the selected style survive.
        val lastView = lastView
        val binding = _binding
        Logger.d("lastview:${lastView} , binding : ${binding}")
        if (lastView == null) {
            _binding = FragmentTextBinding.inflate(layoutInflater)
            this.lastView = this.binding.root
            isFirstCreate = true
            return this.binding.root
        }
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isFirstCreate becomes true only in the inflate branch of onCreateView, so a reused view
        // keeps its listeners and does not get them added twice.
        if (!isFirstCreate) return
        isFirstCreate = false

        setHasOptionsMenu(true)
        fontTitle = getString(R.string.text_font_title)

        binding.moveTextView.init()
        // Checked before the listener below is attached, so the listener does not fire for this
        // first selection and the starting pane visibilities come from the layout.
        binding.radioGroupStyle.check(R.id.radioButtonNormal)

        // 创建条形码和二维码
        val barcodeWidth = resources.getDimension(R.dimen.barcode_width).toInt()
        val barcodeHeight = resources.getDimension(R.dimen.barcode_height).toInt()
        val qrcodeWidthHeight = resources.getDimension(R.dimen.qrcode_width_height).toInt()
        val editTextContent = binding.editTextContent
        editTextContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                // The previous bitmap is recycled before the new one is assigned, freeing its
                // pixel memory. The image view is given the replacement on the very next step, so
                // it never keeps drawing a recycled bitmap.
                barcodeBitmap?.run {
                    if (!this.isRecycled) {
                        this.recycle()
                    }
                }
                barcodeBitmap = CodeUtils.createBarCode(code, BarcodeFormat.CODE_128, barcodeWidth, barcodeHeight)
                binding.imageViewCode.setImageBitmap(barcodeBitmap)

            }
        })

        val editTextQRcontent = binding.editTextQRcontent
        editTextQRcontent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                qrcodedeBitmap?.run {
                    if (!this.isRecycled) {
                        this.recycle()
                    }
                }
                // QR codes are square, so one dimension serves as both width and height.
                qrcodedeBitmap = CodeUtils.createQRCode(content, qrcodeWidthHeight)
                binding.imageViewQRCode.setImageBitmap(qrcodedeBitmap)
            }
        })

        // The first when picks the visible pane, and that pane later decides the route in
        // onOptionsItemSelected; the second when only sets a font style for the three text
        // options.
        binding.radioGroupStyle.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioButtonBarcode -> {
                    binding.moveTextView.visibility = View.GONE
                    binding.linearLayoutCode.visibility = View.VISIBLE
                    binding.linearLayoutQRCode.visibility = View.GONE

                }
                R.id.radioButtonQRcode -> {
                    binding.moveTextView.visibility = View.GONE
                    binding.linearLayoutCode.visibility = View.GONE
                    binding.linearLayoutQRCode.visibility = View.VISIBLE
                }
                R.id.radioButtonItalic, R.id.radioButtonNormal, R.id.radioButtonOutline -> {
                    binding.moveTextView.visibility = View.VISIBLE
                    binding.linearLayoutCode.visibility = View.GONE
                    binding.linearLayoutQRCode.visibility = View.GONE
                }
            }
            when (checkedId) {
                R.id.radioButtonNormal -> {
                    binding.moveTextView.setFontStyle(MoveTextView.Style.NORMAL)
                }
                R.id.radioButtonItalic -> {
                    binding.moveTextView.setFontStyle(MoveTextView.Style.ITALIC)
                }
                R.id.radioButtonOutline -> {
                    binding.moveTextView.setFontStyle(MoveTextView.Style.OUTLINE)
                }
            }
        }

        // 设置字体选择
        binding.recyclerViewFont.run {
            val context = requireContext()
            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.layoutManager = layoutManager
            // An 8dp gap converted to pixels for the current screen density and applied by the
            // decoration around each font item.
            val spacing = 8.dp2px(context)
            val decoration = PaddingDecoration(spacing)
            this.addItemDecoration(decoration)
        }

        // The first entry is the built-in app font with an empty path; stored fonts are appended
        // after it.
        val itemList = ArrayList<FontItem>()
        itemList.add(
            FontItem(
                type = FontAdapter.FontType.APP,
                name = getString(R.string.TextFragmentFontApp),
                path = "",
                title = fontTitle,
            )
        )

        // A retained adapter is reattached, and its selected item's typeface is applied to the
        // text view.
        if (fontAdapter != null) {
            binding.recyclerViewFont.adapter = fontAdapter
            val font = fontAdapter!!.getSelectedItem()
            font?.run {
                binding.moveTextView.setFont(this.getTypeFace(requireContext()))
            }
        } else {
            // The table is read on the IO dispatcher, and the code switches to Main before
            // touching the list, the adapter or the views. Each row keeps its database id, and
            // tapping any item applies that item's typeface.
            lifecycleScope.launch(Dispatchers.IO) {
                val fontDatas = AppDatabase.getInstance().fontDao().getAll()
                withContext(Dispatchers.Main) {
                    for (font in fontDatas) {
                        itemList.add(
                            FontItem(
                                type = FontAdapter.FontType.CACHE,
                                name = font.name,
                                path = font.path,
                                title = fontTitle,
                                id = font.id,
                            )
                        )
                    }
                    fontAdapter = FontAdapter(itemList, requireContext()) { position, item ->
                        binding.moveTextView.setFont(item.getTypeFace(requireContext()))
                    }
                    binding.recyclerViewFont.adapter = fontAdapter
                }
            }
        }
        // Runs synchronously, so it is applied after the reuse branch's setFont and before the
        // database coroutine resumes.
        binding.moveTextView.setFont(Typeface.SERIF)

        binding.textViewFontAdd.setOnClickListener {
            chooseFont()
        }
    }

    private fun chooseFont() {
        AlertDialog.Builder(requireContext()).run {
            this.setTitle(getString(R.string.choose_font_alert_title))
            this.setMessage(getString(R.string.choose_font_alert_message))
            this.setPositiveButton(getString(R.string.settings_ok)) { dialog, which ->
                fontLaunch.launch("*/*")
            }
            this.setNegativeButton(getString(R.string.settings_cancel), null)
            this.show()
        }
    }

    private fun saveFont(uri: Uri) {
        val context = requireContext()
        // When no full file name can be read from the uri, only the error message is shown and no
        // database work starts.
        val fileName = uri.getFullFileName(context)
        if (fileName == null) {
            showMessageLongtime(getString(R.string.choose_font_error_notttf))
            return
        }
        // lifecycleScope runs on the main dispatcher, so the lookup and FontTools.addFont run
        // there too, and the job is cancelled when the lifecycle is destroyed.
        lifecycleScope.launch {
            try {
                val name = uri.getFileName(requireContext())
                val fontDao = AppDatabase.getInstance().fontDao()
                // A null name fails at !! and lands in the catch below. A font row that already
                // has this name stops the import with the constraint message before any file is
                // copied.
                val fontData = fontDao.get(name!!)
                if (fontData != null) {
                    withContext(Dispatchers.Main) {
                        showMessageLongtime(getString(R.string.choose_font_error_sqliteconstraint_exception))
                    }
                    return@launch
                }
                val font = FontTools.addFont(uri, requireContext())
                withContext(Dispatchers.Main) {
                    // A null result from addFont is turned into a plain Exception so that the
                    // catch shows the generic error.
                    if (font == null) {
                        throw Exception()
                    }
                    val item = FontItem(
                        type = FontAdapter.FontType.CACHE,
                        name = font.name,
                        path = font.path,
                        title = fontTitle,
                        id = font.id,
                    )
                    // Needs the adapter built by onViewCreated; if the database load has not
                    // finished, the resulting exception is caught and reported like any other
                    // failure.
                    fontAdapter!!.add(item)
                    showMessageLongtime(getString(R.string.choose_font_save_success))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // The when takes the first branch whose type matches, checked top to bottom,
                    // and every unlisted type falls back to the generic message.
                    val msg = when (e) {
                        is IOException -> R.string.choose_font_error_exception
                        is FileNotFoundException -> R.string.choose_font_error_file_exception
                        is SQLiteConstraintException -> R.string.choose_font_error_sqliteconstraint_exception
                        is SQLiteException -> R.string.choose_font_error_exception
                        else -> R.string.choose_font_error_exception
                    }
                    showMessageLongtime(getString(msg))
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_next_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Content is trimmed first, so "   " counts as empty and is refused, as is a missing bitmap.
     * The bitmap is then saved at quality 100, and a null path from saveBitmapToFile becomes an
     * error carrying a readable message.
     */
    private fun getBarcodeBitmapPath(): String {
        val content = binding.editTextContent.text.toString().trim()
        if (content.isEmpty() || barcodeBitmap == null) {
            throw Throwable(getString(R.string.text_fragment_barcode_empty))
        }
        val context = requireContext()
        return ImageTools.saveBitmapToFile(
            context,
            barcodeBitmap!!,
            100,
            ImageTools.Type.SINGLE_TEXT,
            false
        )
            ?: throw Throwable(getString(R.string.text_fragment_save_bitmap_error))
    }

    /**
     * Same checks and save call as the barcode helper, applied to the QR text and bitmap.
     */
    private fun getQRcodeBitmap(): String {
        val content = binding.editTextQRcontent.text.toString().trim()
        if (content.isEmpty() || qrcodedeBitmap == null) {
            throw Throwable(getString(R.string.text_fragment_qrcode_empty))
        }
        val context = requireContext()
        return ImageTools.saveBitmapToFile(
            context,
            qrcodedeBitmap!!,
            100,
            ImageTools.Type.SINGLE_TEXT,
            false
        )
            ?: throw Throwable(getString(R.string.text_fragment_save_bitmap_error))
    }

    /**
     * The text route refuses a view with no text and a view that cannot render its bitmap. Unlike
     * the code routes, it passes true as the last save argument.
     */
    private fun getTextBitmap(): String {
        if (!binding.moveTextView.hasText) {
            throw Throwable(
                getString(R.string.text_fragment_text_empty)
            )
        }
        // A null textBitmap becomes an error carrying the image-creation message.
        val textBitmap = binding.moveTextView.textBitmap
            ?: throw Throwable(
                getString(R.string.textCreateImageFail)
            )
        val context = requireContext()
        return ImageTools.saveBitmapToFile(
            context,
            textBitmap,
            100,
            ImageTools.Type.SINGLE_TEXT,
            true
        )
            ?: throw Throwable(getString(R.string.text_fragment_save_bitmap_error))
    }

    /**
     * Only menuNext is handled here. The bitmap is picked and saved on the IO scheduler, and the
     * path or error is delivered back on the main thread, where views and navigation can be
     * touched.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuNext) {
            // 检测是否已经选择条形码，检测是否有内容，根据选择的图片生产plt文件，跳转进配置设置fragment。
            Observable.create<String> {
                try {
                    // The pane visibility set by the radio group decides which helper saves a
                    // bitmap; when neither code pane is visible, the text helper is used.
                    val bitmapPath = if (binding.linearLayoutCode.visibility == View.VISIBLE) {
                        getBarcodeBitmapPath()
                    } else if (binding.linearLayoutQRCode.visibility == View.VISIBLE) {
                        getQRcodeBitmap()
                    } else {
                        getTextBitmap()
                    }
                    // Exceptions caught here go to onError and surface as a message through the
                    // error callback below.
                    it.onNext(bitmapPath)
                } catch (e: Exception) {
                    it.onError(e)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stringPath ->
                    if (binding.moveTextView.visibility == View.VISIBLE) {
                        textNext(stringPath)
                    } else if (binding.imageViewCode.visibility == View.VISIBLE) {
                        barcodeNext(stringPath)
                    } else {
                        // 生成plt
                        loading(getString(R.string.createTextPlt), false) {}
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The saved bitmap is decoded from disk, converted to PLT items,
                            // written as a PLT file and rendered to a preview image, all before
                            // leaving the IO dispatcher.
                            val bitmap = BitmapFactory.decodeFile(stringPath)
                            val pltItems =
                                ImageTools.bitmapToPltItem(bitmap)
                            val context = requireContext()
                            val pltPath = FileTools.getBarcodePltPath(context)
                            val pltImagePath =
                                FileTools.getBarcodeImagePath(context)
                            PltUtils.savePlt(pltItems!!, pltPath)
                            PltUtils.savePltImage(pltImagePath, pltPath)
                            // 跳转进设置配置
                            val pltParams =
                                PltParam(pltPath, pltImagePath)
                            // The loading dialog is dismissed and navigation happens on Main,
                            // passing the PLT and preview paths as a serializable PltParam.
                            withContext(Dispatchers.Main) {
                                dismiss()
                                val bundle = Bundle()
                                bundle.putSerializable("plt", pltParams)
                                navController.navigate(
                                    R.id.action_navigation_text_to_pltSettingFragment,
                                    bundle
                                )
                            }
                        }
                    }

                }, { e ->
                    Logger.d(e)
                    // Errors without a message fall back to the generic error string.
                    val message = e.message ?: getString(R.string.errorMessage)
                    showMessage(message)
                })
            // Returning true marks the menu item as handled, so the superclass does not process
            // menuNext.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     *生成条形码
     */
    private fun barcodeNext(stringPath: String) {
        // 生成plt
        loading(getString(R.string.createTextPlt), false) {}
        // Decoding, conversion and file writes run on the IO dispatcher, keeping the loading
        // dialog responsive, and the code switches back to Main only to navigate.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(stringPath)
            val pltItems =
                ImageTools.bitmapToPltItem(bitmap)
            val context = requireContext()
            val pltPath = FileTools.getBarcodePltPath(context)
            val pltImagePath =
                FileTools.getBarcodeImagePath(context)
            // Throws if bitmapToPltItem returned null, before any file is written.
            PltUtils.savePlt(pltItems!!, pltPath)
            PltUtils.savePltImage(pltImagePath, pltPath)
            // 跳转进设置配置
            val pltParams =
                PltParam(pltPath, pltImagePath)
            withContext(Dispatchers.Main) {
                dismiss()
                val bundle = Bundle()
                bundle.putSerializable("plt", pltParams)
                navController.navigate(
                    R.id.action_navigation_text_to_pltSettingFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Runs entirely on the main thread. The PLT is built from the text view's text, paint and
     * rotation rather than from a decoded bitmap, so font, style and angle all carry into the
     * file.
     */
    private fun textNext(stringPath: String) {
        // 生成plt文件
        loading(getString(R.string.createTextPlt), false) {}
        val context = requireContext()
        val pltPath = FileTools.getTextPltPath(context)
        PltUtils.textToPlt(
            binding.moveTextView.text,
            binding.moveTextView.paint, pltPath, binding.moveTextView.rotation
        )
        // 传递数据给plt配置界面
        val bundle = Bundle()
        val pltImagePath = FileTools.getTextPltImagePath(context)
        // The preview is rendered at the screen size of the device.
        PltUtils.savePltImage(pltImagePath, pltPath, size = context.getScreenSize())
        val pltParams = PltParam(pltPath, pltImagePath)
        bundle.putSerializable("plt", pltParams)
        // The loading dialog shown at the start is closed just before navigating to the settings
        // screen.
        dismiss()
        navController.navigate(
            R.id.action_navigation_text_to_pltSettingFragment,
            bundle
        )
    }

    /**
     * _binding is not cleared here, so the retained view and binding stay usable when onCreateView
     * returns lastView again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
