/*
 * Shows the user's private image materials in a two-column grid with pull-to-refresh and paging,
 * filtered by category, sort order, upload-time range and search keywords. On first view creation
 * it loads the categories off the main thread, then starts the first refresh; the refresh listener
 * calls load, which fetches page one and replaces datas. Every filter change goes through
 * loadAutoRefresh, and loadMore appends later pages. A tap opens a reusable bottom-sheet detail
 * whose button downloads the image, reusing a local copy when its size matches, and a long press
 * offers edit navigation or deletion after confirmation.
 */
package top.taltarix.engrave.ui.user.image

import android.annotation.SuppressLint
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
import top.taltarix.engrave.databinding.FragmentUserPrivateImageMaterialBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.GridRecyclerViewDecoration
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.ui.user.tools.UserPrivateImage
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
 * Also acts as the search view's query listener, so keyword submission arrives through
 * onQueryTextSubmit.
 */
class UserPrivateImageMaterialFragment :
    AutoSaveFragment<FragmentUserPrivateImageMaterialBinding>(),
    SearchView.OnQueryTextListener {

    /**
     * Built over datas; load, loadMore and delete change that list in place and then send the
     * matching notify call.
     */
    lateinit var adapter: UserPrivateImageAdapter
    lateinit var cateAdapter: MaterialCateAdapter
    /**
     * Set only after the category request succeeds, together with cateAdapter; reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var cates: ArrayList<MaterialCate>

    /**
     * 图片分类
     */
    var cid = 0

    /**
     * 当前显示图片信息弹窗
     */
    private var dialog: CustomBottomSheetDialog? = null
    /**
     * Current download subscription, kept so onDismiss can dispose it when the progress dialog
     * closes.
     */
    private var downloadDisposable: Disposable? = null
    /**
     * Job of the latest page-one load; load cancels it before starting another, so an older
     * response cannot overwrite results for newer filters.
     */
    var loadScope: Job? = null
    val viewModel: UserPrivateImageMaterialViewModel by viewModels()

    /**
     * 刷新加载结束后的动画时间
     */
    internal val refreshDelay = 100
    /**
     * Number of the last page loaded successfully: load resets it to 1 and loadMore advances it
     * only in its success callback.
     */
    var page = 1

    /**
     * 搜索关键词
     */
    var keywords = ""
    /**
     * default and uploadTime both send "createtime", but they are different enum values, so
     * switching between them still counts as a change and reloads.
     */
    var sort:Sort = Sort.default
    /**
     * Empty means no time filter; otherwise it holds two converted timestamps joined as
     * "start,end".
     */
    var time = ""
    /**
     * Backing list for the grid, shared by every loading and deleting path.
     */
    var datas = ArrayList<UserPrivateImage>()
    internal val binding:FragmentUserPrivateImageMaterialBinding
        get() = dataBinding

    override fun createBinding(): FragmentUserPrivateImageMaterialBinding = FragmentUserPrivateImageMaterialBinding.inflate(layoutInflater)

    override fun createView(): View = binding.root

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading()
        // Single entry point for page-one loading; each autoRefresh call elsewhere ends up here.
        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }
        // Only the EN language maps to "en"; every other language gets "zh-cn".
        binding.cateView.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        binding.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))
        binding.recyclerView.addItemDecoration(GridRecyclerViewDecoration(resources.getDimensionPixelSize(R.dimen.materialMarginLeft), resources.getDimensionPixelSize(R.dimen.materialMarginTop)))
        // The callback receives the click type, the item, its adapter position and the item view.
        adapter = UserPrivateImageAdapter(datas) { click, item, i, itemView ->
            if (click == RecyclerViewAllListenerClickType.click) {
                setDialogDetail(item)
            } else if (click == RecyclerViewAllListenerClickType.longClick) {
                val menus = resources.getStringArray(R.array.userMaterialOptionMenu)
                val list = listOf(*menus)
                val list2 = arrayListOf(
                    MaterialOptionMenuBean(
                        getString(R.string.menuEdit),
                        resources.getDrawable(R.drawable.outline_edit_24)
                    ),
                    MaterialOptionMenuBean(
                        getString(R.string.delete),
                        resources.getDrawable(R.drawable.ic_delete)
                    )
                )
                // The position i1 follows the order of list2: 0 is edit and 1 is delete.
                RecyclerViewPopupMenu.showMenu(requireContext(), itemView, list2) { adapterView, view, i1, l ->
                    if (i1 == 0) { //编辑
                        val bundle = Bundle()
                        // Only the id is passed, so the edit screen has to resolve the rest of the
                        // material from it.
                        bundle.putInt("id", item.id)
                        navController.navigate(
                            R.id.action_userImageMaterialFragment_to_editPrivateImageMaterialFragment,
                            bundle
                        )
                    } else if (i1 == 1) { //删除
                        // Passes the current adapter position, which delete later uses to animate
                        // the removal.
                        showTips(item, i)
                    }
                }
            }
        }
        binding.recyclerView.setAdapter(adapter)
        // The fetch runs on IO, and each UI step switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading(getString(R.string.loadCates)) {}
            }
            // A null result is treated as a failed category load.
            val cates = mainViewModel.imageCates()
            withContext(Dispatchers.Main) {
                dismiss()
                // Without categories the screen closes; autoRefresh is never called, so no image
                // request is made.
                if (cates == null) {
                    showMessage(getString(R.string.cateLoadFail))
                    navController.navigateUp()
                    return@withContext
                }
                this@UserPrivateImageMaterialFragment.cates = cates
                cateAdapter = MaterialCateAdapter(this@UserPrivateImageMaterialFragment.cates)
                binding.cateView.setAdapter(cateAdapter)
                // The first image load starts only after cates and cateAdapter exist.
                binding.smartRefreshLayout.autoRefresh()
            }
        }
        //设置其它分类相关
        binding.cateView.addMoreRadioView(
            getString(R.string.sortingMode),
            arrayOf(getString(R.string.uploadTime))
        )
        binding.cateView.addTimeRadioView(
            getString(R.string.filterUploadTime),
            arrayOf(getString(R.string.today), getString(R.string.thisWeek))
        )
        // Only index 1 is handled: item[0] holds the sort radio and item[1] the time radio; each
        // `!!` throws if its key is missing.
        binding.cateView.setMoreCateListener { index, item ->
            if (index == 1) {
                val sortInt = item[0][RadioViewKeys.selected.name]!!.toInt()
                // Selection 0 maps to uploadTime and 1 to download; any other value, such as no
                // selection, falls back to default.
                val sortStatus = when (sortInt) {
                    0 -> Sort.uploadTime
                    1 -> Sort.download
                    else -> Sort.default
                }
                val timeStart = item[1][TimeRadioViewKeys.start.name]!!.toLong()
                val timeEnd = item[1][TimeRadioViewKeys.end.name]!!.toLong()
                val timeType = item[1][TimeRadioViewKeys.selected.name]!!.toInt()
                // Type 0 uses today's bounds, 1 this week's, and 2 the custom start and end from
                // the radio; anything else gives "" and clears the time filter.
                val time = when (timeType) {
                    0 -> {
                        val day = DateTools.getNowDay()
                        DateTools.transitionToPhpTime(day[0]) + "," + DateTools.transitionToPhpTime(
                            day[1]
                        )
                    }
                    1 -> {
                        val week = DateTools.getNowWeek()
                        DateTools.transitionToPhpTime(week[0]) + "," + DateTools.transitionToPhpTime(
                            week[1]
                        )
                    }
                    2 -> DateTools.transitionToPhpTime(timeStart) + "," + DateTools.transitionToPhpTime(
                        timeEnd
                    )
                    else -> ""
                }
                // Reloads only on a real change; confirming the panel with the same sort and range
                // does nothing.
                if (sortStatus != sort || time != this@UserPrivateImageMaterialFragment.time) {
                    sort = sortStatus
                    this@UserPrivateImageMaterialFragment.time = time
                    loadAutoRefresh()
                }
            }
        }
        binding.searchView.isIconified = false
        binding.searchView.setIconifiedByDefault(true)
        // Expands the search view at once instead of showing only an icon.
        binding.searchView.onActionViewExpanded() //直接展开不同再有x号
        binding.searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH //设置监听软键盘
        binding.searchView.isSubmitButtonEnabled = true //设置开启提交按钮
        binding.searchView.setOnQueryTextListener(this)
        // The id comes from another module's R class because resource ids are merged, and it
        // points at the search view's submit button.
        val readId: Int = com.king.zxing.R.id.search_go_btn
        val readButton = binding.searchView.findViewById<ImageView>(readId)
        // Returns false so the button's normal click still runs; on release with an empty query it
        // submits "" to clear any previous keywords.
        readButton.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_UP ->  //如果搜索框为空,则表示清空输入框并重新加载数据
                    if (binding.searchView.query.isEmpty()) {
                        onQueryTextSubmit("")
                    }
            }
            false
        }
        val textId: Int = com.king.zxing.R.id.search_src_text
        val searchTextView = binding.searchView.findViewById<EditText>(textId)
        // The keyboard search action submits "" when the query is empty, and otherwise clicks the
        // submit button; returning true consumes the action.
        searchTextView.setOnEditorActionListener { view, actionId, event ->
            if (binding.searchView.getQuery().isEmpty()) {
                onQueryTextSubmit("")
            } else {
                readButton.performClick()
            }
            true
        }
        // Back first closes an open category panel, and only then leaves the screen.
        setOnHandleBackPressed {
            if (binding.cateView.isShowing) {
                binding.cateView.dismiss()
            } else {
                navController.navigateUp()
            }
        }
        // Picking the category that is already selected triggers no reload.
        binding.cateView.setOnSelectChanged { item, _ ->
            if (item.id != cid) {
                cid = item.id
                loadAutoRefresh()
            }
        }
    }

    /**
     * 调用列表变化代码需要刷新界面,使用此代码
     */
    fun onListChange() {
        // Goes through the refresh header, so the list reload also shows the refresh animation.
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * 自动自动刷新
     */
    private fun loadAutoRefresh() {
        // When a refresh is already running, load is called directly so the new filters take
        // effect without waiting for another autoRefresh cycle.
        if (binding.smartRefreshLayout.getState() === RefreshState.Refreshing) {
            load()
        } else {
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * 加载数据
     */
    private fun load() {

        /*
         * 1.重置数据
         * 2.设置不可调整分类
         * 3.加载数据
         */binding.cateView.setEnabled(false)
        // Cancelling the old job sends a CancellationException to its onFailure, which only
        // re-enables cateView.
        if (loadScope != null) {
            loadScope!!.cancel()
        }
        // A new load always starts from page one.
        page = 1
        loadScope = lifecycleScope.launch {
            Request.userPrivateImages(
                page,
                cid,
                keywords,
                sort.value,
                time
            ).awaitResult {
                // Clears before adding so the response replaces the list; an empty page switches
                // to the empty state.
                datas.clear()
                if (it.list.isEmpty()) {
                    binding.loading.showEmpty()
                } else {
                    datas.addAll(it.list)
                    binding.loading.showContent()
                }
                adapter.notifyDataSetChanged()
                binding.smartRefreshLayout.finishRefresh(refreshDelay)
                // Categories stay disabled while a load runs and are re-enabled on success and on
                // failure.
                binding.cateView.setEnabled(true)
            }.onFailure {
                binding.cateView.setEnabled(true)
                // A cancelled load skips the error state, since a newer load has already replaced
                // it.
                if (it !is CancellationException) {
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    binding.loading.showError()
                    // Ends the refresh marked as failed.
                    binding.smartRefreshLayout.finishRefresh(false)
                }
            }
        }
    }

    /**
     * 加载更多数据
     */
    fun loadMore() {
        // The next page number is computed ahead but stored only on success, so after a failure
        // the next attempt asks for the same page again.
        val p = page + 1
        lifecycleScope.launch {
            Request.userPrivateImages(p, cid, keywords, sort.value, time)
                .awaitResult {
                    page = p
                    if (it.list.isEmpty()) {
                        // An empty page ends paging through the no-more-data footer, although page
                        // is still advanced.
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        datas.addAll(it.list)
                        adapter.notifyDataSetChanged()
                        binding.smartRefreshLayout.finishLoadMore(refreshDelay)
                    }
                }.onFailure {
                    // Ends the load-more marked as failed.
                    binding.smartRefreshLayout.finishLoadMore(false)
                }
        }
    }

    /**
     * 设置弹窗详情
     *
     * @param image
     */
    fun setDialogDetail(image: UserPrivateImage) {
        // The sheet is created once and reused; each call shows it again with the new image.
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(R.layout.layout_user_private_image_material_detail)
        }
        dialog!!.show(parentFragmentManager, "detail")
        // The views are looked up inside the callback rather than right after show.
        dialog!!.onCallback {
            val imageView = dialog!!.findViewById<ImageView>(R.id.imageViewOrigin)
            // The full image URL is BASE_URL_IMG followed by the item's image path.
            Glide.with(this@UserPrivateImageMaterialFragment)
                .load(Url.BASE_URL_IMG + image.image)
                .into(
                    imageView
                )
            val resolutionView = dialog!!.findViewById<DetailView>(R.id.detailViewResolution)
            val sizeView = dialog!!.findViewById<DetailView>(R.id.detailViewSize)
            val uploadTimeView = dialog!!.findViewById<DetailView>(R.id.detailViewUploadTime)
            dialog!!.findViewById<TextView>(R.id.detailViewTitle).setText(image.title)
            resolutionView.setValue(image.resolution)
            sizeView.setValue(Formatter.formatFileSize(requireContext(), image.size))
            uploadTimeView.setValue(FormatterUtils.formatDate(image.createtime, FormatterUtils.dateTimeSecondsFormat))
            val downloadButton =
                dialog!!.findViewById<Button>(R.id.buttonPrint)
            // Closes the sheet first so the download progress dialog is the only one on screen.
            downloadButton.setOnClickListener { v: View? ->
                dialog!!.dismiss()
                downloadImage(image)
            }
        }
    }

    /**
     * 下载图片
     *
     * @param item
     */
    private fun downloadImage(item: UserPrivateImage) {
        // A non-null path means a copy of this image already exists locally.
        val path = ImageTools.checkDownloadMaterialExist(
            requireContext(),
            item.image,
            ImageTools.Type.DOWNLOAD_IMAGE
        )
        if (path != null) {
            val len = File(path).length()
            Logger.d("文件大小校验:$len : 后台:${item.size}")
            // Reuses the file when the server size is at most 100 bytes larger: a 5000-byte record
            // with a 4950-byte file gives 50 and is reused, while a 4000-byte file gives 1000 and
            // is downloaded again. A larger local file gives a negative gap and is also accepted.
            if(item.size - len <= 100){
                //就认为是有效下载了
                navController.navigate(
                    R.id.action_userImageMaterialFragment_to_pictureFragment,
                    getPictureArguments(path)
                )
                return
            }else{
                Logger.d("下载不合法:")
            }
        }
        // Closing the progress dialog disposes the download, and when the callback flag is true it
        // also deletes the file at the download path.
        progress(getString(R.string.download_image)) {
            onDismiss()
            if (it) {
                val file = ImageTools.getDownloadPath(
                    requireContext(),
                    item.image,
                    ImageTools.Type.DOWNLOAD_IMAGE
                )
                File(file).delete()
            }
        }
        // The progress lambda drives the dialog, lifeOnMain ties the subscription to this
        // fragment's lifecycle, and success opens the picture screen with the saved path.
        downloadDisposable = ImageTools.downloadMaterial(
            requireContext(),
            item.image,
            ImageTools.Type.DOWNLOAD_IMAGE
        ) {
            setLoadingProgress(it.progress)
            Logger.d("下载进度" + it.progress + " - " + it.currentSize)
        }.lifeOnMain(this).subscribe({
            dismiss()
            navController.navigate(
                R.id.action_userImageMaterialFragment_to_pictureFragment,
                getPictureArguments(it)
            )
            Logger.d("下载完成$it")
        }, {
            Logger.d("下载错误$it")
            dismiss()
            showMessage(getString(R.string.imageDownloadFail))
        })
    }

    /**
     * 结束下载
     */
    fun onDismiss() {
        // Skips a download that never started or has already been disposed.
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
            downloadDisposable!!.dispose()
        }
    }

    /**
     * 显示删除确认对话框
     */
    private fun showTips(item: UserPrivateImage, position: Int) {
        // Deletion happens only after the positive button is pressed.
        Dialog.showTips(
            requireContext(),
            resources.getString(R.string.deleteMaterialPrompt),
            null
        ) {
            if (it == Dialog.DialogListenerType.POSITIVE) {
                delete(item, position)
            }
        }
    }

    /**
     * Removes the material on the server first; the local list changes only after the server
     * succeeds.
     */
    private fun delete(item: UserPrivateImage, position: Int) {
        loading(getString(R.string.loadingDefault)) {}
        lifecycleScope.launch {
            Request.userMaterialDelete(
                item.id,
                Request.UserMaterial.PRIVATE_IMAGE
            ).awaitResult {
                datas.remove(item)
                // After removal, the items from position onward are rebound so their positions
                // stay correct: deleting position 1 of 5 leaves 4 items, giving the range (1, 3).
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, datas.size - position)
                // Removing the last item switches to the empty state.
                if (datas.isEmpty()) {
                    binding.loading.showEmpty()
                }
                dismiss()
            }.onFailure {
                dismiss()
                // The failure message is shown in the user's locale.
                showMessage(it.getLocaleMsg(requireContext()))
            }
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Null becomes "" and surrounding spaces are trimmed, so "  cat " and "cat" count as the
        // same keywords.
        val queryStr = query?.trim()?.toString() ?: ""
        // Resubmitting the same keywords does not reload.
        if (queryStr != keywords) {
            /*
             * 1.停止 load触发重置
             * 2.重置数据
             * 3.加载数据
             */
            keywords = queryStr
            loadAutoRefresh()
        }
        return true
    }

    /**
     * Typing alone never searches; only submission changes keywords.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * value is the sort field sent with each image request.
     */
    enum class Sort(val value: String) {
        /**
         * 默认排序
         */
        default("createtime"),

        /**
         * 上传时间
         */
        uploadTime("createtime"),

        /**
         * 使用次数
         */
        download("use_count")
    }
}
