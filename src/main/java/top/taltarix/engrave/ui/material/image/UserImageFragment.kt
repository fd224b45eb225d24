/*
 * Shows a two-column, paged grid of user-uploaded images, filtered by category, search keyword,
 * sort field and upload-time range, and lets the user open a detail sheet and download an image
 * for the picture screen. Categories are fetched first, and only when they arrive is the first
 * refresh started. Every filter change goes through loadAutoRefresh, which reaches load directly
 * or through the refresh listener. load resets page to 1 and replaces datas, while loadMore
 * appends later pages to the same list the adapter reads. A running download is held in
 * downloadDisposable so that closing the progress dialog can stop it.
 */
package top.taltarix.engrave.ui.material.image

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
import com.google.android.material.progressindicator.CircularProgressIndicator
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
import top.taltarix.engrave.api.BuyMaterialType
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.UserImage
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.databinding.FragmentUserImageBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.GridRecyclerViewDecoration
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.ui.user.view.DetailView
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.cate.RadioViewKeys
import top.taltarix.hxlib.cate.TimeRadioViewKeys
import top.taltarix.hxlib.setOnHandleBackPressed
import top.taltarix.hxlib.tool.DateTools

/**
 * 用户图片列表
 */
class UserImageFragment : AutoSaveFragment<FragmentUserImageBinding>(), SearchView.OnQueryTextListener {

    lateinit var adapter: UserImageAdapter
    lateinit var cateAdapter: MaterialCateAdapter
    /**
     * Assigned only when the category fetch succeeds; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var cates: ArrayList<MaterialCate>
    /**
     * Milliseconds passed to finishRefresh and finishLoadMore before the header or footer closes.
     */
    private val refreshDelay = 100
    val viewModel by viewModels<ImageUserViewModel>()
    /**
     * Last page that loaded successfully; load resets it to 1 and loadMore advances it only after
     * a successful response.
     */
    var page: Int = 1
    /**
     * Selected category id, sent with every page request and changed by the category selector.
     */
    var cid: Int = 0
    /**
     * Trimmed text of the last submitted query; empty means no keyword filter.
     */
    var keywords: String = ""
    private var dialog: CustomBottomSheetDialog? = null
    /**
     * Job of the current full reload, kept so a newer load can cancel it; loadMore jobs are not
     * stored here.
     */
    var loadScope: Job? = null
    var sort: Sort = Sort.default
    /**
     * Upload-time filter as two converted timestamps joined by a comma, or empty for no filter.
     */
    var time: String = ""
    /**
     * Shared by reference with the adapter, so it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    var datas = arrayListOf<UserImage>()
    /**
     * Subscription of the running download, disposed by onDismiss when the progress dialog closes.
     */
    private var downloadDisposable: Disposable? = null

    private val binding: FragmentUserImageBinding
        get() = dataBinding

    override fun createBinding(): FragmentUserImageBinding= FragmentUserImageBinding.inflate(layoutInflater)

    override fun createView(): View = binding.root

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading()
        // Both handlers belong to the refresh layout, so an autoRefresh call anywhere reaches load
        // through this listener.
        binding.smartRefreshLayout.setOnRefreshListener { load() }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadMore() }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(
            GridRecyclerViewDecoration(
                resources.getDimensionPixelSize(R.dimen.materialMarginLeft),
                resources.getDimensionPixelSize(R.dimen.materialMarginTop)
            )
        )
        val cateView = binding.cateView
        // The category view is told only English or zh-cn; any other resolved language falls back
        // to zh-cn.
        cateView.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
        //初始化adapter
        adapter = UserImageAdapter(datas) { data, _ -> setDialogDetail(data) }
        binding.recyclerView.adapter = adapter
        // The category fetch runs on the IO dispatcher, and each UI step switches back to Main
        // around it.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { loading(getString(R.string.loadCates)) {} }
            val list = mainViewModel.imageCates()
            withContext(Dispatchers.Main) {
                // Without categories the screen cannot filter, so it reports the failure and
                // navigates up instead of loading images.
                if (list == null) {
                    dismiss()
                    showMessage(getString(R.string.cateLoadFail))
                    navController.navigateUp()
                } else {
                    dismiss()
                    cates = list
                    cateAdapter = MaterialCateAdapter(cates)
                    cateView.setAdapter(cateAdapter)
                    binding.smartRefreshLayout.autoRefresh() //所有初始化完成后刷新
                }
            }
        }

        // This group arrives as datas[0] in moreCateListener; selected index 0 maps to upload time
        // and 1 to total downloads.
        cateView.addMoreRadioView(
            getString(R.string.sortingMode),
            arrayOf(getString(R.string.uploadTime), getString(R.string.totalDownload))
        )
        // This group arrives as datas[1]; besides today and this week, index 2 means a custom
        // range read from its start and end keys.
        cateView.addTimeRadioView(
            getString(R.string.filterUploadTime),
            arrayOf(
                getString(R.string.today),
                getString(R.string.thisWeek),
            )
        )

        // Only an index of 1 applies the chosen filters; 0 and every other value are ignored.
        cateView.moreCateListener = { index, datas ->
            when (index) {
                0 -> {

                }
                1 -> {
                    // The !! calls require all four keys in the two maps; a missing key throws
                    // here.
                    val sortIndex = datas[0][RadioViewKeys.selected.name]!!.toInt()
                    val timeIndex = datas[1][TimeRadioViewKeys.selected.name]!!.toInt()
                    val start = datas[1][TimeRadioViewKeys.start.name]!!.toLong()
                    val end = datas[1][TimeRadioViewKeys.end.name]!!.toLong()
                    val tempSort =
                        when (sortIndex) {
                            0 -> Sort.uploadTime
                            1 -> Sort.download
                            else -> Sort.default
                        }
                    // For example, a time index of 1 converts both bounds of the current week and
                    // joins them with a comma, while any index outside 0..2 gives an empty string
                    // and clears the time filter.
                    val tempTime = when (timeIndex) {
                        0 -> {
                            val day = DateTools.getNowDay()
                            DateTools.transitionToPhpTime(day[0]) + "," + DateTools.transitionToPhpTime(day[1])
                        }
                        1 -> {
                            val week = DateTools.getNowWeek()
                            DateTools.transitionToPhpTime(week[0]) + "," + DateTools.transitionToPhpTime(week[1])
                        }
                        2 -> {
                            DateTools.transitionToPhpTime(start) + "," + DateTools.transitionToPhpTime(end)
                        }
                        else -> ""
                    }
                    // Reloads only when the sort or time string really changed, so confirming an
                    // unchanged panel does not refetch.
                    if (sort != tempSort || tempTime != time) {
                        sort = tempSort //必须放在这里，确保先修改再刷新
                        time = tempTime
                        loadAutoRefresh()
                    }
                }
                else -> {

                }
            }
        }

        // The search view starts expanded and ready for typing, and sends a search action from the
        // keyboard.
        binding.searchView.setIconified(false)
        binding.searchView.setIconifiedByDefault(true)
        binding.searchView.onActionViewExpanded()// 写上此句后searchView初始展开的，也就是是可点击的状态
        binding.searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.searchView.isSubmitButtonEnabled = true
        binding.searchView.setOnQueryTextListener(this)
        // SearchView does not submit an empty query, so lifting a touch on the go button with an
        // empty field calls onQueryTextSubmit with "" to clear the keyword; returning false lets
        // the button still handle the touch.
        val btnSearch =
            binding.searchView.findViewById<ImageView>(com.king.zxing.R.id.search_go_btn)
        btnSearch.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (binding.searchView.query.isEmpty()) onQueryTextSubmit("")
            }
            false
        }
        val edSearch =
            binding.searchView.findViewById<EditText>(com.king.zxing.R.id.search_src_text)
        // Every editor action is consumed: an empty field clears the keyword, and any other text
        // is submitted through a click on the go button.
        edSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (binding.searchView.query.isEmpty()) onQueryTextSubmit("")
            else btnSearch.performClick()
            true
        }
        // Back first closes an open category panel and navigates up only when none is showing.
        setOnHandleBackPressed {
            if (binding.cateView.isShowing) binding.cateView.dismiss() else getNavController().navigateUp()
        }

        // Choosing the category that is already selected is ignored; only a different id triggers
        // a reload.
        binding.cateView.setOnSelectChanged { data, _ ->
            if (data.id != cid) {
                this.cid = data.id
                loadAutoRefresh()
            }
        }
    }

    /**
     * While a refresh is already running, load is called directly so the request restarts with the
     * new filters under the header already shown; otherwise autoRefresh shows the header and its
     * listener calls load.
     */
    private fun loadAutoRefresh() {
        if (binding.smartRefreshLayout.state == RefreshState.Refreshing) load()
        else binding.smartRefreshLayout.autoRefresh()
    }

    private fun load() {
        // The category view stays disabled during the request and is enabled again on success or
        // on any failure that is not a cancellation.
        binding.cateView.isEnabled = false
        // Cancelling the earlier job keeps an older response from overwriting the list after the
        // filters changed.
        loadScope?.cancel()
        page = 1
        loadScope = lifecycleScope.launch {
            Request.userImages(page, cid, keywords, sort.value, time).awaitResult {
                datas.clear()
                // An empty first page shows the empty state instead of the grid.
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
                // A cancellation means a newer load replaced this one, so the list and states are
                // left for that load to set.
                if (it is CancellationException) return@onFailure
                datas.clear()
                adapter.notifyDataSetChanged()
                binding.loading.showError()
                binding.smartRefreshLayout.finishRefresh(false)
                binding.cateView.isEnabled = true
            }
        }
    }

    /**
     * 加载更多
     */
    fun loadMore() {

        // The next page is committed to page only on success; with page 3, a failed request leaves
        // it at 3, so the next pull asks for page 4 again.
        val tmp = page + 1
        // This job is not kept in loadScope, so a new load does not cancel it.
        lifecycleScope.launch {
            Request.userImages(tmp, cid, keywords, sort.value, time).awaitResult {
                page = tmp
                // An empty page marks the end of the data and stops further load-more triggers.
                if (it.list.isEmpty()) {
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
     * One sheet is created lazily and reused for every tap; each call binds its views to the given
     * image inside onCallback.
     */
    fun setDialogDetail(image: UserImage) {
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(R.layout.layout_user_image_detail)
        }
        dialog!!.show(parentFragmentManager, "detail")
        dialog!!.onCallback {
            val imageView = dialog!!.findViewById(R.id.imageViewOrigin) as ImageView
            // The image URL is BASE_URL_IMG followed by the image's stored path.
            Glide.with(this).load(Url.BASE_URL_IMG + image.image).into(imageView)
            val detailViewResolution = dialog!!.findViewById(R.id.detailViewResolution) as DetailView
            val detailViewSize = dialog!!.findViewById(R.id.detailViewSize) as DetailView
            val detailViewMaterialSource =
                dialog!!.findViewById(R.id.detailViewMaterialSource) as DetailView
            val detailViewFee = dialog!!.findViewById(R.id.detailViewFee) as DetailView
            val detailViewUploadTime = dialog!!.findViewById(R.id.detailViewUploadTime) as DetailView
            val detailViewKeyword = dialog!!.findViewById(R.id.detailViewKeyword) as DetailView
            val buttonPrint = dialog!!.findViewById(R.id.buttonPrint) as Button
            val progressCheckPay = dialog!!.findViewById(R.id.progressCheckPay) as CircularProgressIndicator

            val tag = "pay"
            (dialog!!.findViewById(R.id.detailViewTitle) as TextView).text = image.title
            detailViewResolution.setValue(image.resolution)
            detailViewSize.setValue(Formatter.formatFileSize(requireContext(), image.size))
            detailViewUploadTime.setValue(FormatterUtils.formatDate(image.createtime, FormatterUtils.dateTimeSecondsFormat))
            // Images in this list are always shown as coming from users and free, with a
            // free-print button.
            detailViewMaterialSource.setValue(getString(R.string.user))
            detailViewFee.setValue(getString(R.string.free))
            buttonPrint.text = getString(R.string.freePrint)

            progressCheckPay.visibility = View.GONE
            buttonPrint.visibility = View.VISIBLE
            buttonPrint.tag = tag

            // A null keyword value is shown as empty, so text from the previous image does not
            // stay in the reused sheet.
            if (image.keywords != null) {
                detailViewKeyword.setValue(image.keywords)
            } else {
                detailViewKeyword.setValue("")
            }

            // The sheet closes before the image is downloaded or its cached copy is reused.
            buttonPrint.setOnClickListener { _ ->
                dialog!!.dismiss()
                downloadImage(image)

            }
        }
    }


    /**
     * 下载图片，完成后跳转到图片页面
     */
    private fun downloadImage(item: UserImage) {
        // Called with the item id before the cache check, so it runs even when a cached file is
        // reused.
        downloadAdd(item.id, BuyMaterialType.sharedImage)
        val path =
            ImageTools.checkDownloadMaterialExist(requireContext(), item.image, ImageTools.Type.DOWNLOAD_IMAGE)
        if (path != null) {
            val size = File(path).length()
            Logger.d("文件大小校验:${size} : 后台:${item.size}")
            // The cached file counts as complete when it is at most 100 bytes smaller than the
            // size the server reports: a server size of 50000 bytes with 49950 local passes, while
            // 40000 local is downloaded again.
            if ((item.size - size) <= 100) {
                navController.navigate(
                    R.id.action_imageFragment_to_pictureFragment,
                    getPictureArguments(path)
                )
                return
            }
            Logger.d("下载不合法:")
        }
        // Closing the progress dialog first disposes the download through onDismiss, and a true
        // flag then deletes whatever partial file is at the download path.
        progress(getString(R.string.download_image)) {
            onDismiss()
            if (it) {//如果文件已经取消，那么就清空文件
                File(
                    ImageTools.getDownloadPath(
                        requireContext(),
                        item.image,
                        ImageTools.Type.DOWNLOAD_IMAGE
                    )
                ).delete()
            }

        }
        // lifeOnMain ties the subscription to this fragment's lifecycle and delivers results on
        // the main thread, where dismiss and navigation run.
        downloadDisposable =
            ImageTools.downloadMaterial(
                requireContext(),
                item.image,
                ImageTools.Type.DOWNLOAD_IMAGE
            ) {
                // Each progress event moves the dialog's progress bar.
                setLoadingProgress(it.progress)
                Logger.d("下载进度" + it.progress + " - " + it.currentSize)
            }.lifeOnMain(this).subscribe({ path ->
                dismiss()
                navController.navigate(
                    R.id.action_imageFragment_to_pictureFragment,
                    getPictureArguments(path)
                )
                Logger.d("下载完成$path")
            }) {
                Logger.d("下载错误$it")
                dismiss()
                showMessage(getString(R.string.imageDownloadFail))
            }
    }

    /**
     * Does nothing when no download was started or it has already been disposed.
     */
    fun onDismiss() {
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed)
            downloadDisposable!!.dispose()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query counts as empty and spaces are trimmed, so " cat " and "cat" are the same
        // search and do not reload twice.
        val tempKeywords = query?.trim() ?: ""
        if (tempKeywords != keywords) {
            keywords = tempKeywords
            loadAutoRefresh()
        }
        // Returning true marks the submit as handled, so SearchView takes no default search
        // action.
        return true
    }

    /**
     * Typing alone never filters; only a submitted query changes keywords.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * default and uploadTime send the same sort field.
     */
    enum class Sort(val value: String) {
        default("createtime"),
        uploadTime("createtime"),
        download("use_count"),
    }
}
