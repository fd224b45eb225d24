/*
 * Replaces every list entry whose id matches the incoming filter item with an updated copy; if
 * several entries share that id, all of them are replaced.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.snapshots.SnapshotStateList

import top.taltarix.hxlib.tool.HXLog

//用回调的筛选项替换相同id的筛选项
class FilterItemUpdater(
    private val datas: SnapshotStateList<FilterItem>
) : (FilterItem) -> Unit{
    override fun invoke(it: FilterItem) {
        print("回调了")
        repeat(datas.size) { i ->
            if (datas[i].id == it.id) {
                HXLog.d("变化前:",datas[i],System.identityHashCode(datas[i]))
                // Storing a new copy by index lets the snapshot list record the change, so
                // anything reading it recomposes.
                datas[i] = datas[i].copy(title = it.title, list = it.list, selectedId = it.selectedId, id = it.id)
                HXLog.d("变化前:",datas[i],System.identityHashCode(datas[i]))
            }
        }
    }
}
