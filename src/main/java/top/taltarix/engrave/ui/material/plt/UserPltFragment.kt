/*
 * Shows a paged two-column grid of shared plt materials, filtered by category, search keywords, a
 * sort field and an upload-time range. Categories are fetched first, and only their arrival starts
 * the first refresh. From then on, the refresh header calls load() and the load-more footer calls
 * loadMore(); both share page and datas. Every filter change updates its field and goes through
 * loadAutoRefresh. Tapping an item opens a bottom-sheet detail, whose button downloads the plt,
 * renders a preview image and navigates to the settings screen with a PltParam.
 */
package top.taltarix.engrave.ui.material.plt

import android.os.Bundle
import android.text.format.Formatter
import android.util.Size
import android.view.MotionEvent
import android.view.View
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

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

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
import top.taltarix.engrave.bean.UserPlt
import top.taltarix.engrave.bean.api.ListData
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentUserPltBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.GridRecyclerViewDecoration
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.ui.user.view.DetailView
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.cate.RadioViewKeys
import top.taltarix.hxlib.cate.TimeRadioViewKeys
import top.taltarix.hxlib.getScreenSize
import top.taltarix.hxlib.setOnHandleBackPressed
import top.taltarix.hxlib.tool.DateTools

/**
 * 分享的plt素材
 */
class UserPltFragment : AutoSaveFragment<FragmentUserPltBinding>(),
    SearchView.OnQueryTextListener {

    val viewModel: UserPltViewModel by viewModels()

    private val binding: FragmentUserPltBinding
        get() = dataBinding

    /**
     * Passed as the delay argument to finishRefresh and finishLoadMore after a successful page.
     */
    private val refreshDelay = 100
    /**
     * Reset to 1 by load() and only advanced by loadMore() after its request succeeds.
     */
    var page = 1
    var keywords = ""

    /**
     * 0：默认 1: 上传时间 2：下载量
     */
    var sort: Sort = Sort.default

    /**
     * 上传时间
     */
    var time = ""

    /**
     * 分类
     */
    var cid = 0

    /**
     * 分类列表
     */
    private var cates: ArrayList<MaterialCate>? = null

    /**
     * 当前加载的任务
     */
    var loadScope: Job? = null
    /**
     * Assigned only once the category list has loaded successfully.
     */
    lateinit var cateAdapter: MaterialCateAdapter
    /**
     * Created in onFirstViewCreate; load() and loadMore() call notifyDataSetChanged on it, so they
     * must not run before that.
     */
    lateinit var adapter: UserPltAdapter

    /**
     * 所有素材
     */
    var datas: ArrayList<UserPlt> = arrayListOf()

    /**
     * If the header is already refreshing, autoRefresh would not start a new request, so load() is
     * called directly; load() cancels the running job and restarts with the current filters.
     * Otherwise autoRefresh shows the header and fires the refresh listener, which calls load().
     */
    private fun loadAutoRefresh() {
        if (binding.smartRefreshLayout.state == RefreshState.Refreshing) {
            load()
        } else {
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * 初始化数据
     */
    private fun load() {
        // Blocks category changes during the request; it is re-enabled on success and on any
        // failure other than cancellation.
        binding.cateView.isEnabled = false
        // Cancels the previous first-page request so that a slower, older response cannot
        // overwrite results for the newer filters.
        loadScope?.cancel()
        page = 1
        loadScope = lifecycleScope.launch {
            Request.userPlts(page, this@UserPltFragment.cid, keywords, sort.value, time)
                .awaitResult<ListData<UserPlt>> {
                    // The old items stay on screen until the new first page arrives; only then are
                    // they replaced.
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
                }
                .onFailure {
                    // A cancelled load leaves the list, the refresh header and the category view
                    // alone, because the newer load now owns them.
                    if (it is CancellationException) {
                        return@onFailure
                    }
                    binding.cateView.isEnabled = true
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    binding.loading.showError()
                    // Passing false ends the refresh as failed rather than successful.
                    binding.smartRefreshLayout.finishRefresh(false)
                }
        }
    }

    /**
     * 加载下一页
     */
    fun loadMore() {
        // The page number is committed only on success. For example, with page 3 a failed request
        // for page 4 leaves page at 3, so the next attempt asks for page 4 again.
        val tmpPage = page + 1
        lifecycleScope.launch {
            Request.userPlts(tmpPage, cid,keywords,sort.value,time).awaitResult<ListData<UserPlt>> {
                // Page advances even when the returned list is empty, just before the footer is
                // switched to its no-more-data state.
                page = tmpPage
                if (it.list.isEmpty()) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    return@awaitResult
                }
                datas.addAll(it.list)
                adapter.notifyDataSetChanged()
                binding.smartRefreshLayout.finishLoadMore(refreshDelay)
            }.onFailure {
                binding.smartRefreshLayout.finishLoadMore(false)
            }
        }
    }

    override fun createBinding(): FragmentUserPltBinding {
        return FragmentUserPltBinding.inflate(layoutInflater)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading()
        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        // Two items per row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(
            GridRecyclerViewDecoration(
                resources.getDimensionPixelSize(R.dimen.materialMarginLeft),
                resources.getDimensionPixelSize(R.dimen.materialMarginTop)
            )
        )
        //分类
        binding.cateView.setLanguage(
            if (application.getRealLanguage(requireContext()) == Language.EN) {
                "en"
            } else {
                "zh-cn"
            }
        )
        // The position argument is unused; a tap only opens the detail sheet for that material.
        adapter = UserPltAdapter(datas) { material, i ->
            setDialogDetail(material)
        }
        binding.recyclerView.adapter = adapter
        // The loading dialog is shown and dismissed on the main thread, while pltCates() runs on
        // the IO dispatcher between them.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading(getString(R.string.loadCates)) {
                }
            }
            val cates = mainViewModel.pltCates()
            withContext(Dispatchers.Main) {
                dismiss()
                // Without categories the screen cannot filter, so it reports the failure and
                // leaves.
                if (cates == null) {
                    showMessage(getString(R.string.cateLoadFail))
                    navController.navigateUp()
                    return@withContext
                }
                this@UserPltFragment.cates = cates
                cateAdapter = MaterialCateAdapter(cates)
                binding.cateView.setAdapter(cateAdapter)
                // Starts the first refresh, which reaches load() through the refresh listener.
                binding.smartRefreshLayout.autoRefresh()
            }
        }

        // Option order matters: index 0 (upload time) and index 1 (download total) are mapped to
        // Sort values in the listener below.
        binding.cateView.addMoreRadioView(
            getString(R.string.sortingMode),
            arrayOf(
                getString(R.string.uploadTime),
                getString(R.string.totalDownload),
            )
        )

        binding.cateView.addTimeRadioView(
            getString(R.string.filterUploadTime),
            arrayOf(
                getString(R.string.today),
                getString(R.string.thisWeek),
            )
        )


        // Only text == 1 is handled. values[0] is read with RadioViewKeys for the sort choice, and
        // values[1] is read with TimeRadioViewKeys for the time choice.
        binding.cateView.setMoreCateListener { text, values ->
            if (text == 1) {
                val sortIndex = values[0][RadioViewKeys.selected.name]
                val selected = values[1][TimeRadioViewKeys.selected.name]
                // Start and end are parsed with !! before the selection is examined, so both must
                // be present and numeric even when a preset option is chosen; otherwise this
                // throws.
                val startTime = values[1][TimeRadioViewKeys.start.name]!!.toLong()
                val endTime = values[1][TimeRadioViewKeys.end.name]!!.toLong()
                // 0 maps to uploadTime, 1 to download, and any other index to default. The default
                // and uploadTime values both send "createtime", but switching between them still
                // counts as a change below.
                var sort = when (sortIndex!!.toInt()) {
                    0 -> Sort.uploadTime
                    1 -> Sort.download
                    else -> Sort.default
                }
                // Builds "start,end" from two converted times: index 0 uses today's bounds, index
                // 1 this week's, and index 2 the custom start and end. Any other index gives an
                // empty string.
                var time = when (selected!!.toInt()) {
                    0 -> {
                        val nowDay = DateTools.getNowDay()
                        DateTools.transitionToPhpTime(nowDay[0]) + "," + DateTools.transitionToPhpTime(
                            nowDay[1]
                        )
                    }
                    1 -> {
                        val nowWeek = DateTools.getNowWeek()
                        DateTools.transitionToPhpTime(nowWeek[0]) + "," + DateTools.transitionToPhpTime(
                            nowWeek[1]
                        )
                    }
                    2 -> {
                       DateTools.transitionToPhpTime(startTime) + "," + DateTools.transitionToPhpTime(
                           endTime
                        )
                    }
                    else -> ""
                }
                // Reloads only when the sort or the time string actually changed, so confirming
                // the same panel twice does not refetch.
                if (this@UserPltFragment.sort != sort || time != this@UserPltFragment.time) {
                    this@UserPltFragment.sort = sort
                    this@UserPltFragment.time = time
                    loadAutoRefresh()
                }
            }
        }
        //搜索
        binding.searchView.isIconified = false
        binding.searchView.setIconifiedByDefault(true)
        binding.searchView.onActionViewExpanded()   //设置searchView默认展开
        binding.searchView.imeOptions = 3
        binding.searchView.isSubmitButtonEnabled = true
        binding.searchView.setOnQueryTextListener(this)

        val searchButton =
            binding.searchView.findViewById<ImageView>(R.id.search_go_btn) //点击搜索按钮
        // Called on release when the query is empty: the fragment itself submits "" so that
        // clearing the box resets keywords and reloads. Returning false leaves the button's normal
        // touch handling in place.
        searchButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val query = binding.searchView.query
                if (query.isEmpty()) {
                    onQueryTextSubmit("")
                }
            }
            false
        }

        val searchEditText =
            binding.searchView.findViewById<EditText>(R.id.search_src_text)
        // With an empty query, an empty submit is sent directly. Otherwise performClick on the
        // search button goes through SearchView's own submit path, which calls onQueryTextSubmit.
        // Returning true consumes the keyboard action.
        searchEditText.setOnEditorActionListener { _, _, _ ->//点击键盘的搜索按钮
            val query = binding.searchView.query
            if (query.isEmpty()) {
                onQueryTextSubmit("")
            } else {
                searchButton.performClick()
            }
            true
        }

        // Back first closes an open category panel and only otherwise navigates up.
        setOnHandleBackPressed {
            if (binding.cateView.isShowing) {
                binding.cateView.dismiss()
            } else {
                navController.navigateUp()
            }
        }

        // Reloads only when a different category id is chosen.
        binding.cateView.setOnSelectChanged { list, i ->
            if (list.id != this.cid) {
                cid = list.id
                loadAutoRefresh()
            }
        }
    }

    /**
     * Holds the running download chain so that onDismiss can cancel it when the progress dialog
     * closes.
     */
    private var downloadDisposable: Disposable? = null
    private var dialog: CustomBottomSheetDialog? = null

    private fun downloadPlt(item: UserPlt) {
        // Called before the cache check, so it runs on every print request, including ones served
        // from files already on disk.
        downloadAdd(item.id, BuyMaterialType.sharedPlt)
        Logger.d(item)
        //文件保存文件名称
        val fileName = ImageTools.checkDownloadMaterialExist(
            requireContext(),
            item.plt,
            ImageTools.Type.DOWNLOAD_PLT
        )
        // When both the downloaded file and its rendered image already exist, the download is
        // skipped and the screen goes straight to settings.
        val existPath = ImageTools.checkPltImageExist(requireContext(), item.plt)
        if (existPath != null && fileName != null) {
            val bundle = Bundle()
            bundle.putSerializable("plt", PltParam(fileName, existPath))
            navController.navigate(R.id.action_pltFragment_to_pltSettingFragment, bundle)
            return
        }
        // Closing the progress dialog calls onDismiss(), which disposes the download below.
        progress(getString(R.string.download_plt)) {
            onDismiss()
        }
        //开始下载
        downloadDisposable =
            ImageTools.downloadMaterial(
                requireContext(),
                item.plt,
                ImageTools.Type.DOWNLOAD_PLT
            ) {
                // Forwards each progress report to the open progress dialog.
                setLoadingProgress(it.progress)
                Logger.d("下载进度${it.progress} - ${it.currentSize}")
            }
                .flatMap {
                    // The upstream value is the downloaded file's name, which fills the first
                    // PltParam slot, as fileName does in the cached path above. It is rendered
                    // into a preview image sized to the screen.
                    try {
                        val pltImagePath = ImageTools.getDownloadPath(
                            requireContext(),
                            item.plt,
                            ImageTools.Type.PLT_IMAGE
                        )
                        if (pltImagePath == null) {
                            // Throwable is not an Exception, so this and the throw below bypass
                            // the catch. flatMap still delivers the thrown value to the error
                            // callback of subscribe.
                            throw Throwable(getString(R.string.pltFormatError))
                        }
                        val size = requireContext().getScreenSize()
                        val savedPath =
                            PltUtils.savePltImage(
                                pltImagePath,
                                it,
                                size = Size(size.width, size.height)
                            )
                        if (savedPath == null) {
                            throw Throwable(getString(R.string.imageSaveFail))
                        }
                        Observable.just(PltParam(it, pltImagePath))
                    } catch (e: Exception) {
                        // Turns any exception from rendering into an error signal so that it
                        // reaches the same error callback.
                        Observable.error(e)
                    }
                }
                .lifeOnMain(this)
                .subscribe({
                    // Closes the progress dialog before navigating with the finished PltParam.
                    dismiss()
                    val bundle = Bundle()
                    bundle.putSerializable("plt", it)
                    navController.navigate(R.id.action_pltFragment_to_pltSettingFragment, bundle)
                    Logger.d("下载并且处理完成$it")
                }, {
                    // Any download or rendering failure closes the progress dialog and shows one
                    // generic message.
                    Logger.d("下载错误$it")
                    dismiss()
                    showMessage(getString(R.string.pltDownloadFail))
                })
    }

    /**
     * Creates the bottom sheet once and reuses it for later items. The views are looked up and
     * filled inside onCallback each time the sheet is shown for a material.
     */
    fun setDialogDetail(material: UserPlt) {
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(R.layout.layout_user_plt_detail)
        }
        dialog!!.show(parentFragmentManager, "detail")
        dialog!!.onCallback {
            val imageViewOrigin = dialog!!.findViewById<ImageView>(R.id.imageViewOrigin)
            // The thumbnail URL is BASE_URL_IMG followed by the material's thumb path.
            Glide.with(this).load(Url.BASE_URL_IMG + material.thumb).into(imageViewOrigin)
            //大小
            val tvSize = dialog!!.findViewById<DetailView>(R.id.detailViewSize)
            //素材来源
            val detailViewMaterialSource = dialog!!.findViewById<DetailView>(R.id.detailViewMaterialSource)
            //日期
            val tvUploadTime = dialog!!.findViewById<DetailView>(R.id.detailViewUploadTime)
            //关键词
            val detailViewKeyword = dialog!!.findViewById<DetailView>(R.id.detailViewKeyword)
            //按钮
            val buttonPrint = dialog!!.findViewById<Button>(R.id.buttonPrint)
            //使用次数
            val tvUseCount = dialog!!.findViewById<DetailView>(R.id.detailViewUseCount)
            //等待支付进度
            val progressCheckPay =
                dialog!!.findViewById<CircularProgressIndicator>(R.id.progressCheckPay)
            //标题
            val tvTitle = dialog!!.findViewById<TextView>(R.id.detailViewTitle)

            tvTitle.text = material.title
            // The use count is followed directly by the localized "times" string, with no
            // separator.
            tvUseCount.setValue("${material.use_count}${getString(R.string.times)}")
            // Formats the byte count as a readable size for the current locale.
            tvSize.setValue(Formatter.formatFileSize(requireContext(), material.size))
            tvUploadTime.setValue(FormatterUtils.formatDate(material.createtime, FormatterUtils.dateTimeSecondsFormat))
            buttonPrint.text = getString(R.string.freePrint)
            progressCheckPay.visibility = View.GONE
            buttonPrint.visibility = View.VISIBLE
            // The click listener below acts only when the tag equals "pay", so this tag enables
            // the download.
            buttonPrint.tag = "pay"
            // Null keywords are shown as an empty value.
            detailViewKeyword.setValue(material.keywords ?: "")
            buttonPrint.setOnClickListener { button ->
                if (button.tag == "pay") {
                    //下载
                    dialog?.dismiss()
                    // The sheet is dismissed first, then the download or cached navigation starts.
                    downloadPlt(material)
                }
            }
        }
    }

    /**
     * 进度窗口被关闭时取消下载
     */
    fun onDismiss() {
        // Disposes only a chain that is still active; a finished or already cancelled download is
        // left alone.
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
            downloadDisposable!!.dispose()
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Null becomes empty and whitespace is trimmed. For example, "  gear " becomes "gear", and
        // if keywords is already "gear", nothing reloads.
        val input = query?.trim() ?: ""
        if (input != keywords) {
            keywords = input
            loadAutoRefresh()
        }
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing does not filter; only a submit changes keywords.
        return true
    }

    /**
     * value is the sort field sent with each list request.
     */
    enum class Sort(val value: String) {
        default("createtime"), uploadTime("createtime"), download("use_count")
    }
}
