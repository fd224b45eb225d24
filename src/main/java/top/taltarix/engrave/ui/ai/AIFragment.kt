/*
 * Lists AI tasks in a paged RecyclerView with pull-to-refresh and load-more, narrowed by status,
 * sort order and a submission-time range. Filter callbacks update the status, sort or time fields
 * and call autoRefresh only when a value really changes; the refresh listener then runs load(),
 * which restarts at page 1. Tapping a task either fetches it (status "submit") or opens a
 * bottom-sheet detail, and a long press offers delete or download-and-convert. Network and
 * conversion work runs in lifecycleScope through helpers such as fetchTask, deleteAITask and
 * loadMoreAITasks, which receive this fragment to update its list and dialogs.
 */
package top.taltarix.engrave.ui.ai

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.rxjava3.disposables.Disposable
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.databinding.FragmentAiTaskBinding
import top.taltarix.engrave.tool.BitmapTools
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.RecyclerViewDecoration
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.FilterView.FilterController
import top.taltarix.hxlib.FilterView.FilterItem
import top.taltarix.hxlib.FilterView.FilterItemList
import top.taltarix.hxlib.FilterView.FilterMoreItem
import top.taltarix.hxlib.FilterView.FilterMoreItemChild
import top.taltarix.hxlib.FilterView.FilterMoreItemChildTimer
import top.taltarix.hxlib.FilterView.FilterMoreItemChildTimerValue
import top.taltarix.hxlib.FilterView.FilterViewCallback
import top.taltarix.hxlib.RecyclerViewAllListenerClickType
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.tool.HXLog
import top.taltarix.hxlib.view.Dialog
import top.taltarix.hxlib.view.MaterialOptionMenuBean
import top.taltarix.hxlib.view.RecyclerViewPopupMenu

class AIFragment : AutoSaveFragment<FragmentAiTaskBinding>(), FilterViewCallback {
    // The pager's host: a fragment is rebuilt without constructor arguments.
    val imageFragment: AIImageFragment get() = requireParentFragment() as AIImageFragment

    /**
     * Assigned in onFirstViewCreate; onContextItemSelected reads adapter.position, so it must not
     * run before that.
     */
    lateinit var adapter : AITaskAdapter
    /**
     * Created on the first showDetail call and reused after that; downloadImage dismisses it
     * before starting.
     */
    var dialog : CustomBottomSheetDialog? = null
    /**
     * Holds the running download subscription so that onDismiss can stop it when the progress
     * dialog closes.
     */
    private var downloadDisposable : Disposable? = null
    /**
     * Job of the latest load(). load cancels it before starting a new one, so an older response
     * cannot land after a newer request. loadMore jobs are not tracked here.
     */
    var loadScope : Job? = null
    /**
     * The same list instance is handed to AITaskAdapter, so changes here show up after a notify
     * call. onContextItemSelected indexes it by adapter.position.
     */
    var datas = arrayListOf<AITask>()
    var filterController = FilterController()
    /**
     * 1-based. load() resets it to 1.
     */
    var page = 1
    var keywords = ""
    var sort = Request.AITaskOrder.createtime_desc
    /**
     * Either "all" or two transitionToPhpTime values joined by a comma. onFilterMoreComplate
     * compares it as a plain string.
     */
    var time = "all"
    var status = Request.AITaskStatus.all

    internal val refreshDelay = 100
    val binding: FragmentAiTaskBinding
        get() = dataBinding


    override fun createBinding(): FragmentAiTaskBinding {
        return FragmentAiTaskBinding.inflate(layoutInflater)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading()
        setHasOptionsMenu(true)
        // Only an explicit true from the returned "refresh" argument triggers a reload; false or
        // null are ignored.
        observbleReturnArgument<Boolean>("refresh"){
            if(it== true){
                binding.smartRefreshLayout.autoRefresh()
            }
        }
        val title1 = resources.getString(R.string.whole)
        val lists1 = arrayListOf(
            FilterItemList(0,
                resources.getString(
                    R.string.whole
                )
            ),
            FilterItemList(1,
                resources.getString(
                    R.string.submitted
                )
            ),
            FilterItemList(2,
                resources.getString(
                    R.string.success
                )
            ),
            FilterItemList(3,
                resources.getString(
                    R.string.fail
                )
            )
        )
        // Id 0 routes this item to the status branch of onFilterSelected, where list ids 0..3 map
        // to all, submit, success and fail.
        val filterItem1 = FilterItem(0 ,title1 , lists1, )

        val title2 = resources.getString(R.string.submission_time_in_reverse_order)
        val lists2 = arrayListOf(
            FilterItemList(0,
                resources.getString(
                    R.string.submission_time_in_reverse_order
                )
            ),
            FilterItemList(1, resources.getString(R.string.submission_time_in_positive_order))
        )
        // Id 1 routes this item to the sort branch, where 0 means createtime_desc and 1 means
        // createtime_asc.
        val filterItem2 = FilterItem(1 ,title2 , lists2, )



        val thisDay = DateTools.getNowDay()

        val dayChildTimer = FilterMoreItemChildTimerValue(0,
            resources.getString(
                R.string.today
            ), thisDay[0], thisDay[1])
        val thisWeek = DateTools.getNowWeek()
        val weekChildTimer = FilterMoreItemChildTimerValue(1,
            resources.getString(
                R.string.thisWeek
            ),thisWeek[0],thisWeek[1])
        val thisMonth = DateTools.getNowMonth()
        val monthChildTimer = FilterMoreItemChildTimerValue(2,
            resources.getString(
                R.string.this_month
            ),thisMonth[0],thisMonth[1])
        val yearChildTimer = FilterMoreItemChildTimerValue(3,
            resources.getString(
                R.string.choice
            ),thisMonth[0], thisMonth[1], true)

        // Its single timer child has key 0 and selectedId -1. onFilterMoreComplate reads values[0]
        // and treats a negative selectedId as no time filter.
        val filterMoreItem = FilterMoreItem(-1,resources.getString(
            R.string.more
        ),
            arrayListOf(
                FilterMoreItemChildTimer(0, resources.getString(
                    R.string.submission_time_filtering
                ), -1, "", arrayListOf(
                    dayChildTimer, weekChildTimer, monthChildTimer, yearChildTimer
                ))
            ))



        binding.filterView.apply {
            // The Compose content is disposed together with the view's lifecycle, so a recreated
            // fragment view builds the filter bar again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FilterBarContent(filterItem1, filterItem2, filterMoreItem,binding.filterView,this@AIFragment)
            }
        }

        // Every autoRefresh call in this class ends up here, so all filter changes reload from
        // page 1.
        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(RecyclerViewDecoration())
        adapter = AITaskAdapter(datas) { type, item,position , subView->
            if(type== RecyclerViewAllListenerClickType.click){
                // A task still in "submit" status is fetched again together with its position,
                // with a loading dialog shown. Any other status opens the detail sheet directly.
                if(item!!.status== "submit"){
                    loading(dismissListener = IgnoreBooleanCallback)
                    lifecycleScope.launch {
                        fetchTask(item, this@AIFragment, position)
                    }
                }else{
                    showDetail(item)
                }
            }else if(type== RecyclerViewAllListenerClickType.longClick){
                // Menu position 0 is the fixed delete entry with an icon and asks for
                // confirmation. Position 1 uses entry 1 of aiTaskMenu and downloads the image with
                // toPlt = true.
                val lists = resources.getStringArray(R.array.aiTaskMenu).toList()
                val list = arrayListOf(
                    MaterialOptionMenuBean(
                        "删除",
                        resources.getDrawable(R.drawable.ic_delete)
                    ),
                    MaterialOptionMenuBean(lists[1]),
                )
                RecyclerViewPopupMenu.showMenu(requireContext(), subView, list){ adapterView, view, menuPosition, l ->
                    if(menuPosition==0){
                        Dialog.showTips(requireContext(), resources.getString(R.string.are_you_sure_to_delete_unable_to_recover_after_deletion), null, DeleteDialogListener(this@AIFragment, item!!, position))
                    }else if(menuPosition==1){
                        downloadImage(item!!, true)
                    }
                }
            }

        }
        binding.recyclerView.adapter = adapter
        // Triggers the first load through the refresh listener set above.
        binding.smartRefreshLayout.autoRefresh()

        binding.floatingActionButton.setOnClickListener {
            loading(dismissListener = NoOpBooleanCallback)
            lifecycleScope.launch {
                checkFragment(this@AIFragment)
            }
        }

    }
    fun delete(task: AITask,position: Int){
        // Shows a loading dialog, then deleteAITask receives the position so it can remove the
        // row.
        loading(getString(R.string.loadingDefault), dismissListener = DeleteResultCallback)
        lifecycleScope.launch {
            deleteAITask(this@AIFragment, task, position)
        }
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        menu.setHeaderTitle("选项")
        requireActivity().menuInflater.inflate(R.menu.menu_local_plt, menu)
        menu.setHeaderIcon(R.drawable.ic_add_font)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        HXLog.d(item)
        if(item.itemId== R.id.delete){
            HXLog.d("位置:",adapter.position)
            Dialog.showTips(requireContext(), resources.getString(R.string.are_you_sure_to_delete_unable_to_recover_after_deletion), null){
                if(it==Dialog.DialogListenerType.POSITIVE){
                    // Uses adapter.position at the moment the dialog is confirmed, not the value
                    // when the menu opened.
                    val task = datas[adapter.position]
                    delete(task, adapter.position)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterForContextMenu(binding.recyclerView)
    }

    override fun onFilterSelected(value: FilterItem, datas: ArrayList<FilterItem>) {
        HXLog.d("选择的数据",value)
        when(value.id){
            0->{
                // An unknown selectedId leaves the default (all). The list reloads only if the
                // mapped value differs from the current one.
                var status = Request.AITaskStatus.all
                when(value.selectedId){
                    0-> status = Request.AITaskStatus.all
                    1-> status = Request.AITaskStatus.submit
                    2-> status = Request.AITaskStatus.success
                    3-> status = Request.AITaskStatus.fail
                }
                if(this.status!=status){
                    this.status = status
                    binding.smartRefreshLayout.autoRefresh()
                }

            }
            1->{
                var sort = Request.AITaskOrder.createtime_desc
                if(value.selectedId==0){
                    sort = Request.AITaskOrder.createtime_desc
                }else if(value.selectedId==1){
                    sort = Request.AITaskOrder.createtime_asc
                }
                // Reselecting the same order causes no reload.
                if(this.sort!=sort){
                    this.sort= sort
                    binding.smartRefreshLayout.autoRefresh()
                }

            }
        }
    }

    override fun onFilterMoreComplate(values: HashMap<Int, FilterMoreItemChild>) {
        HXLog.d("取值",values)
        val time = values[0] as FilterMoreItemChildTimer
        // A negative selectedId means no range was chosen. This resets the filter to "all" and
        // reloads only if a range was active.
        if(time.selectedId<0){
            if(this.time!="all"){
                this.time = "all"
                binding.smartRefreshLayout.autoRefresh()
            }
        }else{
            val returnTime = time.list[time.selectedId] as FilterMoreItemChildTimerValue
            // Both endpoints are converted and joined with a comma. Choosing the same range again
            // gives an equal string, so no refresh happens.
            val maxTime = DateTools.transitionToPhpTime(returnTime.start)+","+DateTools.transitionToPhpTime(returnTime.end)
            HXLog.d("对比",maxTime,this.time)
            if(maxTime!=this.time){
                this.time = maxTime
                binding.smartRefreshLayout.autoRefresh()
            }
        }

    }

    override fun onFilterMoreCancel() {

    }
    private fun load(){
        // Cancelling first makes the old job fail with CancellationException, which the failure
        // branch below ignores.
        loadScope?.cancel()
        page = 1
        loadScope = lifecycleScope.launch {
            val that = this@AIFragment
            // LoadListCallback handles the successful result. Only failures reach onFailure.
            Request.aiTaskList(page, status = status, order = sort, time = time)
                .awaitResult(LoadListCallback(that))
                .onFailure {
                    // A real error empties the list, shows the error state and ends the refresh as
                    // failed. A cancel from a newer load leaves the state to that load.
                    if(it !is CancellationException){
                        datas.clear()
                        adapter.notifyDataSetChanged()
                        binding.loading.showError()
                        binding.smartRefreshLayout.finishRefresh(false)
                    }
                }
        }

    }
    private fun loadMore(){
        // page is not advanced here. nowPage, for example 2 when page is 1, goes to loadMoreAITasks.
        val nowPage = page +1
        lifecycleScope.launch {
            loadMoreAITasks(nowPage,this@AIFragment)
        }
    }

    fun showDetail(item: AITask){
        if(this.dialog==null){
            this.dialog= CustomBottomSheetDialog(R.layout.layout_ai_task_detail)
        }
        // The sheet is shown first. DetailBinder then binds this item and the fragment to the
        // sheet's views.
        this.dialog!!.show(parentFragmentManager,"detail")
        this.dialog!!.onCallback(DetailBinder(item, this))
    }
    fun onDismiss(){
        // Disposes the download only while it is still active, so repeated dismissals do nothing.
        if(this.downloadDisposable!=null&&!this.downloadDisposable!!.isDisposed){
            this.downloadDisposable!!.dispose()
        }
    }
    fun onPageChanged(){

    }

    //打开切割设置
    private fun goPltSetting(path: String) {
        // This loading dialog has a cancel button, and StopConvertCallback handles dismissal
        // during conversion.
        this@AIFragment.loading(resources.getString(R.string.convert_image), cancelButton = true, dismissListener = StopConvertCallback)
        val bitmap = BitmapFactory.decodeFile(path)
        // Converts the image to a black-and-white print bitmap. It is written as PNG to a fixed
        // cache name, so each conversion overwrites the last file; PNG ignores the quality value.
        val newBitmap = BitmapTools.getPrintBlackWhiteBitmap(bitmap, requireContext())!!
        val compress = FileOutputStream("${FileTools.getChcheDir(requireContext())}/xxx.png").use { newBitmap.compress(Bitmap.CompressFormat.PNG, 1, it) }
        HXLog.d("图片保存地址:",compress, FileTools.getChcheDir(requireContext())+"/xxx.png")
        // Only the decoded source is recycled; newBitmap stays alive for savePltAndGoSetting on
        // the IO dispatcher.
        bitmap.recycle()
        lifecycleScope.launch(Dispatchers.IO) {
            savePltAndGoSetting(newBitmap, this@AIFragment)
        }
    }

    //下载任务
    fun downloadImage(item: AITask, toPlt:Boolean = false){
        // Closes the detail sheet before any download or navigation starts.
        dialog?.dismiss()
        // Returns a local path when the image is already downloaded, which skips the network
        // entirely.
        val localFile = ImageTools.checkDownloadMaterialExist(requireContext(),
            item.img, ImageTools.Type.DOWNLOAD_IMAGE)
        if(localFile!=null){
            if(toPlt){
                goPltSetting(localFile)
            }else{
                this@AIFragment.navController.navigate(R.id.action_AIImageFragment_to_pictureFragment, this@AIFragment.getPictureArguments(localFile))
            }
        }else{
            // Dismissing the progress dialog calls onDismiss, which disposes the download.
            progress(getString(R.string.download_image)) {
                this@AIFragment.onDismiss()
            }
            // Each progress event updates the dialog. lifeOnMain delivers results on the main
            // thread, bound to this fragment's lifecycle.
            downloadDisposable = ImageTools.downloadMaterial(requireContext(),item.img,ImageTools.Type.DOWNLOAD_IMAGE){
                this@AIFragment.setLoadingProgress(it.progress)
                Logger.d("下载进度${it.progress} - ${it.currentSize}")
            }.lifeOnMain(this@AIFragment).subscribe(
                {
                    // On success the dialog closes, and the downloaded path either goes to
                    // conversion or is opened in the picture screen.
                    this@AIFragment.dismiss()
                    if(toPlt){
                        goPltSetting(it)
                    }else{
                        this@AIFragment.navController.navigate(R.id.action_AIImageFragment_to_pictureFragment, this@AIFragment.getPictureArguments(it))
                    }
                    Logger.d("下载完成" + it)
                },{
                    // On failure the dialog closes and a download-failed message is shown; nothing
                    // is retried.
                    Logger.d("下载错误" + it)
                    this@AIFragment.dismiss()
                    this@AIFragment.showMessage(this@AIFragment.getString(R.string.imageDownloadFail))
                }
            )

        }
    }

}
