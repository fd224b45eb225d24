/*
 * Shows the locally stored plt files in a three-column paged grid and lets the user import a new
 * .plt, delete one, or open one for print settings. Import runs from the picker callback to a
 * duplicate check on pltDao, then to parsePlt, which copies the file, renders a 150x150 thumbnail
 * and inserts a PltModel row. Opening a plt renders a screen-sized png once and reuses that file
 * on later taps. updatePltsSize drives the empty-state view from pltDao.getSize(), and is called
 * after view creation, on each paging emission and after a delete.
 */
package top.taltarix.engrave.ui.material

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.logger.Logger
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentLocalPltBinding
import top.taltarix.engrave.sqlite.AppDatabase
import top.taltarix.engrave.sqlite.plt.PltModel
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.hxlib.getFileName
import top.taltarix.hxlib.getScreenSize

class LocalPltFragment : SingleActivityFragment() {

    private var _binding: FragmentLocalPltBinding? = null

    /**
     * Throws if read outside the window between onCreateView and onDestroyView, which is where
     * _binding is non-null.
     */
    private val binding get() = _binding!!

    private val viewModel: LocalPltViewModel by viewModels()

    /**
     * The DAO is taken from the app-wide database singleton when the fragment is constructed, not
     * per view.
     */
    private val pltDao = AppDatabase.getInstance().pltDao()

    var plts = ArrayList<LocalPlt>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        _binding = FragmentLocalPltBinding.inflate(layoutInflater)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Async work below reaches the view through _binding?. so that it does nothing once the
        // view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // goPrint and showPopupMenu are passed as callbacks, so item actions on the grid come back
        // into this fragment.
        val adapter = LocalPltPageAdapter(::goPrint, ::showPopupMenu)
        binding.pltRecyclerView.adapter = adapter
        binding.pltRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.floatingActionButton.setOnClickListener {
            Logger.d("选择本地plt")
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.choose_font_alert_title))
                .setMessage(getString(R.string.choose_plt_alert_message))
                .setPositiveButton(getString(R.string.settings_ok)) { _, _ ->
                    launch.launch("*/*")
                }
                .setNegativeButton(getString(R.string.settings_cancel), null)
                .show()
        }
        // collectLatest cancels a pending submitData when newer paging data arrives. The
        // empty-state view is rechecked as each submission arrives.
        lifecycleScope.launch { viewModel.flow.collectLatest { updatePltsSize();Logger.d("获取长度:${adapter.itemCount}");adapter.submitData(it) } }
        setHasNoContentView(binding.pltRecyclerView) {
            Logger.d("选择本地plt")
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.choose_font_alert_title))
                .setMessage(getString(R.string.choose_plt_alert_message))
                .setPositiveButton(getString(R.string.settings_ok)) { _, _ ->
                    launch.launch("*/*")
                }
                .setNegativeButton(getString(R.string.settings_cancel), null)
                .show()
        }
        // Sets the empty state right away, without waiting for the first paging emission.
        updatePltsSize()
    }

    private fun showPopupMenu(plt: PltModel, view: View) {
        // The click listener ignores which menu item was chosen, so any item deletes. The row is
        // removed first and the count refreshed, then the copied plt file and its thumbnail are
        // deleted.
        PopupMenu(requireContext(), view).run {
            inflate(R.menu.menu_local_plt)
            setOnMenuItemClickListener {
                lifecycleScope.launch {
                    pltDao.delete(plt)
                    updatePltsSize()
                    File(plt.path).delete()
                    File(plt.thumb).delete()
                }
                true
            }
            show()
        }
    }

    private fun updatePltsSize() {
        // When the row count is 0 the empty-state view is shown with an add prompt. Any other
        // count hides it.
        lifecycleScope.launch {
            val plts = pltDao.getSize()
            withContext(Dispatchers.Main) {
                if (plts == 0) {
                    showNoContentView(getString(R.string.noLocalPlt), getString(R.string.addLocalPlt))
                } else {
                    hideNoContentView()
                }
            }
        }
    }

    /**
     * The print image path is the local image dir plus getFileName of plt.path plus ".png". For
     * example, a name of "door" gives "<dir>door.png".
     */
    private fun goPrint(plt: PltModel) {
        val dir = FileTools.getLocalPltImageDir(requireContext())
        val name = "${plt.path.getFileName()!!}.png"
        val path = "$dir$name"
        // If that png already exists, rendering is skipped and the fragment navigates at once with
        // PltParam(source path, image path).
        if (File(path).exists()) {
            val bundle = Bundle().apply { putSerializable("plt", PltParam(plt.path, path)) }
            dismiss()
            navController.navigate(R.id.action_localPltFragment_to_pltSettingFragment, bundle)
        } else {
            loading(getString(R.string.localPltParse)) {}
            lifecycleScope.launch {
                val scaledSize = requireContext().getScreenSize()
                // runCatching turns any exception from rendering into null, so a throw and a null
                // result both end in the save-failed message. The render size is the full screen
                // size.
                val thumb = runCatching { PltUtils.savePltImage(path, plt.path, size = Size(scaledSize.width, scaledSize.height)) }.getOrNull()
                if (thumb == null) {
                    dismiss()
                    showMessage(resources.getString(R.string.image_save_failed))
                } else {
                    val bundle = Bundle().apply { putSerializable(
                        "plt",
                        PltParam(plt.path, path)
                    ) }
                    withContext(Dispatchers.Main) {
                        dismiss()
                        navController.navigate(R.id.action_localPltFragment_to_pltSettingFragment, bundle)
                    }
                }
            }
        }
    }

    /**
     * Registered during fragment construction, as the Activity Result API requires, so the
     * callback survives recreation.
     */
    val launch = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@registerForActivityResult
        if (uri.path == null) {
            showMessageLongtime(getString(R.string.choose_error_exception))
            return@registerForActivityResult
        }
        Logger.d("选取的位置:${uri.path}")
        // Only the uri's path text is checked, and the check is case-sensitive, so the name must
        // end in lowercase ".plt".
        if (!uri.path!!.endsWith(".plt")) {
            showMessageLongtime(getString(R.string.choose_plt_error_notplt))
            return@registerForActivityResult
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    // Duplicates are keyed on the original uri path, the same value stored as the
                    // fourth PltModel argument. Picking the same source again reports that it
                    // already exists.
                    if (pltDao.find(uri.path!!).isNotEmpty()) {
                        withContext(Dispatchers.Main) {
                            showMessageLongtime(getString(R.string.localPltExist))
                            dismiss()
                        }
                    }
                    else withContext(Dispatchers.Main) { parsePlt(uri) }
                }
            }
        }
    }

    private fun parsePlt(uri: Uri) {
        loading(getString(R.string.localPltParse)) {}
        lifecycleScope.launch(Dispatchers.IO) {
            // Returns the path of the copy in app storage, or null when copying fails.
            val copiedPlt = PltUtils.copyPlt(uri, requireContext())
            if (copiedPlt == null) {
                dismiss()
                showMessage(getString(R.string.localPltParseFail))
            } else {
                val file = File(copiedPlt)
                System.out.println("${file.exists()} - ${file.absolutePath}")
                // A timestamp is appended when a plt with the same name is already stored
                val name = copiedPlt.getFileName().run {
                    val selected = pltDao.findForName(this!!)
                    if (selected == null) this
                    else this + "_" + Date().time
                }
                val thumb = "${FileTools.getLocalPltThumbDir(requireContext())}${copiedPlt.getFileName()}.png"
                // The thumbnail is rendered from the original uri, not from the copy, at 150x150.
                val thumbFile = PltUtils.savePltImage(thumb, Uri.parse(uri.toString()), 2, requireContext(), Size(150, 150))
                Logger.d("文件地址:$copiedPlt, 缩略图:$thumb")
                withContext(Dispatchers.Main) {
                    if (thumbFile == null) {
                        dismiss()
                        showMessageLongtime(getString(R.string.localPltParseFail))
                    } else {
                        // Fields in order: id 0, display name, thumbnail path, source uri path
                        // used for the duplicate check, and the copied file path.
                        val model = PltModel(
                            0,
                            name,
                            thumb,
                            uri.path!!,
                            copiedPlt
                        )
                        val result = pltDao.insert(model)
                        Logger.d("保存结果:$result")
                        // A negative insert result is treated as a failed save. Any other value
                        // counts as success.
                        if (result < 0) {
                            showMessageLongtime(getString(R.string.localPltSaveDatabaseFail))
                            dismiss()
                        } else {
                            // Safe-called because the view may have been destroyed while the
                            // import was running in the background.
                            _binding?.pltRecyclerView?.adapter?.notifyDataSetChanged()
                            dismiss()
                            showMessage(getString(R.string.localPltInsert))
                        }
                    }

                }
            }
        }
    }

}
