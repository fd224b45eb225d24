/*
 * Supplies the rows of one filter group as lazy-list content, so an instance can be passed
 * directly as a lazy column's content. showId picks the open group from datas. Each entry of that
 * group's list becomes a row drawn by FilterListItem. Each row also receives the shared state
 * (showId, show, datas, list and callback), so a tap on a row can change the selection or close
 * the group.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 筛选视图中的并列组件的滑动内容
 */
class FilterViewLazyContent(
    private val showId: MutableState<Int>,
    private val datas: SnapshotStateList<FilterItem>,
    private val style: FilterStyle,
    private val list: ArrayList<FilterItem>,
    private val callback: FilterViewCallback?,
    private val show: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        //根据给定的显示id,决定显示那些组件
        if (showId.value >= 0) {
            val filterItem = datas[showId.value]
            lazyColumn.items(
                count = filterItem.list.size,
                key = null,
                contentType = { null }
            ) {
                FilterItems(
                    item = filterItem.list[it],
                    style = style,
                    index = it,
                    list = list,
                    callback = callback,
                    show = show
                )
            }
        }

    }

    /**
     * One row of the open group: FilterListItem with this content's state. Nothing once the
     * group has closed (showId below 0).
     */
    @Composable
    private fun LazyItemScope.FilterItems(
        item: FilterItemList,
        style: FilterStyle,
        index: Int,
        list: ArrayList<FilterItem>,
        callback: FilterViewCallback?,
        show: MutableState<Boolean>
    ) {
        if (showId.value >= 0) FilterListItem(item, datas[showId.value], style, datas, showId, show, callback, list)
    }
}
