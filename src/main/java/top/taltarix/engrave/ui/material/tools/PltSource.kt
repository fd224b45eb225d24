/*
 * Loads a list of Plt items from a remote endpoint, one page at a time, with pages numbered from
 * 1. The Paging library calls load with a page key. load builds the query parameters, awaits the
 * parsed response, and returns either a page with its neighbouring keys or an error.
 */
package top.taltarix.engrave.ui.material.tools

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.orhanobut.logger.Logger

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.Plt
import top.taltarix.engrave.bean.api.ListData
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.hxlib.NoDataException

class PltSource(
    val cid: Int,
    private val pageSize: Int,
    val keyword:String? = null
) : PagingSource<Int, Plt>() {
    /**
     * Refresh resumes at the page nearest the anchor position. For example, prevKey 2 gives 3, and
     * without a prevKey, nextKey 4 also gives 3.
     */
    override fun getRefreshKey(state: PagingState<Int, Plt>): Int? {
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.let { closestPage ->
                closestPage.prevKey?.plus(1) ?: closestPage.nextKey?.minus(1)
            }
        }
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Plt> {
        // A null key means the initial load, so it starts at page 1.
        val key = params.key ?: 1
        val map = hashMapOf<String, Any>(
            "page" to key.toString(),
            "cid" to cid.toString(),
            "pagesize" to pageSize.toString()
        )
        // An empty or null keyword is left out, so the request carries no keyword filter.
        if(keyword != null && keyword != ""){
            map["keyword"] = keyword
        }
        val data = try {
            RxHttp.get(Url.URL_MATERIAL_PLT)
                .addAll(map)
                .toParser(object : ResponseParser<ListData<Plt>>() {})
                .await()
        } catch (t: Throwable) {
            Logger.d(t)
            return LoadResult.Error(t)
        }

        return try {
            // Page 1 has no previous page. Key 3 gives prev 2.
            val prev = if (params.key != null && params.key != 1) {
                key!! - 1
            } else {
                null
            }
            // A full page with a positive total means more pages may follow
            val next = if (data.list.size == pageSize && data.total > 0) {
                key!! + 1
            } else {
                null
            }
            // An empty first page is reported as an error instead of an empty list.
            if (key == 1 && data.list.size == 0) {
                throw NoDataException("")
            }
            LoadResult.Page(data.list, prev, next)
        } catch (t: Throwable) {
            Logger.d(t)
            LoadResult.Error(t)
        }
    }

}
