/*
 * Shows the signed-in user's shared plt materials in a two-column grid that can be filtered by
 * category, sort order, upload time and audit state, or searched by keyword. onFirstViewCreate
 * wires every listener first and then loads the categories; only after they arrive does
 * autoRefresh start the first load. Every filter change writes one of cid, keywords, sort, time or
 * auditState and then goes through loadAutoRefresh. load and loadMore share page and the datas
 * list that backs the adapter. Tapping an item opens a detail sheet whose print button downloads
 * the plt and opens plt settings, and a long press offers edit or delete.
 */
package top.taltarix.engrave.ui.user.plt

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.Formatter
import android.util.Size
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
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentUserSharedPltMaterialBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.GridRecyclerViewDecoration
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.ui.user.tools.UserSharedPlt
import top.taltarix.engrave.ui.user.view.DetailView
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.RecyclerViewAllListenerClickType
import top.taltarix.hxlib.cate.RadioViewKeys
import top.taltarix.hxlib.cate.TimeRadioViewKeys
import top.taltarix.hxlib.getScreenSize
import top.taltarix.hxlib.setOnHandleBackPressed
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.view.Dialog
import top.taltarix.hxlib.view.MaterialOptionMenuBean
import top.taltarix.hxlib.view.RecyclerViewPopupMenu

/**
 * notifyDataSetChanged is used on purpose by load and loadMore, which replace or extend the whole
 * list.
 */
@SuppressLint("NotifyDataSetChanged")
class UserSharedPltMaterialFragment :
    AutoSaveFragment<FragmentUserSharedPltMaterialBinding>(),
    SearchView.OnQueryTextListener {

    val viewModel by viewModels<UserSharedPltMaterialViewModel>()

    private var _binding: FragmentUserSharedPltMaterialBinding? = null
    /**
     * Every view access below goes through this getter, which returns the binding the base class
     * built from createBinding.
     */
    val binding: FragmentUserSharedPltMaterialBinding get() = dataBinding

    /**
     * Inflates without a parent; createView hands the resulting root to the base class.
     */
    override fun createBinding(): FragmentUserSharedPltMaterialBinding {
        return FragmentUserSharedPltMaterialBinding.inflate(layoutInflater)
    }

    override fun createView(): View = binding.root

    /**
     * Assigned only after the categories load successfully, so it is uninitialised when loading
     * fails.
     */
    lateinit var cateAdapter: MaterialCateAdapter

    /**
     * Category id sent with every request; a category selection reloads only when its id differs
     * from this value.
     */
    var cid = 0
    lateinit var adapter: UserSharedPltAdapter
    /**
     * Job of the running refresh, kept so a newer load cancels it; loadMore jobs are not tracked
     * here.
     */
    var loadScope: Job? = null

    /**
     * Last page merged into datas: load resets it to 1, and loadMore raises it only after a
     * successful response.
     */
    var page = 1
    var keywords = ""
    var sort: Sort = Sort.default
    /**
     * Either "start,end" built from two DateTools.transitionToPhpTime values or an empty string
     * when no time filter is chosen.
     */
    var time = ""
    var auditState: State = State.normal

    /**
     * value is the sort field sent to the server; default and uploadTime both send "createtime",
     * yet switching between them still counts as a change in the filter listener because the enum
     * entries differ.
     */
    enum class Sort(val value: String) {
        default("createtime"),
        uploadTime("createtime"),
        download("use_count")
    }

    /**
     * value is sent as the audit state; the filter maps "audit passed" and any unknown selection
     * to normal.
     */
    enum class State(val value: String) {
        normal("normal"),
        audit("audit"),
        fail("fail")
    }

    /**
     * Shared with the adapter and changed in place by load, loadMore and delete, so every change
     * must be followed by a notify call.
     */
    var datas = ArrayList<UserSharedPlt>()

    lateinit var cates: ArrayList<MaterialCate>

    /**
     * Passed to finishRefresh and finishLoadMore as the delay before the header or footer closes.
     */
    internal val refreshDelay = 10

    /**
     * Created on the first tap and reused for every later detail view.
     */
    private var dialog: CustomBottomSheetDialog? = null

    /**
     * Listeners are attached before the category coroutine calls autoRefresh, so the first refresh
     * already reaches load().
     */
    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        // 无论何时都设置加载UI
        setHasLoading()
        // 设置刷新监听
        binding!!.smartRefreshLayout.setOnRefreshListener {
            // Both pull-to-refresh and autoRefresh() end up here, and so does every filter change
            // routed through loadAutoRefresh.
            load()
        }
        binding!!.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        // 设置语言
        binding!!.cateView.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")

        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.recyclerView.addItemDecoration(GridRecyclerViewDecoration(resources.getDimensionPixelSize(R.dimen.materialMarginLeft), resources.getDimensionPixelSize(R.dimen.materialMarginTop)))
        // Click opens the detail sheet; long click opens a popup menu anchored on the item's image
        // view.
        adapter = UserSharedPltAdapter(datas) { type, item, position, imageView ->
            if (type == RecyclerViewAllListenerClickType.click) {
                setDialogDetail(item)
            } else if (type == RecyclerViewAllListenerClickType.longClick) {
                val items = resources.getStringArray(R.array.userMaterialOptionMenu).toList()
                val menuList = arrayListOf<MaterialOptionMenuBean>(
                    MaterialOptionMenuBean(getString(R.string.menuEdit), resources.getDrawable(R.drawable.outline_edit_24)),
                    MaterialOptionMenuBean(getString(R.string.delete), resources.getDrawable(R.drawable.ic_delete))
                )
                // Menu position 0 opens the edit screen with the item id; position 1 asks for
                // delete confirmation.
                RecyclerViewPopupMenu.showMenu(requireContext(), imageView, menuList) { adapterView, view2, menuPosition, id ->
                    when (menuPosition) {
                        0 -> {
                            val bundle = Bundle()
                            bundle.putInt("id", item.id)
                            navController.navigate(R.id.action_userPltMaterialFragment_to_editSharedPltMaterialFragment, bundle)
                        }
                        1 -> showTips(item, position)
                    }
                }
            }
        }

        binding!!.recyclerView.adapter = adapter

        // 获取分类
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading(getString(R.string.loadCates)) {

                }
            }
            val t = mainViewModel.pltCates()
            withContext(Dispatchers.Main) {
                dismiss()
                // 如果分类获取失败直接返回上一级
                if (t == null) {
                    showMessage(getString(R.string.cateLoadFail))
                    navController.navigateUp()
                    return@withContext
                } else {
                    // 成功
                    cates = t
                    cateAdapter = MaterialCateAdapter(cates)
                    binding!!.cateView.setAdapter(cateAdapter)
                    // 第一次自动加载数据
                    binding!!.smartRefreshLayout.autoRefresh()
                }
            }
        }

        // 处理筛选
        binding!!.cateView.addMoreRadioView(getString(R.string.sortingMode), arrayOf(getString(R.string.uploadTime)))
        binding!!.cateView.addTimeRadioView(getString(R.string.filterUploadTime), arrayOf(getString(R.string.today), getString(R.string.thisWeek)))
        binding!!.cateView.addMoreRadioView(getString(R.string.auditStatus), arrayOf(getString(R.string.auditing), getString(R.string.auditPass), getString(R.string.auditFail)))

        // Only id 1 is handled; the selections are converted and applied together.
        binding!!.cateView.setMoreCateListener { id, data ->
            if (id == 1) {
                // 处理
                val s = data[0][RadioViewKeys.selected.name]
                val timeDefault = data[1][TimeRadioViewKeys.selected.name]
                val stateDefault = data[2][TimeRadioViewKeys.selected.name]
                // Example: selected "0" gives Sort.uploadTime, so "createtime" is sent; 1 gives
                // download ("use_count"); anything else gives default.
                val _sort = when (s!!.toInt()) {
                    0 -> Sort.uploadTime
                    1 -> Sort.download
                    else -> Sort.default
                }
                // start and end are used only for time selection 2, the custom range.
                val start = data[1][TimeRadioViewKeys.start.name]!!.toLong()
                val end = data[1][TimeRadioViewKeys.end.name]!!.toLong()
                // 0 is today and 1 is this week, each a two-element range from DateTools; 2 is the
                // picked range; every case is joined as "start,end", and any other value clears
                // the time filter.
                val _time = when (timeDefault!!.toInt()) {
                    0 -> DateTools.getNowDay().run { "${DateTools.transitionToPhpTime(this[0])},${DateTools.transitionToPhpTime(this[1])}" }
                    1 -> DateTools.getNowWeek().run { "${DateTools.transitionToPhpTime(this[0])},${DateTools.transitionToPhpTime(this[1])}" }
                    2 -> "${DateTools.transitionToPhpTime(start)},${DateTools.transitionToPhpTime(end)}"
                    else -> ""
                }
                // 0 is auditing (audit) and 2 is failed (fail); 1, audit passed, and any other
                // value fall back to normal.
                val _state = when (stateDefault!!.toInt()) {
                    0 -> State.audit
                    2 -> State.fail
                    else -> State.normal
                }
                // Confirming the same filters again leaves the list untouched; any difference
                // stores all three values and reloads.
                if ((this.sort != _sort) || (_time != time) || (_state != auditState)) {
                    sort = _sort
                    time = _time
                    auditState = _state
                    // 刷新
                    loadAutoRefresh()
                }
            }
        }

        // Opens the SearchView expanded, with a visible submit button and the keyboard's search
        // action.
        binding!!.searchView.setIconified(false);
        binding!!.searchView.setIconifiedByDefault(true);
        binding!!.searchView.onActionViewExpanded();
        binding!!.searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding!!.searchView.setSubmitButtonEnabled(true)
        binding!!.searchView.setOnQueryTextListener(this@UserSharedPltMaterialFragment);
        // SearchView does not submit an empty query by itself, so an empty search is sent here by
        // hand to clear the keyword filter.
        val searchButton = binding!!.searchView.findViewById<ImageView>(com.king.zxing.R.id.search_go_btn)
        // 为SearchView的搜索按钮设置触摸事件监听器
        searchButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_UP) {
                    // 获取EditText的内容
                    val query = binding!!.searchView.query
                    if (query.isEmpty()) {
                        onQueryTextSubmit("")
                    }
                }
                // Returning false lets the normal click handling continue, which submits non-empty
                // queries through onQueryTextSubmit.
                return false
            }
        })
        val searchText = binding!!.searchView.findViewById<EditText>(com.king.zxing.R.id.search_src_text)

        // An empty field submits "" directly; otherwise clicking the search button lets SearchView
        // submit the text; returning true consumes the key action.
        searchText.setOnEditorActionListener { v, actionId, event ->
            val query = binding!!.searchView.query
            if (query.isEmpty()) {
                onQueryTextSubmit("")
            } else {
                searchButton.performClick()
            }
            true
        }

        // Back first closes the open filter panel and only leaves the screen when the panel is
        // closed.
        setOnHandleBackPressed {
            if (binding!!.cateView.isShowing) {
                binding!!.cateView.dismiss()
            } else {
                navController.navigateUp()
            }
        }

        // 处理分类
        binding!!.cateView.setOnSelectChanged { cate, position ->
            if (!(cate.id == cid)) {
                this@UserSharedPltMaterialFragment.cid = cate.id
                loadAutoRefresh()
            }
        }

        // Result posted back on the saved state handle by the edit screen; it is only logged here.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<UserMaterialChangeType>(fragmentTransferParamKey)?.observe(navController.currentBackStackEntry!!) {
            Logger.d("获取到返回值" + it)
        }

    }

    /**
     * While a refresh is running, load() is called directly so the new parameters are fetched at
     * once; load cancels the earlier request.
     */
    private fun loadAutoRefresh() {
        // 如果正在刷新就调用加载方法
        if (binding!!.smartRefreshLayout.state == RefreshState.Refreshing) {
            load()
        } else {
            binding!!.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * The filter panel stays disabled until the request ends, so parameters cannot change
     * mid-request.
     */
    private fun load() {
        binding!!.cateView.setEnabled(false)
        loadScope?.cancel()
        page = 1
        loadScope = lifecycleScope.launch {
            // The block runs only on success and replaces the list; an empty page shows the empty
            // state instead of the content.
            val result = Request.userSharedPlts(page, cid, keywords, sort.value, time, auditState).awaitResult {
                datas.clear()
                if (it.list.isEmpty()) {
                    binding!!.loading.showEmpty()
                } else {
                    datas.addAll(it.list)
                    binding!!.loading.showContent()
                }
                adapter.notifyDataSetChanged()
                // 结束刷新
                binding!!.smartRefreshLayout.finishRefresh(refreshDelay)
                binding!!.cateView.setEnabled(true)
            }
            // A CancellationException means a newer load replaced this one, so only the panel is
            // re-enabled and the newer load owns the list and header.
            val t = result.exceptionOrNull()
            if (t != null) {
                binding!!.cateView.setEnabled(true)
                if (t !is CancellationException) {
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    // 加载失败
                    binding!!.loading.showError()
                    binding!!.smartRefreshLayout.finishRefresh(false)
                }
            }
        }
    }

    /**
     * Example: with page 2 it requests page 3; on success page becomes 3 even when the list is
     * empty, which marks that there is no more data.
     */
    fun loadMore() {
        val tempPage = page + 1
        lifecycleScope.launch {
            val result = Request.userSharedPlts(tempPage, cid, keywords, sort.value, time, auditState).awaitResult {
                page = tempPage
                // 没有更多数据
                if (it.list.isEmpty()) {
                    binding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    datas.addAll(it.list)
                    adapter.notifyDataSetChanged()
                    binding!!.smartRefreshLayout.finishLoadMore(refreshDelay)
                }
            }
            // On failure page is unchanged, so the next load-more asks for the same page again.
            if (result.exceptionOrNull() != null) {
                binding!!.smartRefreshLayout.finishLoadMore(false)
            }
        }
    }

    /**
     * The sheet's views exist only after it is shown, so they are filled in the callback with this
     * material each time.
     */
    fun setDialogDetail(material: UserSharedPlt) {
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(R.layout.layout_user_shared_plt_material_detail)
        }
        dialog!!.show(parentFragmentManager, "detail")
        dialog!!.onCallback {
            val imageViewOrigin = dialog!!.findViewById<ImageView>(R.id.imageViewOrigin)
            Glide.with(this@UserSharedPltMaterialFragment).load(Url.BASE_URL_IMG + material.thumb).into(imageViewOrigin)
            val detailViewSize = dialog!!.findViewById<DetailView>(R.id.detailViewSize)
            val detailViewUploadTime = dialog!!.findViewById<DetailView>(R.id.detailViewUploadTime)
            val detailViewTitle = dialog!!.findViewById<TextView>(R.id.detailViewTitle)
            val detialViewUseCount = dialog!!.findViewById<DetailView>(R.id.detailViewUseCount)
            val detailViewMaterialType = dialog!!.findViewById<DetailView>(R.id.detailViewMaterialType)
            // Use count is shown as the number followed by the localized "times" suffix.
            detialViewUseCount.setValue(material.use_count.toString() + getString(R.string.times))
            detailViewMaterialType.setValue(getString(R.string.sharedMaterial))
            detailViewTitle.text = material.title
            detialViewUseCount.setValue(material.use_count.toString() + getString(R.string.times))
            // size is in bytes and is formatted into a readable unit.
            detailViewSize.setValue(Formatter.formatFileSize(requireContext(), material.size))
            detailViewUploadTime.setValue(FormatterUtils.formatDate(material.createtime, FormatterUtils.dateTimeSecondsFormat))
            val buttonPrint = dialog!!.findViewById<Button>(R.id.buttonPrint)
            // The sheet is closed before the download so that only the progress dialog is visible.
            buttonPrint.setOnClickListener {
                dialog!!.dismiss()
                // 准备下载plt
                downloadPlt(material)
            }
        }
    }

    /**
     * Kept so onDismiss can cancel a running download.
     */
    private var downloadDisposable: Disposable? = null

    /**
     * Skips the network when both the plt and its rendered image are already stored; otherwise it
     * downloads, renders and then navigates.
     */
    private fun downloadPlt(item: UserSharedPlt) {
        Logger.d(item)
        // 检查plt在本地是否存在
        val localPlt = ImageTools.checkDownloadMaterialExist(requireContext(), item.plt, ImageTools.Type.DOWNLOAD_PLT)
        // 检查图片在本地是否存在
        val localImage = ImageTools.checkPltImageExist(requireContext(), item.plt)
        if (localImage != null && localPlt != null) {
            // 不需要下载
            val bundle = Bundle()
            bundle.putSerializable("plt", PltParam(plt = localPlt, image = localImage))
            navController.navigate(R.id.action_userPltMaterialFragment_to_pltSettingFragment, bundle)
            return
        }
        // Closing the progress dialog cancels the download through onDismiss.
        progress(getString(R.string.download_plt)) {
            onDismiss()
        }
        downloadDisposable = ImageTools.downloadMaterial(requireContext(), item.plt, ImageTools.Type.DOWNLOAD_PLT) {
            // 设置进度
            setLoadingProgress(it.progress)
            Logger.d("下载进度" + it.progress + " - " + it.currentSize)
        }.flatMap { it ->
            try {
                // 下载完成，先预处理plt
                val savePath = ImageTools.getDownloadPath(requireContext(), item.plt, ImageTools.Type.PLT_IMAGE) ?: throw Throwable("plt图片名称格式错误")
                val size = Size(requireContext().getScreenSize().width, requireContext().getScreenSize().height)
                PltUtils.savePltImage(savePath, it, size = size) ?: throw Throwable("图片保存失败")
                Observable.just(PltParam(plt = it, image = savePath))
            } catch (e: Exception) {
                Observable.error(e)
            }
        }.lifeOnMain(this).subscribe({
            // 下载完成
            dismiss()
            val bundle = Bundle()
            bundle.putSerializable("plt", it)
            navController.navigate(R.id.action_userPltMaterialFragment_to_pltSettingFragment, bundle)
            Logger.d("下载并且处理完成" + it)
        }, {
            Logger.d("下载错误" + it)
            // 下载失败
            dismiss()
            showMessage(getString(R.string.pltDownloadFail))
        })
    }

    /**
     * Does nothing when no download was started or it has already finished or been cancelled.
     */
    fun onDismiss() {
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
            downloadDisposable!!.dispose()
        }
    }

    /**
     * Only the positive button deletes; any other answer leaves the item in place.
     */
    private fun showTips(item: UserSharedPlt, position: Int) {
        Dialog.showTips(requireContext(), getString(R.string.deleteMaterialPrompt), null) { listenerType ->
            if (listenerType == Dialog.DialogListenerType.POSITIVE) {
                delete(item, position)
            }
        }
    }

    /**
     * position is the adapter position captured at long-press time, and the list is changed only
     * after the server confirms the delete.
     */
    private fun delete(item: UserSharedPlt, position: Int) {
        loading(getString(R.string.loadingDefault)) {}
        lifecycleScope.launch {
            val result = Request.userMaterialDelete(item.id, Request.UserMaterial.SHARED_PLT).awaitResult {
                datas.remove(item)
                adapter.notifyItemRemoved(position)
                // Example: with five items, deleting position 1 leaves four, so items 1 to 3
                // (count 3) are rebound with their new positions.
                adapter.notifyItemRangeChanged(position, datas.size - position);
                if (datas.isEmpty()) {
                    binding!!.loading.showEmpty()
                }
                dismiss()
            }
            val t = result.exceptionOrNull()
            if (t != null) {
                dismiss()
                // The server error is shown in the current locale and the list stays unchanged.
                showMessage(t.getLocaleMsg(requireContext()))
            }
        }
    }

    /**
     * A null query is treated as ""; whitespace is trimmed, so "abc " and "abc" are the same
     * search and cause no reload.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val str = query?.trim()?.toString() ?: ""
        if (str != keywords) {
            keywords = str
            // 加载
            loadAutoRefresh()
        }
        // Returning true marks the submit as handled, so SearchView starts no default search
        // action.
        return true
    }

    /**
     * Starts a refresh through the header, which reloads from page 1.
     */
    fun onListChange() {
        binding!!.smartRefreshLayout.autoRefresh()
    }

    /**
     * Typing alone never searches; only a submit updates keywords.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

}
