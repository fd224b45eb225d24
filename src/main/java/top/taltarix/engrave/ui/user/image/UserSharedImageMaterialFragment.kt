/*
 * Shows the user's own shared image materials in a two-column grid, fetched page by page from
 * Request.userSharedImages and filtered by category, keyword, sort field, upload time range and
 * audit state. Every filter change goes through loadAutoRefresh, which either runs load() directly
 * or starts the pull-to-refresh header so its listener runs load() for page 1, while loadMore
 * appends the following page. Categories must be fetched first, and only then is the first refresh
 * started. Tapping an item opens a reusable bottom-sheet detail whose button opens an already
 * downloaded copy or downloads the image before moving to the picture screen; a long press offers
 * edit or delete. The datas list is shared with the adapter and changed in place before each
 * notify call.
 */
package top.taltarix.engrave.ui.user.image

import android.os.Bundle
import android.text.format.Formatter
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.constant.RefreshState

import io.reactivex.rxjava3.disposables.Disposable

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rxhttp.awaitResult

import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.adapter.MaterialCateAdapter
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.databinding.FragmentUserSharedImageMaterialBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.GridRecyclerViewDecoration
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.ImageTools.Type.DOWNLOAD_IMAGE
import top.taltarix.engrave.ui.user.tools.UserSharedImage
import top.taltarix.engrave.ui.user.view.DetailView
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.RecyclerViewAllListenerClickType
import top.taltarix.hxlib.cate.RadioViewKeys
import top.taltarix.hxlib.cate.TimeRadioViewKeys
import top.taltarix.hxlib.setOnHandleBackPressed
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.view.Dialog
import top.taltarix.hxlib.view.MaterialOptionMenuBean
import top.taltarix.hxlib.view.RecyclerViewPopupMenu

/**
 * Also acts as the search box's query listener, so search submits arrive in onQueryTextSubmit
 * below.
 */
class UserSharedImageMaterialFragment : AutoSaveFragment<FragmentUserSharedImageMaterialBinding>(),
    SearchView.OnQueryTextListener {
    override fun createBinding(): FragmentUserSharedImageMaterialBinding {
        return FragmentUserSharedImageMaterialBinding.inflate(layoutInflater)
    }

    override fun createView(): View {
        return binding.root
    }


    private val binding: FragmentUserSharedImageMaterialBinding
        get() = dataBinding

    /**
     * Category id sent with every list request; it starts at 0 and changes only when the category
     * view reports a different selection.
     */
    var cid = 0
    /**
     * The value is the server-side sort field, so default and uploadTime send the same
     * "createtime" and differ only as filter states.
     */
    enum class Sort(val value: String) {
        default("createtime"),
        uploadTime("createtime"),
        download("use_count")
    }

    /**
     * The list request receives the enum itself rather than its value string.
     */
    enum class State(val value: String) {
        normal("normal"),
        audit("audit"),
        fail("fail")
    }

    /**
     * Assigned only after the category request succeeds, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cates: ArrayList<MaterialCate>
    lateinit var cateAdapter: MaterialCateAdapter

    /**
     * Handle of the running image download, kept so onDismiss can cancel it when the progress
     * dialog closes.
     */
    private var downloadDisposable: Disposable? = null

    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore, so the header and footer
     * close slightly after the list updates.
     */
    private val refreshDelay = 100

    /**
     * Created on first use and then reused for every item, so each show rebinds all of its views
     * in onCallback.
     */
    private var dialog: CustomBottomSheetDialog? = null

    lateinit var adapter: UserSharedImageAdapter
    /**
     * Holds only the page-1 load so that a newer load can cancel an older one.
     */
    var loadScope: Job? = null
    val viewModel: UserSharedImageMaterialViewModel by viewModels()
    /**
     * Last page successfully loaded; load resets it to 1, and loadMore advances it only after a
     * successful response.
     */
    var page = 1
    var keywords = ""
    var sort = Sort.default
    /**
     * Empty means no time filter; otherwise it holds "start,end" built from two
     * DateTools.transitionToPhpTime results.
     */
    var time = ""
    var auditState = State.normal
    var datas = ArrayList<UserSharedImage>()


    /**
     * Wires every listener before the categories arrive, but nothing is requested until the
     * category load below calls autoRefresh.
     */
    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading()

        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        // Any language other than English makes the category view use "zh-cn".
        binding.cateView.setLanguage(
            if (application.getRealLanguage(
                    requireContext()
                ) == Language.EN
            ) "en" else "zh-cn"
        )
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(
            GridRecyclerViewDecoration(
                resources.getDimensionPixelSize(R.dimen.materialMarginLeft),
                resources.getDimensionPixelSize(R.dimen.materialMarginTop)
            )
        )

        // A plain tap opens the detail sheet, and a long press shows an edit or delete menu
        // anchored to the pressed item view.
        adapter = UserSharedImageAdapter(datas) { click, item, _, itemView ->
            if (click == RecyclerViewAllListenerClickType.click) {
                setDialogDetail(item)
            } else if (click == RecyclerViewAllListenerClickType.longClick) {
                val popupMenu = resources.getStringArray(R.array.userMaterialOptionMenu).toList()
                val items = arrayListOf(
                    MaterialOptionMenuBean(
                        getString(R.string.menuEdit),
                        resources.getDrawable(R.drawable.outline_edit_24)
                    ),
                    MaterialOptionMenuBean(
                        getString(R.string.delete),
                        resources.getDrawable(R.drawable.ic_delete)
                    )
                )
                RecyclerViewPopupMenu.showMenu(
                    requireContext(),
                    itemView,
                    items
                ) { _, _, index, _ ->
                    when (index) {
                        // Edit passes only the material id to the edit screen.
                        0 -> {
                            val bundle = Bundle()
                            bundle.putInt("id", item.id)
                            navController.navigate(
                                R.id.action_userImageMaterialFragment_to_editSharedImageMaterialFragment,
                                bundle
                            )
                        }

                        // The position is looked up from the current datas so that delete can
                        // notify the exact removed row.
                        1 -> {
                            showTips(item, datas.indexOf(item))
                        }
                    }
                }

            }
        }

        binding.recyclerView.adapter = adapter

        // The category fetch runs on the IO dispatcher, while each UI step is switched back to
        // Main.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading(getString(R.string.loadCates)) {

                }
            }
            val cates = mainViewModel.imageCates()
            withContext(Dispatchers.Main) {
                dismiss()
                // Without categories the screen cannot filter, so the user is told and taken back.
                if (cates == null) {
                    showMessage(getString(R.string.cateLoadFail))
                    navController.navigateUp()
                    return@withContext
                }
                this@UserSharedImageMaterialFragment.cates = cates
                cateAdapter = MaterialCateAdapter(this@UserSharedImageMaterialFragment.cates)
                binding.cateView.setAdapter(cateAdapter)
                // Starting the header refresh fires the refresh listener, which runs the first
                // load().
                binding.smartRefreshLayout.autoRefresh()
            }
        }

        binding.cateView.addMoreRadioView(
            getString(R.string.sortingMode),
            arrayOf(getString(R.string.uploadTime))
        )

        binding.cateView.addTimeRadioView(
            getString(R.string.filterUploadTime),
            arrayOf(getString(R.string.today), getString(R.string.thisWeek))
        )

        binding.cateView.addMoreRadioView(
            getString(R.string.auditStatus),
            arrayOf(getString(R.string.auditing), getString(R.string.auditPass), getString(R.string.auditFail))
        )

        // Only index 1 is handled; the data is read by position, with entry 0 as sort, entry 1 as
        // the time range and entry 2 as audit state.
        binding.cateView.setMoreCateListener { index, data ->
            if (index == 1) {
                val sortCode = data[0][RadioViewKeys.selected.name]!!.toInt()
                val timeCode = data[1][TimeRadioViewKeys.selected.name]!!.toInt()
                val auditCode = data[2][TimeRadioViewKeys.selected.name]!!.toInt()
                val startTime = data[1][TimeRadioViewKeys.start.name]!!.toLong()
                val endTime = data[1][TimeRadioViewKeys.end.name]!!.toLong()

                // Any code other than 0 or 1, such as no selection, falls back to the default
                // sort.
                val newSort = when (sortCode) {
                    0 -> Sort.uploadTime
                    1 -> Sort.download
                    else -> Sort.default
                }

                // Code 0 uses today's bounds, 1 this week's, 2 the custom start and end picked in
                // the view, and anything else clears the filter to "".
                val newTime = when (timeCode) {
                    0 -> {
                        val days = DateTools.getNowDay()
                        DateTools.transitionToPhpTime(days[0]) + "," + DateTools.transitionToPhpTime(days[1])
                    }

                    1 -> {
                        val days = DateTools.getNowWeek()
                        DateTools.transitionToPhpTime(days[0]) + "," + DateTools.transitionToPhpTime(days[1])
                    }

                    2 -> {
                        DateTools.transitionToPhpTime(startTime) + "," + DateTools.transitionToPhpTime(
                            endTime
                        )
                    }

                    else -> ""
                }

                // The codes follow the order of the labels added above: auditing, passed, failed;
                // anything else means normal.
                val auditState = when (auditCode) {
                    0 -> State.audit
                    1 -> State.normal
                    2 -> State.fail
                    else -> State.normal
                }

                // Reloads only when at least one of the three filters actually changed, so
                // confirming the same choices again costs no request.
                if (sort != newSort || newTime != time || auditState != this.auditState) {
                    sort = newSort
                    time = newTime
                    this.auditState = auditState
                    loadAutoRefresh()
                }

            }
        }
        // Keeps the search field expanded and editable from the start, with a visible submit
        // button and a search key on the keyboard.
        binding.searchView.isIconified = false
        binding.searchView.setIconifiedByDefault(true)
        binding.searchView.onActionViewExpanded()
        binding.searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.searchView.isSubmitButtonEnabled = true
        binding.searchView.setOnQueryTextListener(this)
        val searchButton = binding.searchView.findViewById<ImageView>(com.king.zxing.R.id.search_go_btn)
        // SearchView skips onQueryTextSubmit for an empty query, so releasing the submit button
        // with no text submits "" by hand to clear a previous keyword; returning false lets the
        // normal click handling go on.
        searchButton.setOnTouchListener { _, event ->
            val action = event.action
            if (action == MotionEvent.ACTION_UP) {
                if (binding.searchView.query.isEmpty()) {
                    onQueryTextSubmit("")
                }
            }
            return@setOnTouchListener false
        }

        val editText = binding.searchView.findViewById<EditText>(com.king.zxing.R.id.search_src_text)

        // The keyboard action either clears the keyword or clicks the submit button so SearchView
        // submits the typed text; returning true consumes the action.
        editText.setOnEditorActionListener { _, _, _ ->
            if (binding.searchView.query.isEmpty()) {
                onQueryTextSubmit("")
            } else {
                searchButton.performClick()
            }

            return@setOnEditorActionListener true
        }

        // Back first closes an open filter panel and leaves the screen only when none is showing.
        this.setOnHandleBackPressed {
            if (binding.cateView.isShowing) {
                binding.cateView.dismiss()
            } else navController.navigateUp()

        }

        // Reloads only when the chosen category id differs from cid; selectedId is not used.
        binding.cateView.setOnSelectChanged { cate, selectedId ->
            if (cate.id != cid) {
                cid = cate.id
                loadAutoRefresh()
            }

        }
    }

    /**
     * Public hook that restarts the list from page 1 through the refresh header.
     */
    fun onListChange() {
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * While the header is already refreshing, autoRefresh would not start a new refresh, so load()
     * is called directly; it cancels the running job and requests page 1 again with the new
     * filters.
     */
    private fun loadAutoRefresh() {
        if (binding.smartRefreshLayout.getState() == RefreshState.Refreshing) {
            load()
        } else {
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Category filters stay disabled until this request succeeds or fails, which blocks changes in
     * the middle of a load.
     */
    private fun load() {
        binding.cateView.isEnabled = false
        loadScope?.cancel()
        page = 1
        loadScope = lifecycleScope.launch {
            Request.userSharedImages(page, cid, keywords, sort.value, time, auditState).awaitResult {
                // A successful page 1 replaces the whole list and shows the empty view when the
                // server returns no items.
                datas.clear()
                if (it.list.isEmpty()) {
                    binding.loading.showEmpty()
                } else {
                    datas.addAll(it.list)
                    binding.loading.showContent()
                }

                adapter.notifyDataSetChanged()
                binding.smartRefreshLayout.finishRefresh(refreshDelay)
                binding.cateView.isEnabled = true
            }.onFailure {
                // A cancelled request leaves the list, the loading view, the refresh header and
                // the categories alone, because the load that replaced it will finish them.
                if (it is CancellationException) {

                } else {
                    binding.cateView.isEnabled = true
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    // On failure the list is cleared and the error view shown, and the header
                    // closes with a failed state.
                    binding.loading.showError()
                    binding.smartRefreshLayout.finishRefresh(false)
                }
            }
        }
    }

    /**
     * Requests page + 1 and commits it only on success; for example, with page 2 it asks for 3,
     * and after a failure page stays 2, so the next pull asks for 3 again.
     */
    fun loadMore() {
        val tmpPage = page + 1
        lifecycleScope.launch {
            Request.userSharedImages(tmpPage, cid, keywords, sort.value, time, auditState)
                .awaitResult {
                    page = tmpPage
                    if (it.list.isEmpty()) {
                        // An empty page marks the end, so the footer stops offering further loads
                        // until the next refresh resets it.
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        datas.addAll(it.list)
                        adapter.notifyDataSetChanged()
                        binding.smartRefreshLayout.finishLoadMore(refreshDelay)
                    }
                }.onFailure {
                    binding.smartRefreshLayout.finishLoadMore(false)
                }
        }
    }

    /**
     * Shows the sheet first and fills it in onCallback, so view lookups run only once the dialog's
     * layout exists.
     */
    fun setDialogDetail(image: UserSharedImage) {
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(R.layout.layout_user_shared_image_material_detail)
        }
        dialog!!.show(parentFragmentManager, "detail")
        dialog!!.onCallback {
            val imageViewOrigin = dialog!!.findViewById<ImageView>(R.id.imageViewOrigin)

            Glide.with(this)
                .load(Url.BASE_URL_IMG + image.image)
                .into(imageViewOrigin)

            val detailViewResolution = dialog!!.findViewById<DetailView>(R.id.detailViewResolution)
            val detailViewSize = dialog!!.findViewById<DetailView>(R.id.detailViewSize)

            val detailViewUploadTime = dialog!!.findViewById<DetailView>(R.id.detailViewUploadTime)
            val detailViewTitle = dialog!!.findViewById<TextView>(R.id.detailViewTitle)
            val detailViewDownload = dialog!!.findViewById<DetailView>(R.id.detailViewUseCount)
            val detailViewType = dialog!!.findViewById<DetailView>(R.id.detailViewMaterialType)
            val textViewStatus = dialog!!.findViewById<TextView>(R.id.textViewStatus)

            detailViewDownload.setValue(image.use_count.toString() + getString(R.string.times))
            detailViewType.setValue(getString(R.string.sharedMaterial))
            detailViewTitle.text = image.title

            detailViewDownload.setValue(image.use_count.toString() + getString(R.string.times))
            detailViewResolution.setValue(image.resolution)

            detailViewSize.setValue(Formatter.formatFileSize(requireContext(), image.size))

            detailViewUploadTime.setValue(
                FormatterUtils.formatDate(
                    image.createtime,
                    FormatterUtils.dateTimeSecondsFormat
                )
            )

            val buttonPrint = dialog!!.findViewById<Button>(R.id.buttonPrint)

            textViewStatus.visibility = View.VISIBLE

            // Only "audit" and "fail" show a coloured status line; every other status hides it.
            if (image.status == "audit") {
                textViewStatus.text = getString(R.string.materialAudiging)
                textViewStatus.setTextColor(requireContext().resources.getColor(R.color.audit))

            } else if (image.status == "fail") {
                textViewStatus.text = getString(R.string.materialAuditFail)
                textViewStatus.setTextColor(requireContext().resources.getColor(R.color.audit_fail))
            } else {
                textViewStatus.visibility = View.GONE
            }

            // Closes the sheet before downloading so the progress dialog is not shown behind it.
            buttonPrint.setOnClickListener {
                dialog!!.dismiss()
                downloadImage(image)
            }

        }
    }


    /**
     * Reuses a file already on disk when its length matches the server size closely enough;
     * otherwise it downloads the image again.
     */
    private fun downloadImage(item: UserSharedImage) {
        val path = ImageTools.checkDownloadMaterialExist(
            requireContext(),
            item.image,
            DOWNLOAD_IMAGE
        )

        if (path != null) {
            val size = File(path).length()
            Logger.d("文件大小校验:$size : 后台:${item.size}")
            // The local file is accepted when it is at most 100 bytes shorter than item.size; for
            // example, a server size of 50000 with 49950 on disk gives 50 and opens it, while
            // 40000 on disk gives 10000 and downloads again; a longer local file gives a negative
            // difference and is accepted.
            if (item.size - size <= 100) {
                navController.navigate(
                    R.id.action_userImageMaterialFragment_to_pictureFragment,
                    getPictureArguments(path)
                )
                return
            } else {
                Logger.d("下载不合法:")
            }
        }

        // Closing the progress dialog cancels the download through onDismiss, and when the
        // callback flag is true the file at the download path is deleted as well.
        progress(getString(R.string.download_image)) {
            onDismiss()
            if (it) {
                File(ImageTools.getDownloadPath(requireContext(), item.image, DOWNLOAD_IMAGE)).delete()
            }
        }

        // The progress callback updates the dialog, and lifeOnMain delivers the result on the main
        // thread and ends the subscription with this fragment's lifecycle.
        downloadDisposable = ImageTools.downloadMaterial(
            requireContext(),
            item.image,
            DOWNLOAD_IMAGE
        ) { progress ->
            setLoadingProgress(progress.progress)
            Logger.d("下载进度" + progress.progress + " - " + progress.currentSize)
        }
            .lifeOnMain(this)
            .subscribe({ file ->
                dismiss()
                navController.navigate(
                    R.id.action_userImageMaterialFragment_to_pictureFragment,
                    getPictureArguments(file)
                )
                Logger.d("下载完成" + file)
            }, {
                Logger.d("下载错误" + it)
                dismiss()
                showMessage(getString(R.string.imageDownloadFail))
            })
    }

    /**
     * Disposes only a download that is still running; a finished or missing one is left alone.
     */
    fun onDismiss() {
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
            downloadDisposable!!.dispose()
        }
    }

    /**
     * Deletes only after the user confirms with the positive button.
     */
    private fun showTips(item: UserSharedImage, position: Int) {
        Dialog.showTips(
            requireContext(),
            getString(R.string.deleteMaterialPrompt),
            null
        ) { type ->
            if (type == Dialog.DialogListenerType.POSITIVE) {
                delete(item, position)
            }
        }
    }

    /**
     * The blocking loading dialog stays up until the request finishes either way.
     */
    private fun delete(item: UserSharedImage, position: Int) {
        loading(getString(R.string.loadingDefault)) {

        }

        lifecycleScope.launch {
            Request.userMaterialDelete(item.id, Request.UserMaterial.SHARED_IMAGE)
                .awaitResult {

                    // The item is removed only after the server confirms the delete, so a failure
                    // leaves the list unchanged.
                    datas.remove(item)

                    adapter.notifyItemRemoved(position)
                    // Rebinds every row after the removed one; for example, deleting position 1
                    // from five items leaves four, so rows 1 to 3 are refreshed.
                    adapter.notifyItemRangeChanged(position, datas.size - position)
                    if (datas.isEmpty()) {
                        binding.loading.showEmpty()
                    }
                    dismiss()
                }
                .onFailure {
                    dismiss()
                    showMessage(it.getLocaleMsg(requireContext()))
                }
        }
    }


    /**
     * A null query counts as "" and whitespace is trimmed, so "  cat " and "cat" are the same
     * keyword and a repeated submit does not reload.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val searchKeys = query?.trim() ?: ""
        if (searchKeys != keywords) {
            keywords = searchKeys
            loadAutoRefresh()
        }
        return true
    }

    /**
     * Typing alone never searches; the keyword changes only on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }
}
