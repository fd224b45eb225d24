/*
 * Tap handler that closes the filter dropdown: it sets the open id to -2, hides the dropdown and
 * sets reset to true; the tap position is ignored.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

import top.taltarix.hxlib.tool.HXLog

class FilterTapDismiss(
    private val showId: MutableState<Int>,
    private val show: MutableState<Boolean>,
    private val reset: MutableState<Boolean>
) : (Offset)->Unit{
    override fun invoke(it: Offset) {
        showId.value = -2
        HXLog.d("隐藏了")
        show.value = false
        reset.value = true
    }
}
