/*
 * Toggles a timer option when it is tapped. Tapping the option that is already selected clears the
 * selection to -1, but only when canCancel is set. Tapping any other option selects it. Each
 * change is written to data as a fresh copy and mirrored into timer's selectedId, while chooseId
 * and choosePosition are only logged.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.MutableState
import top.taltarix.hxlib.tool.HXLog

internal class TimerValueToggle(
    private val data: MutableState<FilterMoreItemChildTimer>,
    private val item: FilterMoreItemChildTimerValue,
    private val timer: FilterMoreItemChildTimer,
    private val chooseId: MutableState<Int>,
    private val choosePosition: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        HXLog.d("切换前", System.identityHashCode(data.value))
        if (item.id == data.value.selectedId) {
            //判断是否可以取消
            if (data.value.canCancel) {
                data.value = data.value.copy(selectedId = -1)
                timer.selectedId = -1
            }
        } else {
            data.value = data.value.copy(selectedId = item.id)
            timer.selectedId = item.id
        }
        HXLog.d("切换后", System.identityHashCode(data.value))
        HXLog.d(
            "选择组件信息:",
            chooseId,
            choosePosition
        )
    }
}
