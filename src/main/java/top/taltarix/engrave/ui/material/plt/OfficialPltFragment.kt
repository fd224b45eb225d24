/*
 * Shows a paged two-column grid of official plt materials that can be filtered by category, sort
 * order, upload time and keywords, and each filter change restarts loading from page 1. The
 * category list is fetched first, and only when it arrives does the refresh layout start the first
 * load; if it fails, the screen is left. load() replaces the list and cancels any earlier refresh
 * job, while loadMore() appends the next page. Tapping an item opens a bottom sheet whose button
 * either downloads the material or goes to payment. The download path reuses cached files or
 * downloads and renders a preview before opening the setting screen, and a paid result posted to
 * mainViewModel marks the item bought and starts its download.
 */
package top.taltarix.engrave.ui.material.plt

import android.annotation.SuppressLint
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
import top.taltarix.engrave.bean.OfficialPlt
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentOfficalPltBinding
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

class OfficialPltFragment : AutoSaveFragment<FragmentOfficalPltBinding> (),
    SearchView.OnQueryTextListener {
    lateinit var adapter: OfficialPltAdapter
    lateinit var cateAdapter: MaterialCateAdapter
    /**
     * Assigned only after pltCates() succeeds, so reading it earlier throws because it is
     * lateinit.
     */
    lateinit var cates:ArrayList<MaterialCate>
    val viewModel: OfficialPltViewModel by viewModels()
    /**
     * Category id sent with every request; only a selection with a different id changes it and
     * reloads.
     */
    var cid = 0
    /**
     * Milliseconds passed to finishLoadMore after a non-empty page.
     */
    private val refreshDelay = 100;
    private val binding get() = dataBinding
    /**
     * Last page loaded successfully: load() resets it to 1 and loadMore() raises it only when its
     * request succeeds.
     */
    var page = 1;
    var keywords = "";
    var sort = Sort.default
    /**
     * Either a "start,end" pair of converted times or empty when no time option matches; it is
     * sent as is with each request.
     */
    var time = "";
    /**
     * Kept so onDismiss() can dispose a download that is still running when the progress dialog
     * closes.
     */
    private var downloadDisposable:Disposable?=null


    override fun createBinding(
    ): FragmentOfficalPltBinding {
        return FragmentOfficalPltBinding.inflate(layoutInflater);
    }

    override fun createView(): View {
        return binding.root;
    }

    /**
     * The adapter is given this same list instance, so load() clearing and refilling it,
     * loadMore() appending and updateBuy() editing in place all show up after the matching notify
     * call.
     */
    var datas = ArrayList<OfficialPlt>();

    @SuppressLint("SetTextI18n")
    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading()
        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        // 设置布局管理器
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(
            GridRecyclerViewDecoration(
                resources.getDimensionPixelSize(R.dimen.materialMarginLeft),
                resources.getDimensionPixelSize(R.dimen.materialMarginTop)
            )
        )
        // The category view gets "en" only for English; any other language falls back to "zh-cn".
        binding.cateView.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn");


        val adapterLanguage = application.getRealLanguage(requireContext());
        // The click callback ignores the view and opens the detail sheet for the tapped item.
        adapter = OfficialPltAdapter(adapterLanguage, datas) { image, v ->
            setDialogDetail(image);
        };


        binding.recyclerView.adapter = adapter;
        // Runs on IO and switches to Main for every UI step; a null category result shows a
        // message and leaves, while a result builds the category adapter and calls autoRefresh,
        // which fires the refresh listener and so the first load().
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading(getString(R.string.loadCates)) {};
            }
            val rs1 = mainViewModel.pltCates();
            withContext(Dispatchers.Main) {
                dismiss()
                if (rs1 == null) {
                    showMessage(getString(R.string.cateLoadFail));
                    navController.navigateUp();
                } else {
                    cates = rs1;
                    cateAdapter = MaterialCateAdapter( cates)
                    binding.cateView.setAdapter(cateAdapter);
                    binding.smartRefreshLayout.autoRefresh()
                }
            }
        }
        // The order these are added sets the indexes read in the listener below: radioMaps[0] is
        // the sort view and radioMaps[1] the time view.
        binding.cateView.addMoreRadioView(getString(R.string.sortingMode), arrayOf(
            getString(R.string.uploadTime),
            getString(R.string.totalDownload)
        ));
        binding.cateView.addTimeRadioView(getString(R.string.filterUploadTime), arrayOf(
            getString(R.string.today),
            getString(R.string.thisWeek)
        ));

        // Only index 1 is handled and other indexes are ignored; the !! reads throw if a key is
        // missing.
        binding.cateView.setMoreCateListener { index, radioMaps ->
           if(index == 1){
               val selectSort = radioMaps[0][RadioViewKeys.selected.name];
               val selectTime = radioMaps[1][TimeRadioViewKeys.selected.name];
               // For example, a selected value of "1" gives Sort.download, whose value "use_count"
               // is sent as the sort field.
               val newSort =   when(selectSort!!.toInt()){
                    0-> Sort.uploadTime
                    1-> Sort.download
                    else->Sort.default
                }
               // Start and end are parsed on every confirm, even when the custom range is not
               // chosen, so both values must be numeric.
               val startTime = radioMaps[1][TimeRadioViewKeys.start.name]!!.toLong()
               val endTime = radioMaps[1][TimeRadioViewKeys.end.name]!!.toLong()
              // Option 2 joins the custom start and end, for example start S and end E give
              // "conv(S),conv(E)", where conv is DateTools.transitionToPhpTime.
              val newTime = when(selectTime!!.toInt()){
                    0->{
                       val day = DateTools.getNowDay()
                       DateTools.transitionToPhpTime(day[0]) + "," + DateTools.transitionToPhpTime(day[1]);
                    }
                    1->{
                        val week = DateTools.getNowWeek()
                        DateTools.transitionToPhpTime(week[0]) + "," +  DateTools.transitionToPhpTime(week[1])
                    }
                    2-> DateTools.transitionToPhpTime(startTime)+ "," +  DateTools.transitionToPhpTime(endTime)
                    else->""
               }
               // Reloads only when something changed; going from default to uploadTime still
               // reloads because the enum constants differ, although both send "createtime".
               if(sort != newSort || time != newTime){
                   sort = newSort;
                   time = newTime;
                   loadAutoRefresh();
               }
           }
        }
        binding.searchView.isIconified = false;
        binding.searchView.setIconifiedByDefault(true);
        binding.searchView.onActionViewExpanded()
        // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard shows a search action.
        binding.searchView.imeOptions = 3;
        binding.searchView.isSubmitButtonEnabled = true;
        binding.searchView.setOnQueryTextListener(this);
        val searchImage = binding.searchView.findViewById<ImageView>(R.id.search_go_btn)

        // SearchView's own submit path skips empty queries, so an empty query on release of the go
        // button is submitted here as "" to clear the keyword; returning false lets normal touch
        // handling continue.
        searchImage.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val query = binding.searchView.query;
                if (query.isEmpty()) {
                    onQueryTextSubmit("");

                }
            }
            false;
        }
        val searchSrcText = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        // An empty query is submitted directly; otherwise the go button is clicked so SearchView
        // submits through onQueryTextSubmit. Returning true consumes the editor action.
        searchSrcText.setOnEditorActionListener { v, actionId, event ->
            val query = binding.searchView.query
            if (query.isEmpty()) {
                onQueryTextSubmit("");
            } else {
                searchImage.performClick()
            }
            true
        }
        // Back closes an open category panel first and only leaves the screen when the panel is
        // closed.
        setOnHandleBackPressed {
            if (binding.cateView.isShowing) {
                binding.cateView.dismiss();
            } else {
                navController.navigateUp();
            }
        }
        binding.cateView.setOnSelectChanged { data, index ->
            if(data.id != cid){
                cid = data.id;
                loadAutoRefresh();
            }
        }

    }

    /**
     * Sets buy on every item equal to the material and redraws just those rows, so an open or
     * later detail sheet shows the bought state.
     */
    fun updateBuy(material: OfficialPlt) {
        datas.forEachIndexed { index, item ->
            if (item == material) {
                datas[index].buy = 1
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Job of the current refresh, kept so a newer load() can cancel it.
     */
    var loadScope:Job?=null;

    /**
     * While a refresh is already running, load() is called directly so the new filters replace the
     * running request; otherwise autoRefresh shows the header and triggers load() through the
     * refresh listener.
     */
    private  fun loadAutoRefresh(){
        if(binding.smartRefreshLayout.state == RefreshState.Refreshing){
            load();
        }else{
            binding.smartRefreshLayout.autoRefresh();
        }
    }
    /**
     * The category view is disabled for the whole refresh and enabled again on success or on a
     * failure that is not a cancellation.
     */
    private  fun load(){
        binding.cateView.isEnabled = false;
        loadScope?.takeIf {
            it.isActive
        }?.cancel();
        Logger.d("开始刷新");
        page = 1;
        loadScope = lifecycleScope.launch {
            Request.officialPlts(
                page,
                cid,
                keywords,
                sort.value,
                time
            ).awaitResult {
                // The old items are cleared only when the new page arrives, so a slow request
                // keeps the previous list on screen.
                datas.clear();
                if(it.list.isEmpty()){
                    binding.loading.showEmpty()
                }else{
                    datas.addAll(it.list);
                    binding.loading.showContent()
                }

                adapter.notifyDataSetChanged();
                Logger.d("刷新成功" + it.list.size);
                binding.smartRefreshLayout.finishRefresh();
                binding.cateView.isEnabled = true;
            }.onFailure {
                    // A cancelled job was replaced by a newer load(), so it leaves the list, the
                    // refresh state and the disabled category view to that newer job.
                    if (it is CancellationException) {
                    } else {
                        binding.cateView.isEnabled = true;
                        Logger.d("刷新失败" + it);
                        Logger.d("取消携程:" + it);
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        binding.loading.showError();
                        binding.smartRefreshLayout.finishRefresh(false)
                    }
            }
        }
    }
    /**
     * The next page number is only stored on success. For example, with page 3 it requests 4, and
     * if that fails page stays 3 so the next pull asks for 4 again.
     */
    fun loadMore() {
        val tmpPage = page + 1;
            lifecycleScope.launch {
                Request.officialPlts(
                    tmpPage,
                    cid,
                    keywords,
                    sort.value,
                    time

                ).awaitResult {
                    page = tmpPage;
                    // An empty page ends paging until the next refresh.
                    if(it.list.isEmpty()){
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }else{
                        datas.addAll(it.list)
                        adapter.notifyDataSetChanged();
                        binding.smartRefreshLayout.finishLoadMore(refreshDelay)
                    }


                }.onFailure {
                    binding.smartRefreshLayout.finishLoadMore(false)
                }
            }
        }
    /**
     * One sheet is created lazily and reused for every item.
     */
    private var dialog: CustomBottomSheetDialog? = null;
    @SuppressLint("SetTextI18n")
    fun setDialogDetail(image: OfficialPlt) {
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(R.layout.layout_offical_plt_detail)
        }
        dialog!!.show(parentFragmentManager, "detail");
        // Views are looked up and filled inside the callback, binding them to the item passed to
        // this call.
        dialog!!.onCallback {
            val imageView = dialog!!.findViewById<ImageView>(R.id.imageViewOrigin)
            Glide.with(this).load(Url.BASE_URL_IMG + image.thumb).into(imageView);
            val useCount = dialog!!.findViewById<DetailView>(R.id.detailViewUseCount)
            val size = dialog!!.findViewById<DetailView>(R.id.detailViewSize)
            val materialSource = dialog!!.findViewById<DetailView>(R.id.detailViewMaterialSource)
            val fee = dialog!!.findViewById<DetailView>(R.id.detailViewFee)
            val uploadTime = dialog!!.findViewById<DetailView>(R.id.detailViewUploadTime)
            val keyword = dialog!!.findViewById<DetailView>(R.id.detailViewKeyword);
            val print = dialog!!.findViewById<Button>(R.id.buttonPrint);
            val loading = dialog!!.findViewById<CircularProgressIndicator>(R.id.progressCheckPay);
            val title = dialog!!.findViewById<TextView>(R.id.detailViewTitle);
            title.text =
                if (application.getRealLanguage(requireContext()) == Language.EN) image.title_en else image.title
            size.setValue(Formatter.formatFileSize(requireContext(), image.size))
            uploadTime.setValue(
                FormatterUtils.formatDate(
                    image.createtime,
                    FormatterUtils.dateTimeSecondsFormat
                )
            )
            materialSource.setValue(getString(R.string.official))
            useCount.setValue("${image.use_count}" + getString(R.string.times))
            // The button tag drives the click: free items (fee_type 0) and bought paid items get
            // "pay" for a direct download, and unbought paid items get "nopay" with the fee as the
            // label.
            if (image.fee_type == 0) {
                fee.setValue(getString(R.string.free))
                print.text = getString(R.string.freePrint)
                loading.visibility = View.GONE
                print.visibility = View.VISIBLE
                print.tag = "pay"
            } else {
                fee.setValue("¥ ${image.fee}")
                if (image.buy == 1) {
                    print.tag = "pay"
                    print.visibility = View.VISIBLE
                    loading.visibility = View.GONE
                    print.tag = "pay"
                    print.text = getString(R.string.buyGoPrint)
                } else {
                    print.visibility = View.VISIBLE
                    loading.visibility = View.GONE
                    print.tag = "nopay"
                    print.text = (image.fee.toString() + getString(R.string.feeBuy));
                }
            }
            keyword.setValue(image.keywords ?: "")
            val plt = image;
            // "pay" closes the sheet and downloads; "nopay" needs a logged-in user and passes the
            // material to the pay screen.
            print.setOnClickListener { v ->
                if (v.tag == "pay") {
                    dialog!!.dismiss()
                    downloadPlt(plt);
                } else if (v.tag == "nopay") {
                    if (!appViewModel.isUserLogin()) {
                        showMessage(getString(R.string.notLogin))
                        return@setOnClickListener
                    }
                    dialog!!.dismiss();
                    val bundle = Bundle();
                    bundle.putSerializable("material", plt);
                    navController.navigate(
                        R.id.action_pltFragment_to_payFragment,
                        bundle
                    );
                } else {
                    showMessage(getString(R.string.unknownError))
                }
            }
        }

    }
    /**
     * Looks for a cached downloaded file and a cached preview image, and records the download
     * before either path.
     */
    private fun downloadPlt(item: OfficialPlt){
        val oldDownload = ImageTools.checkDownloadMaterialExist(requireContext(), item.plt, ImageTools.Type.DOWNLOAD_PLT)
        // 补上下载记录
        downloadAdd(item.id,BuyMaterialType.officailPlt)
        val oldImageCache = ImageTools.checkPltImageExist(requireContext(), item.plt)
        // With both cached, the setting screen opens at once without a network request.
        if (oldImageCache != null && oldDownload != null){
            val bundle = Bundle();
            bundle.putSerializable("plt", PltParam(oldDownload,oldImageCache));
            navController.navigate(
                R.id.action_pltFragment_to_pltSettingFragment,
                bundle
            );
            return
        }
        // Closing the progress dialog calls onDismiss(), which disposes the running download.
        progress(getString(R.string.download_plt)){
            onDismiss();
        };
        val downloadPlt = ImageTools.downloadMaterial(
            requireContext(),
            item.plt,
            ImageTools.Type.DOWNLOAD_PLT
        ){
            setLoadingProgress(it.progress);
            Logger.d("下载进度"+it.progress + " - "+ it.currentSize);
        }
        // Renders the downloaded file into an image sized to the screen; a missing image path or a
        // failed save stops the chain with an error instead of navigating.
        val gotoSetting = downloadPlt.flatMap {
            try {
                val imagePath = ImageTools.getDownloadPath(requireContext(),item.plt,ImageTools.Type.PLT_IMAGE) ?: throw Throwable(getString(R.string.pltFormatError));
                val size = Size(requireContext().getScreenSize().width,requireContext().getScreenSize().height);
                 val cachePlt =  PltUtils.savePltImage(imagePath,it, size = size)
                if(cachePlt == null){
                    throw Throwable(getString(R.string.imageSaveFail))
                }
                Observable.just(PltParam(it, imagePath))
            }catch (e:Exception){
                Observable.error(e);
            }
        }

            // lifeOnMain delivers results on the main thread and ties the subscription to this
            // fragment's lifecycle; both branches close the progress dialog.
            downloadDisposable = gotoSetting.lifeOnMain(this).subscribe({
            dismiss();
                val bundle = Bundle();
                bundle.putSerializable("plt", it);
                navController.navigate(
                    R.id.action_pltFragment_to_pltSettingFragment,
                    bundle
                );
                Logger.d("下载并且处理完成" + it)
        }, {
                Logger.d("下载错误" + it)
                dismiss();
                showMessage(getString(R.string.pltDownloadFail))
        })
    }
    fun onDismiss() {
        downloadDisposable?.takeIf { it.isDisposed == false }?.dispose()
    }


    /**
     * The query is trimmed and null becomes ""; the same keywords as before do not reload.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val newKeywords = query?.trim()?.toString() ?: "";
        if(newKeywords != keywords){
            keywords = newKeywords;
            loadAutoRefresh();
        }
        return true;
    }


    /**
     * Typing does nothing; only a submit changes the keywords.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * Old observers are removed first so repeated resumes do not stack them. The value is reset to
     * null after it is handled, so the same purchase is not handled again when the observer
     * re-attaches.
     */
    override fun onResume() {
        super.onResume()
        mainViewModel.payPrintMaterial.removeObservers(viewLifecycleOwner)
        mainViewModel.payPrintMaterial.observe(viewLifecycleOwner) {
            val material = it?.plt
            if (material != null) {
                updateBuy(material);
                mainViewModel.payPrintMaterial.value = null;
                downloadPlt(material);
            }
        }
    }

    /**
     * default and uploadTime send the same field and differ only as enum constants.
     */
    enum class Sort(val value:String){
        default("createtime"),
        uploadTime("createtime"),
        download("use_count")
    }
}
