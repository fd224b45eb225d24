/*
 * Shows a two-column grid of OfficialPlt items that are fetched page by page with
 * Request.officialPlts and driven by a pull-to-refresh layout. The view model loads the
 * categories. The first non-empty category list builds the category view and starts an automatic
 * refresh, which runs load. load restarts at page 1 and replaces the items, while loadMore
 * requests the next page and appends it. Both loaders read the shared query fields cid, keywords,
 * sort and time, and both change datas, the list the adapter displays.
 */
package top.taltarix.engrave

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.adapter.MaterialCateAdapter
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.OfficialPlt
import top.taltarix.engrave.tool.GridRecyclerViewDecoration
import top.taltarix.engrave.ui.material.plt.OfficialPltAdapter
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.databinding.ActivityTestFilterBinding

class TestRefreshActivity : AppCompatActivity() {

    val viewModel: TestRefreshViewModel by viewModels()
    lateinit var binding: ActivityTestFilterBinding
    lateinit var cateAdapter: MaterialCateAdapter

    // 参数

    var cid = 0
    /**
     * Holds the last page that loaded successfully. load resets it to 1, and loadMore moves it
     * forward only after a successful response.
     */
    var page = 1
    var keywords = ""

    var sort = Sort.default
    var time = ""

    /**
     * The adapter is given this same list instance, so it is cleared and filled in place and then
     * followed by notifyDataSetChanged.
     */
    var datas = ArrayList<OfficialPlt>()
    lateinit var adapter: OfficialPltAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.smartRefreshLayout.setOnRefreshListener {
            load()
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(
            GridRecyclerViewDecoration(
                resources.getDimensionPixelSize(R.dimen.materialMarginLeft),
                resources.getDimensionPixelSize(R.dimen.materialMarginTop)
            )
        )
        adapter =
            OfficialPltAdapter(Language.EN, datas) { item, _ ->

            }
        binding.recyclerView.adapter = adapter
        viewModel.pltCates.observe(this) {
            // Set up the category view only once, on the first non-empty list
            if (it.isNotEmpty() && !this::cateAdapter.isInitialized) {
                cateAdapter = MaterialCateAdapter(it)
                binding.cateView.setAdapter(cateAdapter)
                // autoRefresh fires the refresh listener, so the first page is requested only
                // after the categories have arrived.
                binding.smartRefreshLayout.autoRefresh()
            }
        }
        // The categories come back through the pltCates observer above.
        lifecycleScope.launch {
            viewModel.loadPltAllCates()
        }

        binding.cateView.addMoreRadioView("排序方式", arrayOf("上传时间", "下载次数"))
        binding.cateView.addTimeRadioView("上传时间筛选", arrayOf("本日", "本周"))

    }

    private fun load() {
        page = 1
        lifecycleScope.launch {
            Request.officialPlts(page, cid, keywords, sort.value, time)
                .awaitResult {
                    // The old items are replaced wholesale. If the first page is empty, the grid
                    // ends up empty.
                    datas.clear()
                    if (it.list.isNotEmpty()) {
                        datas.addAll(it.list)
                    }
                    adapter.notifyDataSetChanged()
                    // Keeps the refresh header visible for 1000 ms before it closes.
                    binding.smartRefreshLayout.finishRefresh(1000)
                }
                .onFailure {
                    // On failure the old items are dropped as well, so the grid is blank and the
                    // refresh is marked as failed.
                    datas.clear()
                    adapter.notifyDataSetChanged()
                    binding.smartRefreshLayout.finishRefresh(false)
                }
        }
    }

    fun loadMore() {
        // The page number is only advanced once the request succeeds
        val tmpPage = page + 1
        lifecycleScope.launch {
            // For example, if page is 3, page 4 is requested. When that fails, page stays 3, so
            // the next load-more asks for page 4 again.
            Request.officialPlts(tmpPage, cid, keywords, sort.value, time)
                .awaitResult {
                    page = tmpPage
                    // An empty page still counts as loaded. The footer switches to the
                    // no-more-data state instead of appending anything.
                    if (it.list.isNotEmpty()) {
                        datas.addAll(it.list)
                        adapter.notifyDataSetChanged()
                        binding.smartRefreshLayout.finishLoadMore(1000)
                    } else {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                .onFailure {
                    binding.smartRefreshLayout.finishLoadMore(false)
                }
        }
    }
}
