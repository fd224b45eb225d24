/*
 * Shows private plt materials in a two-column grid, filtered by category, sort order, upload time
 * and keyword, with a detail sheet, edit, delete and print for each item. The category list is
 * fetched first, and only after it arrives does the refresh layout start. Its refresh listener
 * calls load(), which resets page to 1 and replaces datas, while loadMore() appends the next page.
 * Filter changes write the shared fields cid, sort, time and keywords and then start load again.
 * Printing downloads the plt, renders a preview image and navigates to the plt settings screen
 * with both files.
 */
package top.taltarix.engrave.ui.user.plt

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
import rxhttp.wrapper.entity.Progress

import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.adapter.MaterialCateAdapter
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentUserPrivatePltMaterialBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.GridRecyclerViewDecoration
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.ui.user.tools.UserPrivatePlt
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
 * Also acts as the search view's query listener; only a submitted query triggers a reload.
 */
class UserPrivatePltMaterialFragment : AutoSaveFragment<FragmentUserPrivatePltMaterialBinding>(),
    SearchView.OnQueryTextListener {

    lateinit var adapter: UserPrivatePltAdapter

    lateinit var cateAdapter: MaterialCateAdapter
    /**
     * Assigned only after the category request succeeds, so reading it earlier throws because it
     * is lateinit.
     */
    lateinit var cates: ArrayList<MaterialCate>//分类列表
    /**
     * Compared with the selected category's id so that picking the same category again does not
     * reload.
     */
    var cid = 0//当前分类id
    private var dialog: CustomBottomSheetDialog? = null
    private var downloadDisposable: Disposable? = null
    /**
     * Holds the running first-page request; the next load() cancels it so an older, slower
     * response cannot overwrite newer results.
     */
    var loadScope: Job? = null
    /**
     * load() cancels this so a page from the previous filter cannot be appended after a reset.
     */
    private var loadMoreJob: Job? = null

    val viewModel by viewModels<UserPrivatePltMaterialViewModel>()


    /**
     * Milliseconds passed to finishRefresh and finishLoadMore.
     */
    private val refreshDelay = 100//结束刷新或者loadMore的延迟时间

    /**
     * Last page that loaded successfully; loadMore() advances it only after a successful response.
     */
    var page = 1

    var keywords = ""//关键词
    var sort = Sort.default
    /**
     * Either empty (no time filter) or two DateTools.transitionToPhpTime values joined by a comma.
     */
    var time = ""
    /**
     * The same list instance is given to the adapter, so it is changed in place and never
     * reassigned.
     */
    var datas = arrayListOf<UserPrivatePlt>()

    private val binding: FragmentUserPrivatePltMaterialBinding get() = dataBinding

    override fun createBinding(): FragmentUserPrivatePltMaterialBinding {
        return FragmentUserPrivatePltMaterialBinding.inflate(layoutInflater)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        // Setup runs only while isFirstCreate is true, and the flag is cleared right away, so
        // listeners and adapters are not attached twice.
        if (!isFirstCreate) {
            return
        }
        isFirstCreate = false
        setHasLoading()

        // Pull-to-refresh and every autoRefresh() call reach load() through this listener.
        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }

        // Only Language.EN maps to "en"; every other language gets "zh-cn".
        binding.cateView.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(
            GridRecyclerViewDecoration(
                resources.getDimensionPixelSize(R.dimen.materialMarginLeft),
                resources.getDimensionPixelSize(R.dimen.materialMarginTop)
            )
        )
        // A click opens the detail sheet. A long click shows a menu where position 0 is Edit and
        // position 1 is Delete.
        adapter =
            UserPrivatePltAdapter(datas) { clickType: RecyclerViewAllListenerClickType, material: UserPrivatePlt, _, itemView ->
                if (clickType == RecyclerViewAllListenerClickType.click) {
                    setDialogDetail(material)
                } else if (clickType == RecyclerViewAllListenerClickType.longClick) {
                    val topMenu = resources.getStringArray(R.array.userMaterialOptionMenu).toList()
                    RecyclerViewPopupMenu.showMenu(
                        requireContext(),
                        itemView,
                        arrayListOf(
                            MaterialOptionMenuBean(
                                getString(R.string.menuEdit),
                                resources.getDrawable(R.drawable.outline_edit_24)
                            ),
                            MaterialOptionMenuBean(
                                getString(R.string.delete),
                                resources.getDrawable(R.drawable.ic_delete)
                            )
                        )
                    ) { _, _, position, _ ->
                        when (position) {
                            0 -> {
                                val bundle = Bundle().also {
                                    it.putInt("id", material.id)
                                }
                                navController.navigate(R.id.action_userPltMaterialFragment_to_editPrivatePltMaterialFragment, bundle)
                            }

                            // The index is looked up when the menu item is tapped, so it matches
                            // the list even after earlier deletions.
                            1 -> showTips(material, datas.indexOf(material))
                        }
                    }
                }
            }
        binding.recyclerView.adapter = adapter

        // The category request runs on IO, and both the loading dialog and the result handling
        // switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                loading(getString(R.string.loadCates)) {

                }
            }
            val result = mainViewModel.pltCates()
            withContext(Dispatchers.Main) {
                dismiss()
                // A null result means the categories could not be loaded, so the screen closes.
                if (result == null) {
                    //分类列表获取失败
                    showMessage(getString(R.string.cateLoadFail))
                    navController.navigateUp()
                    return@withContext
                }
                cates = result
                cateAdapter = MaterialCateAdapter(cates)
                binding.cateView.setAdapter(cateAdapter)
                // The first list load starts only after categories are set, so the first request
                // uses cid 0.
                binding.smartRefreshLayout.autoRefresh()
            }
        }

        binding.cateView.addMoreRadioView(
            getString(R.string.sortingMode), arrayOf(
                getString(R.string.uploadTime)
            )
        )
        binding.cateView.addTimeRadioView(
            getString(R.string.filterUploadTime), arrayOf(
                getString(R.string.today),
                getString(R.string.thisWeek)
            )
        )
        // Position 1 is handled as the extra filter panel: listFields[0] is the sort group and
        // listFields[1] is the time group. Values are strings parsed with !!, so a missing key
        // throws.
        binding.cateView.setMoreCateListener { position, listFields ->
            if (position == 1) {
                val sortTap = listFields[0]
                val sort = sortTap[RadioViewKeys.selected.name]!!.toInt()
                // A selected index of 0 maps to uploadTime and 1 to download; any other index
                // falls back to default.
                val sort1 = when (sort) {
                    0 -> {
                        Sort.uploadTime
                    }

                    1 -> {
                        Sort.download
                    }

                    else -> Sort.default
                }

                val timeTap = listFields[1]

                val startTime = timeTap[TimeRadioViewKeys.start.name]!!.toLong()
                val endTime = timeTap[TimeRadioViewKeys.end.name]!!.toLong()

                val timeSelected = timeTap[TimeRadioViewKeys.selected.name]!!.toInt()

                // 0 means today and 1 means this week, both taken from DateTools. 2 uses the
                // custom start and end from the panel, and any other index clears the time filter.
                // For example, with selection 2, start S and end E, time becomes "T(S),T(E)",
                // where T is transitionToPhpTime.
                val timeTemp = when (timeSelected) {
                    0 -> {//today
                        val nowDay = DateTools.getNowDay()
                        val start = nowDay[0]
                        val end = nowDay[1]
                        "${DateTools.transitionToPhpTime(start)},${DateTools.transitionToPhpTime(end)}"
                    }

                    1 -> {//week
                        val nowWeek = DateTools.getNowWeek()
                        val start = nowWeek[0]
                        val end = nowWeek[1]
                        "${DateTools.transitionToPhpTime(start)},${DateTools.transitionToPhpTime(end)}"
                    }

                    2 -> {
                        "${DateTools.transitionToPhpTime(startTime)},${DateTools.transitionToPhpTime(endTime)}"
                    }

                    else -> {
                        ""
                    }
                }
                // A reload happens only when the sort or the time actually changed, so confirming
                // the same choices does not fetch again.
                if (this.sort != sort1 || time != timeTemp) {
                    this.sort = sort1
                    this.time = timeTemp
                    loadAutoRefresh()
                }

            }


        }
        // The search view starts expanded, shows a submit button and uses the keyboard's search
        // action.
        binding.searchView.isIconified = false
        binding.searchView.setIconifiedByDefault(true)
        binding.searchView.onActionViewExpanded()
        binding.searchView.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.searchView.isSubmitButtonEnabled = true
        binding.searchView.setOnQueryTextListener(this)
        //右方搜索图标
        val go =
            binding.searchView.findViewById<ImageView>(com.king.zxing.R.id.search_go_btn).also {
                // SearchView does not submit an empty query, so lifting a finger on the go button
                // with an empty query calls onQueryTextSubmit("") to clear the keyword. Returning
                // false lets the normal click handling continue.
                it.setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            if (binding.searchView.query.isEmpty()) {
                                onQueryTextSubmit("")
                            }
                        }
                    }
                    false
                }
            }
        //键盘搜索键
        binding.searchView.findViewById<EditText>(com.king.zxing.R.id.search_src_text)
            .setOnEditorActionListener { _, _, _ ->
                if (binding.searchView.query.isEmpty()) {
                    onQueryTextSubmit("")
                } else {
                    go.performClick()
                }
                true
            }

        // Back first closes the open filter panel and leaves the screen only when the panel is
        // closed.
        setOnHandleBackPressed {
            if (binding.cateView.isShowing) {
                binding.cateView.dismiss()
            } else {
                navController.navigateUp()
            }
        }

        // A reload happens only when the selected category id differs from cid.
        binding.cateView.setOnSelectChanged { category, _ ->
            if (category.id != cid) {
                cid = category.id
                loadAutoRefresh()
            }
        }
    }

    /**
     * While a refresh is already running, load() is called directly so the new filters are
     * fetched, because load() cancels the running request. Otherwise autoRefresh() shows the
     * header and its listener calls load().
     */
    private fun loadAutoRefresh() {
        if (binding.smartRefreshLayout.state == RefreshState.Refreshing) {
            load()
        } else {
            binding.smartRefreshLayout.autoRefresh()
        }
    }


    private fun load() {
        // Category changes are blocked while loading. They are enabled again on success or on a
        // real failure; after a cancellation the newer load enables them.
        binding.cateView.isEnabled = false
        loadScope?.cancel()
        loadMoreJob?.cancel()
        page = 1
        loadScope = lifecycleScope.launch {
            Request.userPrivatePlts(page, cid, keywords, sort.value, time).awaitResult {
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
                // A cancelled request changes nothing, because the load() that cancelled it now
                // owns the list and the refresh state.
                when (it) {
                    is CancellationException -> {}
                    else -> {
                        binding.cateView.isEnabled = true
                        datas.clear()
                        adapter.notifyDataSetChanged()
                        binding.loading.showError()
                        binding.smartRefreshLayout.finishRefresh(false)
                    }
                }
            }
        }
    }

    fun loadMore() {
        // The next page number is kept locally and stored only on success, so a failed attempt
        // asks for the same page again. Example: with page 1 it requests 2; success sets page to
        // 2, while failure leaves 1 and the next attempt requests 2 again.
        val pageLocale = page + 1
        loadMoreJob = lifecycleScope.launch {
            Request.userPrivatePlts(pageLocale, cid, keywords, sort.value, time).awaitResult {
                page = pageLocale
                // An empty page ends paging with the no-more-data footer.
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
     * One bottom sheet is created and reused. Each call registers a new callback that fills the
     * views with the given material.
     */
    fun setDialogDetail(material: UserPrivatePlt) {
        if (dialog == null) {
            dialog =
                CustomBottomSheetDialog(R.layout.layout_user_private_plt_material_detail)
        }


        dialog!!.show(parentFragmentManager, "detail")
        dialog!!.onCallback {
            dialog!!.findViewById<ImageView>(R.id.imageViewOrigin).let { imageViewOrigin ->
                Glide.with(this@UserPrivatePltMaterialFragment)
                    .load(Url.BASE_URL_IMG + material.thumb)
                    .into(imageViewOrigin)
            }
            val detailViewMaterialType = dialog!!.findViewById<DetailView>(R.id.detailViewMaterialType)
            val detailViewSize = dialog!!.findViewById<DetailView>(R.id.detailViewSize)
            val detailViewUploadTime = dialog!!.findViewById<DetailView>(R.id.detailViewUploadTime)

            dialog!!.findViewById<TextView>(R.id.detailViewTitle).text = material.title

            detailViewSize.setValue(Formatter.formatFileSize(requireContext(), material.size))
            detailViewUploadTime.setValue(
                FormatterUtils.formatDate(
                    material.createtime,
                    FormatterUtils.dateTimeSecondsFormat
                )
            )

            detailViewMaterialType.setValue(getString(R.string.privateMaterial))

            //事件
            dialog!!.findViewById<Button>(R.id.buttonPrint).setOnClickListener {
                dialog!!.dismiss()
                downloadPlt(material)
            }
        }
    }


    /**
     * 下载plt
     */
    private fun downloadPlt(item: UserPrivatePlt) {
        // If both the plt file and its preview image already exist locally, the code navigates at
        // once without downloading.
        Logger.d(item)
        val pltFile =
            ImageTools.checkDownloadMaterialExist(
                requireContext(),
                item.plt,
                ImageTools.Type.DOWNLOAD_PLT,
            )//plt路径
        val pltImageFile = ImageTools.checkPltImageExist(requireContext(), item.plt)//plt预览图路径
        if (pltImageFile != null && pltFile != null) {
            val bundle = Bundle()
            bundle.putSerializable("plt", PltParam(pltFile, pltImageFile))
            navController.navigate(R.id.action_userPltMaterialFragment_to_pltSettingFragment, bundle)
            return
        }
        // Dismissing the progress dialog calls onDismiss(), which disposes the download.
        progress(getString(R.string.download_plt)) { onDismiss() }
        downloadDisposable = ImageTools.downloadMaterial(
            requireContext(),
            item.plt,
            ImageTools.Type.DOWNLOAD_PLT,
        ) { progress: Progress ->
            setLoadingProgress(progress.progress)
            Logger.d("下载进度${progress.progress} - ${progress.currentSize}")
        }.flatMap {
            try {
                val fileName = ImageTools.getDownloadPath(
                    requireContext(),
                    item.plt,
                    ImageTools.Type.PLT_IMAGE
                ) ?: throw Throwable("plt图片名称格式错误")
                //生成图片
                if (PltUtils.savePltImage(
                        fileName,
                        it,
                        size = Size(requireContext().getScreenSize().width, requireContext().getScreenSize().height)
                    ) == null
                ) {
                    throw Throwable("图片保存失败")
                }
                Observable.just(PltParam(it, fileName))
            } catch (e: Exception) {
                Observable.error(e)
            }
        }.lifeOnMain(this).subscribe({
            dismiss()
            val bundle = Bundle()
            bundle.putSerializable("plt", it)
            navController.navigate(
                R.id.action_userPltMaterialFragment_to_pltSettingFragment,
                bundle
            )
            Logger.d("下载并且处理完成$it")
        }, {
            Logger.d("下载错误$it")
            dismiss()
            showMessage(getString(R.string.pltDownloadFail))
        })
    }


    /**
     * Does nothing when no download was started or the current one is already disposed.
     */
    fun onDismiss() {
        if (downloadDisposable != null && !downloadDisposable!!.isDisposed) {
            downloadDisposable!!.dispose()
        }
    }

    /**
     * 提示信息
     */
    private fun showTips(item: UserPrivatePlt, position: Int) {
        // The item is deleted only when the positive button is pressed.
        Dialog.showTips(
            requireContext(),
            getString(R.string.deleteMaterialPrompt),
            null
        ) {
            if (it == Dialog.DialogListenerType.POSITIVE) {
                delete(item, position)
            }
        }
    }

    /**
     * 删除plt素材
     */
    private fun delete(item: UserPrivatePlt, position: Int) {
        loading(getString(R.string.loadingDefault)) {

        }
        lifecycleScope.launch {
            Request.userMaterialDelete(item.id, Request.UserMaterial.PRIVATE_PLT).awaitResult {
                // The item is removed by identity. The range-changed call rebinds the items after
                // it. Example: with 5 items and position 1, size becomes 4 and range (1, 3) is
                // notified.
                datas.remove(item)
                adapter.notifyItemRemoved(position)
                adapter.notifyItemRangeChanged(position, datas.size - position)
                // Removing the last item switches to the empty state.
                if (datas.isEmpty()) {
                    binding.loading.showEmpty()
                }
                dismiss()
            }.onFailure {
                dismiss()
                showMessage(it.getLocaleMsg(requireContext()))
            }
        }

    }


    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null query counts as empty and the text is trimmed. For example, "  abc " when
        // keywords is "abc" does not reload.
        val q = (query ?: "").trim()
        if (q != keywords) {
            keywords = q
            load()
        }

        // Returning true marks the submit as handled by this listener.
        return true
    }

    /**
     * Starts a full refresh through the refresh layout, which calls load().
     */
    fun onListChange() {
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * Typing alone does not filter; only a submit changes keywords.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return true
    }

    /**
     * value is the sort field sent with the request; default and uploadTime both send
     * "createtime".
     */
    enum class Sort(val value: String) {
        default("createtime"),//最新
        uploadTime("createtime"),//上传时间
        download("use_count")//下载次数
    }
}
