/*
 * Handles a picked end time for the timer entry at choosePosition. An end earlier than that
 * entry's start only shows a toast. Otherwise the end is written into both data's list and timer's
 * list, and data is replaced by a copy so that observers get a new value.
 */
package top.taltarix.hxlib.FilterView

import android.content.Context
import androidx.compose.runtime.MutableState
import top.taltarix.hxlib.R
import top.taltarix.hxlib.cate.ComposeToast
import top.taltarix.hxlib.tool.HXLog

internal class TimerEndPicked(
    private val selected: FilterMoreItemChildTimerValue,
    private val context: Context,
    private val data: MutableState<FilterMoreItemChildTimer>,
    private val choosePosition: MutableState<Int>,
    private val timer: FilterMoreItemChildTimer
) : (Long) -> Unit {
    //选择完结束时间
    override fun invoke(end: Long) {
        //检测时间，不允许结束时间小于起始时间
        if (end < selected.start) {
            ComposeToast(
                context = context,
                message = context.getString(R.string.endTimeError)
            )
        } else {
            HXLog.d("选择时间前", System.identityHashCode(data.value))
            //赋值
            data.value.list.let { list ->
                list[choosePosition.value].end = end
                timer.list[choosePosition.value].end = end
                // Flipping update makes the copy unequal to the old value even though list is the
                // same object, already changed in place.
                data.value = data.value.copy(
                    list = list
                    , update = !data.value.update
                )
            }
            HXLog.d("选择时间后", System.identityHashCode(data.value))
        }
    }
}
