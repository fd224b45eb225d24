/*
 * Shows the user's purchase records as a paged list, filtered by three spinners (material type,
 * sort order, time range). Pull-to-refresh reloads page 1 through load(), and load-more appends
 * the next page through loadMore(). Both read the filter fields that search() updates, and both
 * fill the datas list that the adapter shares. Tapping a row goes through loadDetail(), which
 * fetches the image or plt material unless the last one fetched of that kind has the same id. The
 * fetched material is cached in imageMaterial or pltMaterial, and setDialogDetail() reads it from
 * there to fill a reused bottom sheet.
 */
package top.taltarix.engrave.ui.user

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.engrave.bean.OfficialPlt
import top.taltarix.engrave.bean.api.BuyRecord
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.databinding.FragmentBuyRecordBinding
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.ui.material.PayType
import top.taltarix.engrave.ui.user.view.DetailView
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.view.SearchSpinnerAdapter

class BuyRecordFragment : AutoSaveFragment<FragmentBuyRecordBinding>(), SearchSpinnerAdapter {

    /**
     * Non-null access to the base class binding; the !! throws if dataBinding is null when this
     * getter is read.
     */
    val binding: FragmentBuyRecordBinding
        get() = dataBinding!!

    val viewModel by viewModels<BuyRecordViewModel>()
    /**
     * These three fields are the filters currently applied; load() and loadMore() send them, and
     * search() compares new picks against them.
     */
    var materialType = RecordMaterialType.ALL
    var time = ""
    var order = RecordOrder.CREATETIME_DESC
    /**
     * Last page that loaded successfully; load() resets it to 1, and loadMore() advances it only
     * after a successful response.
     */
    var page = 1
    /**
     * The adapter holds this same list instance, so it is mutated in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    var datas = arrayListOf<BuyRecord>()
    lateinit var adapter: RecordAdapter
    /**
     * Passed to finishRefresh and finishLoadMore as the delay before the header or footer
     * finishes.
     */
    val refreshDelay = 100
    /**
     * Cache of the last fetched material of each kind, reused when the same mid is tapped again;
     * failed fetches reset it to null.
     */
    var imageMaterial: OfficialImage? = null
    var pltMaterial: OfficialPlt? = null

    override fun createBinding(): FragmentBuyRecordBinding {
        return FragmentBuyRecordBinding.inflate(layoutInflater)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        // The fragment itself supplies spinner counts and entries through SearchSpinnerAdapter.
        binding.searchSpinner.adapter = this
        binding.searchSpinner.listener = { _, spinnerPosition, selectionPosition ->
            search(spinnerPosition, selectionPosition)
        }
        // The row position is ignored; only the tapped record is used.
        adapter = RecordAdapter(datas) { image, position ->
            loadDetail(image)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        // Triggers the refresh listener, so the first page loads through load() once the listeners
        // above are set.
        binding.smartRefreshLayout.autoRefresh()
    }

    /**
     * 搜索功能
     * @param spinnerPosition 选中的spinner项
     * @param selectionPosition 搜索条件
     */
    private fun search(spinnerPosition: Int, selectionPosition: Int) {
        //设置搜索条件
        var materialType = this.materialType
        // Work on local copies so the check at the end can tell whether anything actually changed.
        var time = this.time
        var order = this.order
        when (spinnerPosition) {
            //素材类型
            0 -> {
                // Selection indexes outside the handled cases leave the value as it was.
                when (selectionPosition) {
                    0 -> materialType = RecordMaterialType.ALL
                    1 -> materialType = RecordMaterialType.IMAGE
                    2 -> materialType = RecordMaterialType.PLT
                }
            }
            //排序
            1 -> {
                when (selectionPosition) {
                    0 -> order = RecordOrder.CREATETIME_DESC
                    1 -> order = RecordOrder.CREATETIME_ASC
                }
            }
            //选择时间
            2 -> {
                when (selectionPosition) {
                    // An empty string means no time filter and is sent to Request.buyRecords as
                    // is.
                    0 -> time = ""
                    1 -> {
                        // Index 0 and index 1 of the result are each converted and joined with a
                        // comma, giving a "start,end" range string.
                        val calendar = DateTools.getNowDay()
                        time = DateTools.transitionToPhpTime(calendar[0]) +
                                "," + DateTools.transitionToPhpTime(calendar[1])
                    }
                    2 -> {
                        val calendar = DateTools.getNowMonth()
                        time = DateTools.transitionToPhpTime(calendar[0]) +
                                "," + DateTools.transitionToPhpTime(calendar[1])
                    }
                    3 -> {
                        val calendar = DateTools.getNowYear()
                        time = DateTools.transitionToPhpTime(calendar[0]) +
                                "," + DateTools.transitionToPhpTime(calendar[1])
                        Logger.d(calendar)
                    }
                }
            }
        }
        // Reloads only when some filter differs, so picking the option already in effect (for
        // example ALL again) sends no request.
        if (!(materialType == this.materialType && order == this.order && time == this.time)) {
            this.materialType = materialType
            this.order = order
            this.time = time
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * 加载第一页
     */
    private fun load() {
        // The spinner stays disabled while page 1 loads, so filters cannot change mid-request;
        // both result branches enable it again.
        binding.searchSpinner.isEnabled = false
        page = 1
        lifecycleScope.launch {
            Request.buyRecords(page, materialType, order, time)
                .awaitResult {
                    // The old rows are cleared only once the response arrives, so they stay
                    // visible during the refresh.
                    datas.clear()
                    if (it.list.isEmpty()) {
                        binding.loading.showEmpty()
                    } else {
                        datas.addAll(it.list)
                        binding.loading.showContent()
                    }
                    adapter.notifyDataSetChanged()
                    binding.smartRefreshLayout.finishRefresh(refreshDelay)
                    binding.searchSpinner.isEnabled = true
                }.onFailure {
                    binding.searchSpinner.isEnabled = true
                    // A cancelled request returns here without touching the list or the loading
                    // state; the spinner was already re-enabled above.
                    if (it is CancellationException) {
                        return@launch
                    }
                    // On any other failure the list is emptied and the error state is shown.
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    binding.loading.showError()
                    binding.smartRefreshLayout.finishRefresh(false)
                }
        }
    }

    fun loadMore() {
        // The next page number is held locally and committed only on success. For example, from
        // page 1 a failed request for page 2 leaves page at 1, so the next attempt asks for page 2
        // again.
        val tmpPage = page + 1
        lifecycleScope.launch {
            Request.buyRecords(tmpPage, materialType, order, time)
                .awaitResult {
                    page = tmpPage
                    // An empty page marks the end of the data, but page is still advanced.
                    if (it.list.isEmpty()) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        datas.addAll(it.list)
                        adapter.notifyDataSetChanged()
                        binding.smartRefreshLayout.finishLoadMore(refreshDelay)
                    }
                }.onFailure {
                    // No cancellation check here, so any failure, cancellation included, ends
                    // load-more as failed.
                    binding.smartRefreshLayout.finishLoadMore(false)
                }
        }
    }

    /**
     * 加载详情
     */
    fun loadDetail(image: BuyRecord) {
        // Any material_type other than IMAGE is handled as plt.
        if (image.material_type == RecordMaterialType.IMAGE.value) {
            // Only the most recently fetched material of each kind is cached. Tapping A, then B,
            // then A fetches three times, while tapping A twice fetches once.
            if (imageMaterial == null || image.mid != imageMaterial!!.id) {
                loadImage(image)
            } else {
                setDialogDetail(image)
            }
        } else {
            if (pltMaterial == null || image.mid != pltMaterial!!.id) {
                loadPlt(image)
            } else {
                setDialogDetail(image)
            }
        }
    }

    private fun loadImage(image: BuyRecord) {
        // dismiss() in both result branches below pairs with this call, except when the request is
        // cancelled.
        loading(getString(R.string.loading)) {

        }
        lifecycleScope.launch {
            RxHttp.get(Url.URL_IMAGE)
                .add("id", image.mid)
                .toParser(object : ResponseParser<OfficialImage>() {})
                .awaitResult {
                    dismiss()
                    imageMaterial = it
                    setDialogDetail(image)
                }.onFailure {
                    // On cancellation, neither dismiss() nor setDialogDetail() is called.
                    if (it is CancellationException) {
                        return@launch
                    }
                    // A failed fetch still opens the dialog; with imageMaterial null, it shows the
                    // launcher icon and the empty label.
                    imageMaterial = null
                    dismiss()
                    setDialogDetail(image)
                }
        }
    }

    private fun loadPlt(image: BuyRecord) {
        loading(getString(R.string.loading)) {

        }
        lifecycleScope.launch {
            RxHttp.get(Url.URL_PLT)
                .add("id", image.mid)
                .toParser(object : ResponseParser<OfficialPlt>() {})
                .awaitResult {
                    dismiss()
                    pltMaterial = it
                    setDialogDetail(image)
                }.onFailure {
                    if (it is CancellationException) {
                        return@launch
                    }
                    // As with images, a failure clears the cache and the dialog opens with the
                    // placeholder.
                    pltMaterial = null
                    dismiss()
                    setDialogDetail(image)
                }
        }
    }

    /**
     * Created on first use and reused for later taps, always with the same layout and tag.
     */
    private var dialog: CustomBottomSheetDialog? = null
    fun setDialogDetail(image: BuyRecord) {
        if (dialog == null) {
            dialog = CustomBottomSheetDialog(R.layout.layout_buy_record_detail)
        }
        // The views are looked up only inside the onCallback block that is registered after show,
        // never directly after show.
        dialog!!.show(parentFragmentManager, "detail")
        dialog!!.onCallback {
            val imageView: ImageView = dialog!!.findViewById(R.id.imageViewOrigin)
            val priceView: TextView = dialog!!.findViewById(R.id.textViewPrice)
            val titleView: TextView = dialog!!.findViewById(R.id.textViewTitle)
            val materialTypeView: DetailView = dialog!!.findViewById(R.id.detailViewMaterialType)
            val materialIdView: DetailView = dialog!!.findViewById(R.id.detailViewMaterialId)
            val ordernoView: DetailView = dialog!!.findViewById(R.id.detailViewOrderno)
            val payOrdernoView: DetailView = dialog!!.findViewById(R.id.detailViewPayOrderno)
            val paytypeView: DetailView = dialog!!.findViewById(R.id.detailViewPaytype)
            val paytimeView: DetailView = dialog!!.findViewById(R.id.detailViewPaytime)
            val printButton: Button = dialog!!.findViewById(R.id.buttonPrint)
            val emptyView: TextView = dialog!!.findViewById(R.id.textViewEmpty)
            //设置数据
            priceView.text = image.price.toString()
            titleView.text = image.material_title
            materialIdView.setValue(image.mid.toString())
            ordernoView.setValue(image.orderno)
            payOrdernoView.setValue(image.pay_orderno)
            // Any pay_type other than the alipay value is labelled as WeChat pay.
            val payType = when (image.pay_type) {
                PayType.alipay.value -> {
                    getString(R.string.alipay)
                }
                else -> {
                    getString(R.string.wechatPay)
                }
            }
            paytypeView.setValue(payType)
            paytimeView.setValue(FormatterUtils.formatDate(image.paytime, FormatterUtils.dateTimeSecondsFormat))
            // The thumbnail comes from the cached material of the record's type, not from the
            // record itself, so it depends on loadImage or loadPlt having run first.
            if (image.material_type == RecordMaterialType.IMAGE.value) {
                materialTypeView.setValue(getString(R.string.image))
                val data = imageMaterial
                Logger.d(data?.thumb)
                // Null means the fetch failed; the launcher icon and the empty label then stand in
                // for the thumbnail.
                if (data != null) {
                    Glide.with(this@BuyRecordFragment)
                        .load(Url.BASE_URL_IMG + data.thumb)
                        .into(imageView)
                    Logger.d("加载图片:${Url.BASE_URL_IMG + data.thumb}")
                    emptyView.visibility = View.GONE
                } else {
                    emptyView.visibility = View.VISIBLE
                    Glide.with(this@BuyRecordFragment)
                        .load(R.mipmap.ic_launcher)
                        .into(imageView)
                }
            } else {
                val data = pltMaterial
                if (data != null) {
                    Glide.with(this@BuyRecordFragment)
                        .load(Url.BASE_URL_IMG + data.thumb)
                        .into(imageView)
                    emptyView.visibility = View.GONE
                } else {
                    Glide.with(this@BuyRecordFragment)
                        .load(R.mipmap.ic_launcher)
                        .into(imageView)
                    emptyView.visibility = View.VISIBLE
                }
                materialTypeView.setValue(getString(R.string.plt))
            }
            //设置点击事件
            printButton.setOnClickListener {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Must agree with the three spinnerPosition cases handled in search() and getSpinnerEntries().
     */
    override fun getSpinnerCount() = 3

    /**
     * The order of each array must match the selectionPosition cases in search(). For example,
     * index 1 of materialType maps to IMAGE, and index 3 of materialQuickTime maps to the current
     * year.
     */
    override fun getSpinnerEntries(position: Int): List<String> {
        return when (position) {
            0 -> {
                resources.getStringArray(R.array.materialType).toList()
            }
            1 -> {
                resources.getStringArray(R.array.materialOrder).toList()
            }
            2 -> {
                resources.getStringArray(R.array.materialQuickTime).toList()
            }
            else -> arrayListOf()
        }
    }
}
