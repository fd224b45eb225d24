/*
 * Loads buy records page by page for the Paging library. Each load sends the page, page size,
 * material type, sort and an optional time as query parameters. It returns the parsed list with
 * keys for the neighbouring pages, and any failure comes back as an error result.
 */
package top.taltarix.engrave.ui.user

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.orhanobut.logger.Logger

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.BuyRecord
import top.taltarix.engrave.bean.api.ListData
import top.taltarix.hxlib.NoDataException

class BuyRecordSource(
    val materialType: RecordMaterialType,
    private val pageSize: Int,
  val  time: String? = null,
    val  order:RecordOrder = RecordOrder.CREATETIME_DESC
) : PagingSource<Int, BuyRecord>() {

    enum class Order(val str: String) {
        CREATETIME("createtime"),
        USECOUNT("use_count")
    }

    //PagingState 又下拉刷新/自动 等操作change
    override fun getRefreshKey(state: PagingState<Int, BuyRecord>): Int? {

        // A refresh restarts near the anchor: if the closest page has prevKey 2, it reloads page
        // 3; otherwise it uses nextKey minus one.
        state.anchorPosition?.let {
            state.closestPageToPosition(it)?.let { pre ->
                pre.prevKey?.let { pre1 -> return pre1 + 1 }

                return pre.nextKey?.minus(1)
            }
        }
        return null
    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BuyRecord> {

        return try {
            // The key is null on the first load, so paging starts at page 1.
            val page: Int = params.key ?: 1
            val m = hashMapOf(
                "page" to page.toString(),
                "pagesize" to pageSize.toString()
            )
            // An empty time is treated like null, so no time filter is sent.
            if (time !=null) if(time.isNotEmpty())m["time"] = time
            m["material_type"] = materialType.value.toString()

            m["sort"] = order.value
            //加载数据
            val result = RxHttp.get(Url.URL_BUY_RECORDS)
                .addAll(m)
                .toParser(BuyRecordSourceResponseParser())
                .await()
            // This key goes in the preceding-page slot: page 1 gets none, and page 3 points back
            // to 2.
            val nextKey = if (params.key == null || params.key == 1) {
                null
            } else {
                (params.key ?: 1).minus(1)
            }

            //if more
            val pre = if (result.list.size == pageSize && result.total > 0) {
                page.plus(1)
            } else {
                null
            }
            // An empty first page becomes an error result through the catch below.
            if (page == 1 && result.list.size == 0)  //no data
                throw NoDataException("")
            LoadResult.Page(result.list, nextKey, pre)
        } catch (e: Throwable) {
            Logger.d(e)
            LoadResult.Error(e)
        }
    }

}
