/*
 * Handles a hide event: it sets the open filter id to -2, then sets show to whatever flag the
 * caller passes.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.MutableState

import top.taltarix.hxlib.tool.HXLog

//点击隐藏事件
class FilterHiddenHandler(
    private val showId: MutableState<Int>,
    private val show: MutableState<Boolean>
) : (Boolean) -> Unit{
    override fun invoke(it: Boolean) {
        HXLog.d("隐藏了")
        showId.value = -2
        show.value = it
    }

}
