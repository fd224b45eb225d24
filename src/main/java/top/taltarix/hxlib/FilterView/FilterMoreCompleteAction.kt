/*
 * Confirms the 'more' filter panel. It collects the current children into a map keyed by id,
 * closes the panel, hands the map to the client, then deep-copies each child into tmpMoreDatas.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import top.taltarix.hxlib.tool.HXLog

class FilterMoreCompleteAction(
    private val moreDatas: SnapshotStateList<FilterMoreItemChild>,
    private val showId: MutableState<Int>,
    private val show: MutableState<Boolean>,
    private val callback: FilterViewCallback?,
    private val tmpMoreDatas: SnapshotStateList<FilterMoreItemChild>
) : () -> Unit{
    override fun invoke() {
        // If two children share an id, the later one in the list wins.
        val tMap=HashMap<Int,FilterMoreItemChild>()
        moreDatas.forEach {
            tMap[it.id]=it
        }
        showId.value=-2
        HXLog.d("隐藏了:")
        show.value=false
        callback?.onFilterMoreComplate(tMap)
        tmpMoreDatas.forEachIndexed { index, filterMoreItemChild ->
            HXLog.d("还原了1:",
                (moreDatas[index] as FilterMoreItemChildTimer).selectedId,
                (tmpMoreDatas[index] as FilterMoreItemChildTimer).selectedId)
            // Each element at these indexes must be a FilterMoreItemChildTimer, and moreDatas must
            // be at least as long as tmpMoreDatas.
            tmpMoreDatas[index] = (moreDatas[index] as FilterMoreItemChildTimer).deepCopy()
        }
    }

}
