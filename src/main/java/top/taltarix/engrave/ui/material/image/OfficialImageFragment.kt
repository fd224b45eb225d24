/*
 * Shows a paged, filterable two-column grid of official images and lets the user open one, then
 * download it or go to payment. Categories are fetched first, and the list is only requested after
 * they arrive. Category, sort, upload-time and search changes each update the shared filter fields
 * (cid, sort, time, keywords) and reload from page 1 through loadAutoRefresh. load and loadMore
 * share page and datas, and load cancels both jobs so an older response cannot land on a newer
 * list. When payment finishes, onResume sees the paid image in mainViewModel, marks it bought and
 * starts its download.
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
import androidx.core.view.isVisible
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
import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.databinding.FragmentOfficalImageBinding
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
 * Implements the search listener itself, so submitting a query goes to onQueryTextSubmit below.
 */
class OfficialImageFragment : AutoSaveFragment<FragmentOfficalImageBinding>() ,
    SearchView.OnQueryTextListener{
    internal val binding get() = dataBinding

    override fun createBinding(): FragmentOfficalImageBinding = FragmentOfficalImageBinding.inflate(layoutInflater)

    override fun createView(): View = binding.root
    val viewModel by viewModels<ImageOfficialViewModel>()

    /**
     * Category id sent with every list request; it stays 0 until the category view reports a
     * different selection.
     */
    var cid = 0

    internal lateinit var cates: ArrayList<MaterialCate>
    /**
     * Delay in milliseconds passed to finishRefresh and finishLoadMore on success.
     */
    internal val refreshDelay = 100
    /**
     * Job of the current first-page request; load cancels it before starting another, so only the
     * newest request updates the list.
     */
    var loadScope: Job? = null
    private var loadMoreScope: Job? = null
    /**
     * Last page loaded successfully; load resets it to 1 and loadMore raises it only when its
     * request succeeds.
     */
    var page = 1
    var keywords = ""
    var sort = Sort.default
    /**
     * Either an empty string, meaning no time filter, or two converted timestamps joined by a
     * comma.
     */
    var time = ""
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by
     * notify calls rather than replaced.
     */
    var datas = arrayListOf<OfficialImage>()
    lateinit var adapter: OfficialImageAdapter
    lateinit var cateAdapter: MaterialCateAdapter
    private var dialog: CustomBottomSheetDialog? = null
    private var downloadDisposable: Disposable? = null
    private var saveLocalPath: String? = null
    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading()
        binding.smartRefreshLayout.apply {
            setOnRefreshListener { load() }
            setOnLoadMoreListener { loadMore() }
        }
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            val margeLeft = resources.getDimensionPixelSize(R.dimen.materialMarginLeft)
            val margeTop = resources.getDimensionPixelSize(R.dimen.materialMarginTop)
            addItemDecoration(GridRecyclerViewDecoration(margeLeft, margeTop))
        }
        binding.cateView.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
        adapter = OfficialImageAdapter(application.getRealLanguage(requireContext()),datas){
                data,_->
            setDialogDetail(data)
        }
        binding.recyclerView.adapter = adapter
        // A loading dialog blocks the screen while categories are fetched; on null the screen
        // shows an error and leaves, otherwise the adapter is set and autoRefresh fires the
        // refresh listener, which calls load.
        loading(getString(R.string.loadCates)){}
        // The category fetch runs on IO, and all view changes happen after switching back to Main.
        lifecycleScope.launch (Dispatchers.IO){
            val cates = mainViewModel.imageCates()
            withContext(Dispatchers.Main){
                dismiss()
                if (cates == null){
                    showMessage(getString(R.string.cateLoadFail))
                    navController.navigateUp()
                }else{
                    this@OfficialImageFragment.cates = cates
                    cateAdapter = MaterialCateAdapter(this@OfficialImageFragment.cates)
                    binding.cateView.setAdapter(cateAdapter)
                    binding.smartRefreshLayout.autoRefresh()
                }
            }
        }
        val moreOptions = arrayOf(
            getString(R.string.uploadTime),
            getString(R.string.totalDownload)
        )
        binding.cateView.addMoreRadioView(getString(R.string.sortingMode), moreOptions)
        val timeOptions = arrayOf(
            getString(R.string.today),
            getString(R.string.thisWeek)
        )
        binding.cateView.addTimeRadioView(getString(R.string.filterUploadTime), timeOptions)
        // Id 1 is the filter panel: checks[0] holds the sort radio and checks[1] the time radio.
        // For example, a selected sort of "1" maps to Sort.download, which sends "use_count".
        binding.cateView.setMoreCateListener {
                id, checks ->
            if (id == 1){
                val sortT = checks[0][RadioViewKeys.selected.name]!!
                val timeT = checks[1][TimeRadioViewKeys.selected.name]
                val sort =  when(sortT.toInt()){
                    0 -> Sort.uploadTime
                    1 -> Sort.download
                    else -> Sort.default
                }
                // start and end are read with !! even when the custom range is not chosen, so both
                // keys must always be present.
                val start = checks[1][TimeRadioViewKeys.start.name]!!.toLong()
                val end = checks[1][TimeRadioViewKeys.end.name]!!.toLong()
                // 0: today, 1: this week, 2: custom range
                val time = when(timeT!!.toInt()){
                    0 -> {
                        val t = DateTools.getNowDay()
                        "${DateTools.transitionToPhpTime(t[0])},${DateTools.transitionToPhpTime(t[1])}"
                    }
                    1 -> {
                        val t = DateTools.getNowWeek()
                        "${DateTools.transitionToPhpTime(t[0])},${DateTools.transitionToPhpTime(t[1])}"
                    }
                    2 -> "${DateTools.transitionToPhpTime(start)},${DateTools.transitionToPhpTime(end)}"
                    else -> ""
                }
                // Reloads only when sort or time really changed, so confirming the panel with the
                // same choices sends no request.
                if (this.sort != sort || this.time != time){
                    this.sort  = sort
                    this.time = time
                    loadAutoRefresh()
                }
            }
        }
        binding.searchView.apply {
            //布置搜索
            isIconified = false
            setIconifiedByDefault(true)
            onActionViewExpanded()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            isSubmitButtonEnabled = true
            setOnQueryTextListener(this@OfficialImageFragment)
        }
        // A touch listener on the submit button is needed because SearchView ignores an empty
        // submit; this sends "" so clearing the box removes the keyword filter. Returning false
        // lets the normal click still run.
        val searchBtn = binding.searchView.findViewById<ImageView>(com.king.zxing.R.id.search_go_btn)
        searchBtn.setOnTouchListener{
                view, motionEvent ->
            //处理搜索事件，空搜索
            if (motionEvent.action == MotionEvent.ACTION_UP){
                if (binding.searchView.query.isEmpty()){
                    onQueryTextSubmit("")
                }
            }
            false
        }
        // The keyboard search key either submits an empty query directly or clicks the submit
        // button, which makes SearchView submit the text; returning true consumes the action.
        binding.searchView.findViewById<EditText>(com.king.zxing.R.id.search_src_text).apply {
            setOnEditorActionListener { _, _, _ ->
                if (binding.searchView.query.isEmpty()) {
                    onQueryTextSubmit("")
                } else {
                    searchBtn.performClick()
                }
                true
            }
        }
        // Back first closes an open category panel and only leaves the screen when the panel is
        // closed.
        setOnHandleBackPressed {
            if (binding.cateView.isShowing){
                binding.cateView.dismiss()
            }else{
                navController.navigateUp()
            }
        }

        // Reloads only when a different category is picked, not when the current one is tapped
        // again.
        binding.cateView.setOnSelectChanged { item, _ ->
            if (item.id != cid) {
                cid = item.id
                loadAutoRefresh()
            }
        }
    }

    /**
     * Compares with ==, so every matching entry is marked bought and redrawn; the detail dialog
     * then gives it the "pay" tag.
     */
    fun updateBuy(material: OfficialImage){
        datas.forEachIndexed {
            index, item ->
            if (item == material){
                datas[index].buy = 1
                adapter.notifyItemChanged(index)
            }
        }
    }
    /**
     * If a refresh is already running, autoRefresh would not start a new one, so load is called
     * directly and cancels the running request. Otherwise autoRefresh shows the header animation
     * and its listener calls load.
     */
    private fun loadAutoRefresh(){
        if (binding.smartRefreshLayout.state == RefreshState.Refreshing){
            load()
        }else{
            binding.smartRefreshLayout.autoRefresh()
        }
    }
    /**
     * The category view stays disabled until the first page returns, so the category cannot change
     * while that request is running. Cancelling loadMoreScope stops an old next-page result from
     * being appended to the new first page.
     */
    private fun load() {
        binding.cateView.isEnabled = false
        loadScope?.cancel()
        loadMoreScope?.cancel()
        page = 1
        loadScope = lifecycleScope.launch {
            // An empty first page shows the empty view instead of the content view, while the list
            // is still cleared and the refresh is finished successfully.
            Request.officialImages(page, cid,keywords, sort.value,time).awaitResult{
                datas.clear()
                if (it.list.isEmpty()){
                    binding.loading.showEmpty()
                }else{
                    datas.addAll(it.list)
                    binding.loading.showContent()
                }
                adapter.notifyDataSetChanged()
                binding.smartRefreshLayout.finishRefresh(refreshDelay)
                binding.cateView.isEnabled = true
            }.onFailure {
                // A cancelled load was superseded by a newer one, so the list, state and categories
                // are left alone. Only real failures clear the list and show the error view.
                if (it !is CancellationException){
                    binding.cateView.isEnabled = true
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    binding.loading.showError()
                    binding.smartRefreshLayout.finishRefresh(false)
                }
            }
        }
    }
    /**
     * Asks for page + 1 but stores it only on success. For example, with page 2, a failed request
     * leaves page at 2, so the next try asks for 3 again. An empty result marks the end of the
     * list.
     */
    fun loadMore() {
        val tmpPage = page + 1
        loadMoreScope = lifecycleScope.launch {
            Request.officialImages(tmpPage, cid,keywords, sort.value,time).awaitResult{
                page = tmpPage
                if (it.list.isEmpty()){
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }else{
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
     * A single dialog is created lazily and reused; onCallback fills its views each time it is
     * shown, so no field keeps values from the image shown before.
     */
    fun setDialogDetail(image: OfficialImage){
        if (dialog == null){
            dialog = CustomBottomSheetDialog(R.layout.layout_user_image_detail)
        }
        dialog!!.apply {
            show(this@OfficialImageFragment.parentFragmentManager, "detail")
            onCallback{
                //设置主图
                findViewById<ImageView>(R.id.imageViewOrigin).let {
                    Glide.with(this@OfficialImageFragment).load(Url.BASE_URL_IMG + image.image).into(it)
                }
                val resolution = findViewById<DetailView>(R.id.detailViewResolution)
                val size = findViewById<DetailView>(R.id.detailViewSize)
                val source = findViewById<DetailView>(R.id.detailViewMaterialSource)
                val fee = findViewById<DetailView>(R.id.detailViewFee)
                val uploadTime = findViewById<DetailView>(R.id.detailViewUploadTime)
                val keywords = findViewById<DetailView>(R.id.detailViewKeyword)
                val buttonPrint = findViewById<Button>(R.id.buttonPrint)
                val progressPay = findViewById<CircularProgressIndicator>(R.id.progressCheckPay)
                val title = findViewById<TextView>(R.id.detailViewTitle)
                // The title follows the app language: title_en for English, otherwise title.
                title.text = if (application.getRealLanguage(this@OfficialImageFragment.requireContext()) == Language.EN) image.title_en else image.title
                val resolutionS = image.resolution
                resolution.setValue(resolutionS)
                val sizeS = Formatter.formatFileSize(this@OfficialImageFragment.requireContext(),image.size)
                size.setValue(sizeS)

                uploadTime.setValue(FormatterUtils.formatDate(image.createtime, FormatterUtils.dateTimeSecondsFormat))
                source.setValue(this@OfficialImageFragment.getString(R.string.official))

                // The button tag decides what a click does: "pay" (free or already bought)
                // downloads the image, and "nopay" opens the payment screen.
                if (image.fee_type == 0){
                    fee.setValue(this@OfficialImageFragment.getString(R.string.free))
                    buttonPrint.text = this@OfficialImageFragment.getString(R.string.freePrint)
                    progressPay.isVisible = false
                    buttonPrint.isVisible = true
                    buttonPrint.tag = "pay"
                }else{
                    fee.setValue("¥ ${image.fee}")
                    if (image.buy == 1){
                        buttonPrint.tag = "pay"
                        buttonPrint.isVisible = true
                        progressPay.isVisible = false
                        buttonPrint.tag = "pay"
                        buttonPrint.text = this@OfficialImageFragment.getString(R.string.buyGoPrint)
                    }else{
                        buttonPrint.isVisible = true
                        progressPay.isVisible = false
                        buttonPrint.tag = "nopay"
                        buttonPrint.text = image.fee.toString() + this@OfficialImageFragment.getString(R.string.feeBuy)
                    }
                }
                keywords.setValue(image.keywords?: "")
                // Any tag other than the two set above shows an unknown-error message.
                buttonPrint.setOnClickListener {
                    if (it.tag == "pay"){
                        this@apply.dismiss()
                        downloadImage(image)
                    }else if (it.tag == "nopay"){
                        //检查是否登录
                        if(!appViewModel.isUserLogin()){
                            showMessage(this@OfficialImageFragment.getString(R.string.notLogin))
                            return@setOnClickListener
                        }
                        this@apply.dismiss()
                        //跳转到生成交易码界面
                        val data = Bundle()
                        // The payment screen receives the whole image as a Serializable under
                        // "material".
                        data.putSerializable("material", image)
                        navController.navigate(R.id.action_imageFragment_to_payFragment,data)
                    }else{
                        showMessage(this@OfficialImageFragment.getString(R.string.unknownError))
                    }
                }
            }
        }
    }

    /**
     * Records the download with downloadAdd first, then reuses an existing local file when its
     * size is close enough to the size from the server. Otherwise it downloads again with a
     * cancellable progress dialog.
     */
    private fun downloadImage(item: OfficialImage){
        downloadAdd(item.id,BuyMaterialType.officailImage)
        val existFile = ImageTools.checkDownloadMaterialExist(requireContext(), item.image, ImageTools.Type.DOWNLOAD_IMAGE)
        if (existFile != null){
            //检查下载的文件大小
            val fileSize = File(existFile).length()
            Logger.d("文件大小校验:${fileSize} : 后台:${item.size}")
            //存在文件且文件大小相同，下载成功
            if (item.size - fileSize  <= 100){
                navController.navigate(R.id.action_imageFragment_to_pictureFragment, getPictureArguments(existFile))
                return
            }
            Logger.d("下载不合法:")
        }
        // When the progress dialog is dismissed, the download is disposed; if the callback flag is
        // true, the file at the download path is also deleted.
        progress(getString(R.string.download_image)){
            onDismiss()
            if (it){
                val path = ImageTools.getDownloadPath(requireContext(), item.image, ImageTools.Type.DOWNLOAD_IMAGE)
                File(path).delete()
            }
        }
        // The progress callback updates the dialog. lifeOnMain ties the subscription to this
        // fragment's lifecycle and delivers results on the main thread. Success opens the picture
        // screen with the saved path, and failure shows a message.
        downloadDisposable = ImageTools.downloadMaterial(requireContext(), item.image, ImageTools.Type.DOWNLOAD_IMAGE){
            setLoadingProgress(it.progress)
            Logger.d("下载进度"+it.progress+" - "+it.currentSize)
        }.lifeOnMain(this).subscribe({
            dismiss()
            navController.navigate(R.id.action_imageFragment_to_pictureFragment, getPictureArguments(it))
            Logger.d("下载完成"+it)
        },{
            Logger.d("下载错误"+it)
            dismiss()
            showMessage(getString(R.string.imageDownloadFail))
        })
    }
    /**
     * Disposes a running download and clears the reference; it does nothing when there is no
     * download or it has already ended.
     */
    fun onDismiss() {
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed){
            downloadDisposable?.dispose()
            downloadDisposable = null
        }
    }
    /**
     * Sort values sent to the server; default and uploadTime both send "createtime", yet switching
     * between them still reloads because the constants differ.
     */
    enum class Sort (val value: String) {
        default("createtime"), uploadTime("createtime"), download("use_count")
    }
    /**
     * A null query counts as "" and spaces are trimmed; the list reloads only when the trimmed
     * text differs from the current keywords, and true is always returned.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val q = query?.trim()?:""
        if (q != keywords){
            keywords = q
            loadAutoRefresh()
        }
        return true
    }

    /**
     * Returns true and does nothing, so typing triggers no search until the query is submitted.
     */
    override fun onQueryTextChange(newText: String?): Boolean = true

    /**
     * Removing observers before observing again keeps repeated resumes from stacking observers.
     * The observed value is set back to null after handling, so the same paid image does not
     * trigger updateBuy and downloadImage a second time.
     */
    override fun onResume() {
        super.onResume()
        mainViewModel.payPrintMaterial.removeObservers(viewLifecycleOwner)
        mainViewModel.payPrintMaterial.observe(viewLifecycleOwner){
            val image = it?.officialImage
            if (image != null){
                updateBuy(image)
                mainViewModel.payPrintMaterial.value = null
                downloadImage(image)
            }
        }
    }
}
