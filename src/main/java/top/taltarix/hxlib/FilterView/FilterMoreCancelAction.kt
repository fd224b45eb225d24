/*
 * Cancels the 'more' filter panel: it hides the panel, sets the open id to -2, notifies the
 * client, and finally sets the reset flag to true.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.MutableState

import top.taltarix.hxlib.tool.HXLog

//进行取消操作 无效化掉
class FilterMoreCancelAction(
    private val show: MutableState<Boolean>,
    private val showId: MutableState<Int>,
    private val callback: FilterViewCallback?,
    private val reset: MutableState<Boolean>
) : () -> Unit{
    override fun invoke() {
        show.value = false
        HXLog.d("隐藏了11:")
        showId.value = -2
        callback?.onFilterMoreCancel()
        reset.value = true
    }
}
