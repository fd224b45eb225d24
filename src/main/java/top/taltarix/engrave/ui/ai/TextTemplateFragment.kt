/*
 * Lists AI text templates from the server in a paged, pull-to-refresh list, filtered by a
 * three-level category tree and sorted by submission time. The categories are fetched first, given
 * an "All" entry on each level and turned into a filter bar; filter callbacks change cid or order
 * and trigger autoRefresh, which runs load(), while loadMore() appends further pages. The template
 * list object is shared with the adapter, so it is only changed in place and then announced with
 * notifyDataSetChanged. Tapping a template opens a detail dialog whose use button checks the quota
 * and opens the editor matching the configured AI API; submitAi and autoCheckTask poll a submitted
 * task until its status leaves "submit".
 */
package top.taltarix.engrave.ui.ai

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Request.AITextTemplateOrder
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.bean.api.AITextCategory
import top.taltarix.engrave.bean.api.AITextTemplate
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.bean.api.isBackendError
import top.taltarix.engrave.databinding.FragmentTextTemplateBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.RecyclerViewDecoration
import top.taltarix.engrave.ui.setting.AiApi
import top.taltarix.hxlib.FilterView.FilterController
import top.taltarix.hxlib.FilterView.FilterItem
import top.taltarix.hxlib.FilterView.FilterItemList
import top.taltarix.hxlib.FilterView.FilterMoreItem
import top.taltarix.hxlib.FilterView.FilterMoreItemChild
import top.taltarix.hxlib.FilterView.FilterMoreItemChildTimer
import top.taltarix.hxlib.FilterView.FilterMoreItemChildTimerValue
import top.taltarix.hxlib.FilterView.FilterStyle
import top.taltarix.hxlib.FilterView.FilterViewCallback
import top.taltarix.hxlib.FilterView.filterView
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.tool.HXLog

class TextTemplateFragment : AutoSaveFragment<FragmentTextTemplateBinding>(), FilterViewCallback {
    // The pager's host: a fragment is rebuilt without constructor arguments.
    val aiImageFragment: AIImageFragment get() = requireParentFragment() as AIImageFragment
    /**
     * Built in onFirstViewCreate around datas; item taps go to showDetail.
     */
    lateinit var adapter: AITextTemplateAdapter
    /**
     * Set in localCates only, so getCateFilterItem and the filter callbacks must not run before
     * the categories have loaded.
     */
    lateinit var cates: ArrayList<AITextCategory>

    /**
     * Category id sent with every list request; it starts at 0, which is also the id of every
     * prepended "All" entry.
     */
    var cid:Int = 0
    /**
     * Polling subscription from autoCheckTask; disposing it ends the polling and, through
     * doOnDispose, reloads the list.
     */
    var dispose: Disposable? = null

    /**
     * Its listener is how onFilterSelected pushes rebuilt level 1 and level 2 items into the
     * filter bar.
     */
    private val filterController=FilterController()
    var filterDatas=ArrayList<FilterItem>()
    /**
     * One-based; load() resets it to 1 and loadMore() raises it only after a successful response,
     * so a failed page is requested again next time.
     */
    var page=1
    /**
     * Only load() passes this; loadMore() passes no size, so the request's own default applies
     * there.
     */
    var pagesize=10
    var order:AITextTemplateOrder=AITextTemplateOrder.createtime_desc
    var time:String="all"
    /**
     * Delay handed to the refresh layout's finishRefresh and finishLoadMore calls.
     */
    internal val refreshDelay = 100
    /**
     * The adapter holds this same object, so it must be cleared and refilled rather than
     * reassigned.
     */
    var datas = ArrayList<AITextTemplate>()
    /**
     * Job of the latest load(); the next load() cancels it so a late first-page response cannot
     * overwrite newer results.
     */
    var loadScope: Job? = null

    val binding: FragmentTextTemplateBinding
        get() = dataBinding

    override fun createBinding(): FragmentTextTemplateBinding =FragmentTextTemplateBinding.inflate(layoutInflater)

    override fun createView(): View =binding.root
    /**
     * Listeners are wired before the categories load because localCates ends with autoRefresh,
     * which fires the refresh listener; a failed category request closes the screen, since no
     * filter can be built.
     */
    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        setHasLoading();
        // When a screen returns "refresh" as true, the host pager is asked to refresh its task
        // page.
        observbleReturnArgument<Boolean>("refresh") {
            if (it==true){
                aiImageFragment.changeRefreshTask()
            }
        }
        binding.smartRefreshLayout.setOnRefreshListener { load() }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadMore() }

        binding.recyclerView.layoutManager= LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false);
        binding.recyclerView.addItemDecoration(RecyclerViewDecoration())
        adapter=AITextTemplateAdapter(datas,application.aiApi){ aiTextTemplate, i ->
            showDetail(aiTextTemplate!!)
        }
        binding.recyclerView.adapter=adapter;
        loading(resources.getString(R.string.loadCates)){}
        lifecycleScope.launch {
            Request.textTemplateCate().awaitResult {
                dismiss()
                localCates(it)
            }.onFailure{
                dismiss()
                showMessage(getString(R.string.cateLoadFail))
                navController.navigateUp()
            }
        }


    }

    fun onPageChanged(){

    }

    /**
     * Mutates the given tree in place. Example: server list [A(id 5) with child B(id 7) with child
     * C(id 9)] becomes [All(0), A]; A's children [All(0, 5), B]; B's children [All(0, 7), C]. The
     * new top-level All also gets an All child, which in turn gets its own All child.
     */
    internal fun localCates(cateList:ArrayList<AITextCategory>){
        // Prepend an "All" entry on each of the three category levels
        cateList.add(0,AITextCategory(0,0,"全部","All",1,"normal",0,0, arrayListOf()))
        for(cate in cateList){
            if(cate.child==null){
                cate.child= arrayListOf()
            }
            cate.child!!.add(0,AITextCategory(0,cate.id,"全部","All",1,"normal",0,0,
                arrayListOf()))
            // Iterates after the insert, so the new "All" at this level also receives an "All"
            // child.
            for(c in cate.child!!){
                if(c.child==null){
                    c.child= arrayListOf()
                }
                c.child!!.add(0,AITextCategory(0,c.id,"全部","All",1,"normal",0,0, arrayListOf()))
            }
        }
  
        cates=cateList
        // Initially cates.first() is the top "All" (id 0), so levels 1 and 2 are both built from
        // getCateFilterItem(0, …) and each shows only an "All" choice.
        binding.filterView.setContent {
            var data= arrayListOf<Any>()
            val imgList=arrayListOf<FilterItemList>()
            for(cate in cates){
                // Names follow the app's resolved language: name_en for English, name otherwise.
                val language=application.getRealLanguage(requireContext());
                val name= if (language==Language.EN) cate.name_en else cate.name
                imgList.add(FilterItemList(cate.id,name))
            }

            // The FilterItem ids 0, 1 and 2 are the level numbers that onFilterSelected switches
            // on.
            filterDatas=arrayListOf<FilterItem>(FilterItem(0,getString(R.string.whole), imgList,0,0),
                getCateFilterItem(cates.first().id,1),getCateFilterItem(cates.first().child!!.first().id,2))

            // The sort child has id 0 with values 0 (newest first) and 1 (oldest first);
            // onFilterMoreComplate reads it as values[0] and maps its selectedId to the order.
            var timeChilds= arrayListOf(FilterMoreItemChildTimer(0,resources.getString(R.string.sort),0,"",
                arrayListOf(FilterMoreItemChildTimerValue(0,getString(R.string.submission_time_in_reverse_order),0,0), FilterMoreItemChildTimerValue(1,getString(R.string.submission_time_in_positive_order),0,0)),false,false));
   
            val more= FilterMoreItem(-1,getString(R.string.more),timeChilds)

            val style= FilterStyle(Color.Black, Color(resources.getColor(R.color.primary)), Color(resources.getColor(R.color.primary)))
            filterView(filterDatas,more, style, this,filterController,binding.content)

        }
        binding.smartRefreshLayout.autoRefresh()

    }

    /**
     * Depth-first search over the three levels for the first category with this id, returned as a
     * filter item listing its children under level topId. Because every "All" has id 0 and the top
     * "All" comes first, id 0 resolves to the top "All", whose children are just one "All".
     */
    private fun getCateFilterItem(id:Int,topId:Int):FilterItem{
        HXLog.d("获取分类:",id,topId,cates)
        for(cate in cates){
            if (id==cate.id){
                return getFilterItem(cate,topId)
            }
            for(c in cate.child!!){
                if(id==c.id){
                    return getFilterItem(c,topId);
                }
                for(cc in c.child!!){
                    if(id==cc.id){
                        return getFilterItem(cc,topId);
                    }
                }
            }
        }
        // Unknown id: a level with no choices.
        return FilterItem(topId,getString(R.string.whole), arrayListOf(),0,0);
    }

    private fun getFilterItem(cate:AITextCategory,topId: Int): FilterItem {
        val imgList=arrayListOf<FilterItemList>()
        for(child in cate.child!!){
            val language=application.getRealLanguage(requireContext());
            val name= if (language==Language.EN) child.name_en else child.name
            imgList.add(FilterItemList(child.id,name))
        }

        // The last argument is the parent id of the category whose children are listed.
        return FilterItem(topId,getString(R.string.whole),imgList,0,cate.pid);
    }

    private fun getParentCate(id:Int):AITextCategory?{
        for(cate in cates){
            if (cate.id==id){
                return null
            }
            for(c in cate.child!!){
                if(cate.id==id){
                    return cate
                }
                for(cc in c.child!!){
                    if(cc.id==id){
                        return cc
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds a non-cancelable dialog, so only its buttons close it; only the use button goes on to
     * goEdit. Use counts above 1000 show as "1000+" followed directly by the label, e.g. 1500 →
     * "1000+<apply>", while 42 → "42 <apply>".
     */
    private fun showDetail(data: AITextTemplate){
        val viewDialog=layoutInflater.inflate(R.layout.layout_text_template_dialog,null,false)
        val textViewTitle=viewDialog.findViewById<TextView>(R.id.textViewTitle)
        val textViewSubtitle=viewDialog.findViewById<TextView>(R.id.textViewSubtitle)
        val textViewUseCount=viewDialog.findViewById<TextView>(R.id.textViewUseCount)
        val buttonEditUse=viewDialog.findViewById<TextView>(R.id.buttonEditUse)
        val buttonUse=viewDialog.findViewById<TextView>(R.id.buttonUse)
        val buttonOk=viewDialog.findViewById<TextView>(R.id.buttonOk)
        // The title language follows the selected AI API, not the app language.
        if (application.aiApi==AiApi.APISPACE){
            textViewTitle.text=data.text
        }else{
            textViewTitle.text=data.text_en
        }
        textViewSubtitle.text= FormatterUtils.formatDate( data.createtime,FormatterUtils.dateTimeSecondsFormat)
        textViewUseCount.text=if (data.usecount>1000) "1000+"+resources.getString(R.string.apply) else data.usecount.toString()+" "+resources.getString(R.string.apply)

        val dialog=AlertDialog.Builder(requireContext()).setView(viewDialog).setCancelable(false).create()
        dialog.show()
        buttonOk.setOnClickListener {
            dialog.dismiss()
        }
        buttonUse.setOnClickListener {
            dialog.dismiss()
            goEdit(data)

        }
        buttonEditUse.setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * Asks the server for the remaining quota, then passes that result and the template to the
     * editor of the selected API; a backend error is shown as the daily limit being used up, any
     * other failure as a network problem.
     */
    private fun goEdit(data: AITextTemplate){
        loading {}
        lifecycleScope.launch {
            Request.check().awaitResult {
                HXLog.d(it.count)
                dismiss()
                val args=Bundle()
                args.putSerializable("count",it)
                args.putSerializable("template",data)
                if (application.aiApi==AiApi.APISPACE){
                    navController.navigate(R.id.action_AIImageFragment_to_newApispaceFragment,args)
                }else{
                    navController.navigate(R.id.action_AIImageFragment_to_newStabilityFragment,args)
                }

            }.onFailure{
                if (isBackendError(it)){
                    showMessage(resources.getString(R.string.the_available_limit_on_that_day_has_been_used_up_please_try_again_tomorrow))
                }else{
                    showMessage(resources.getString(R.string.request_failed_there_may_be_network_issues))
                }
                HXLog.d("error:",it)
                dismiss()
            }
        }
    }

    /**
     * Fills "%max" with maxCount and "%count" with the remainder, e.g. max 5 and count 2 show 3
     * remaining. Submission needs 1 to 500 characters after trimming; otherwise the dialog stays
     * open with a message.
     */
    private fun openAddDialog(data: AITextTemplate,count:Int,maxCount:Int) {
        var view=layoutInflater.inflate(R.layout.layout_add_ai_task,null,false)
        var dialog= androidx.appcompat.app.AlertDialog.Builder(requireContext()).setTitle("新建AI任务").setView(view).create()
        var editTextView=view.findViewById<EditText>(R.id.editTextView)
        var textViewCount=view.findViewById<TextView>(R.id.textViewCount)
        var textContent=resources.getString(R.string.daily_limit_once_remaining_once_today)
        textViewCount.text=textContent.replace("%max",maxCount.toString()).replace("%count",(maxCount-count).toString())
        var btnSubmit=view.findViewById<TextView>(R.id.buttonSure)
        var btnCancel=view.findViewById<TextView>(R.id.buttonCancel)
        editTextView.setText(data.text)
        btnSubmit.setOnClickListener {
            var text=editTextView.text.toString().trim()
            if(text.isNotEmpty() && text.length<=500){
                dialog.dismiss()
                submitAi(text,data)
            }else{
                showMessage(getString(R.string.descriptor_length_1500_characters))
            }

        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Sends the text with the template id; the returned task starts polling in autoCheckTask.
     */
    private fun submitAi(text:String,data: AITextTemplate){
        loading {}
        lifecycleScope.launch {
            Request.submitAI( text, data.id).awaitResult {
                dismiss()
                autoCheckTask(it);
            }.onFailure{
                dismiss()
                showMessage(getMsg(it))
            }

        }

    }

    /**
     * checkObservable emits one task and completes; the 2-second delay (errors delayed too),
     * repeat and retry turn that into a poll every two seconds plus request time that survives
     * failures. The first status other than "submit" closes the loading dialog and disposes, which
     * reloads the list; the dialog's callback disposes when passed true. Example: statuses submit,
     * submit, done stop on the third poll.
     */
    internal fun autoCheckTask(task: AITask){
        loading(getString(R.string.expected_to_return_results_in_around_6_seconds_please_be_patient_and_wait)){ if (it) dispose?.dispose() }
        // Subscribe returns on the main thread before any result can be delivered there, so
        // dispose is already set when the first status check runs.
        this.dispose=checkObservable(task)
            .doOnError{
            }
            .doOnNext {
            }
            .delay(2,TimeUnit.SECONDS,true)
            .subscribeOn(Schedulers.io())
            .repeat()
            .retry()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                binding.smartRefreshLayout.autoRefresh();
            }
            .subscribe(
                {
                    if (it.status!="submit"){
                        dismiss()
                        dispose?.dispose()
                    }

                },
            )

    }

    /**
     * Each subscription, including every repeat and retry, launches a new refreshTask request in
     * the fragment's lifecycle scope; the onComplete after an error is ignored by the emitter
     * because the stream has already ended.
     */
    private fun checkObservable(task: AITask): Observable<AITask> {
        return Observable.create<AITask> { emitter ->
            lifecycleScope.launch {
                Request.refreshTask(task.id).awaitResult {
                    emitter.onNext(it)
                    emitter.onComplete()
                }.onFailure{
                    // the polling may be disposed already (screen left, task done): then the failure, such as
                    // the cancelled request, is dropped instead of going to RxJava's crash handler
                    emitter.tryOnError(it)
                    emitter.onComplete()
                }
            }
        }.subscribeOn(Schedulers.io())

    }
    /**
     * Replaces the list with page 1 for the current cid, order and time, showing the empty state
     * when the page has no items.
     */
    private fun load(){
        loadScope?.cancel()
        page=1
        loadScope=lifecycleScope.launch {
            Request.textTemplateList(cid,page,pagesize,order,time).awaitResult {
                datas.clear()
                if (it.list.isEmpty()){
                    binding.loading.showEmpty()
                }else{
                    datas.addAll(it.list)
                    binding.loading.showContent()
                }
                adapter.notifyDataSetChanged()
                binding.smartRefreshLayout.finishRefresh(refreshDelay)
            }.onFailure{
                // Cancellation comes from a newer load() via loadScope, whose own result will
                // update the list and finish the refresh, so it is ignored here.
                if (it !is CancellationException){
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    binding.loading.showError()
                    binding.smartRefreshLayout.finishRefresh(false)
                }
            }
        }
    }
    /**
     * Appends the next page; an empty page marks the end so the layout stops asking for more.
     */
    private fun loadMore(){
        val tmpPage=page+1
        lifecycleScope.launch {
            Request.textTemplateList(cid,tmpPage,order = order,time = time).awaitResult{
                page=tmpPage
                if (it.list.isEmpty()){
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }else{
                    datas.addAll(it.list)
                    adapter.notifyDataSetChanged()
                    binding.smartRefreshLayout.finishLoadMore(refreshDelay)
                }
            }.onFailure{
                binding.smartRefreshLayout.finishLoadMore(false)
            }
        }
    }

    /**
     * Here datas is the parameter holding the filter levels in order, not the template list.
     * Choosing "All" (0) on a level falls back to the selection of the level above, e.g. level 1
     * "All" under top category 5 gives cid 5. Level 0 rebuilds levels 1 and 2, level 1 rebuilds
     * level 2, and the list reloads only when cid changes.
     */
    override fun onFilterSelected(value: FilterItem, datas: java.util.ArrayList<FilterItem>) {
        var newCid=0
        if(value.id==0){
            newCid=value.selectedId
            // Defaults to the first entry when no entry matches selectedId.
            var l0=value.list.first()
            for (o in value.list){
                if(o.id==value.selectedId){
                    l0=o
                }
            }
            var d1=getCateFilterItem(l0.id,1)
            // Id 0 yields the top "All" children, resetting level 2 to a single "All" choice.
            var d2=getCateFilterItem(0,2)
            HXLog.d("哈哈",l0.id,d1.id,d2.id)
            filterController.listener?.let {
                HXLog.d("回调了吗")
                it.invoke(d1)
                it.invoke(d2)

            }
        }else if(value.id==1){
            newCid=value.selectedId
            if(value.selectedId==0){
                newCid=datas.first().selectedId
            }
            var l1=value.list.first()
            for (o in value.list){
                if(o.id==value.selectedId){
                    l1=o
                }
            }
            var d2=getCateFilterItem(l1.id,2)
            filterController.listener?.let {
                it.invoke(d2)
            }
        }else if(value.id==2){
            newCid=value.selectedId
            if(newCid==0){
                newCid=datas[1].selectedId
                if(newCid==0){
                    newCid=datas.first().selectedId
                }
            }
        }
        if(newCid!=cid){
            cid=newCid
            binding.smartRefreshLayout.autoRefresh()
        }



    }

    override fun onFilterMoreCancel() {
    }

    /**
     * selectedId 0 maps to newest first and any other value to oldest first; the list reloads only
     * when the order changes.
     */
    override fun onFilterMoreComplate(values: HashMap<Int, FilterMoreItemChild>) {
        var v1=values[0] as FilterMoreItemChildTimer
        var newTime= AITextTemplateOrder.createtime_desc
        when(v1.selectedId){
            0->newTime= AITextTemplateOrder.createtime_desc
            else->newTime= AITextTemplateOrder.createtime_asc
        }
        if (newTime!=order){
            order=newTime
            binding.smartRefreshLayout.autoRefresh()
        }

    }


}
