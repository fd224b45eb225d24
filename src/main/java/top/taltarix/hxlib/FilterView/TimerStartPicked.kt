/*
 * Handles a picked start time for the timer entry at choosePosition, mirroring the end handler. A
 * start after the entry's end, such as 500 against an end of 400, only shows a toast. Any other
 * start is stored in both lists, and data is swapped for a copy with update flipped.
 */
package top.taltarix.hxlib.FilterView

import android.content.Context
import androidx.compose.runtime.MutableState
import top.taltarix.hxlib.R
import top.taltarix.hxlib.cate.ComposeToast

internal class TimerStartPicked(
    private val selected: FilterMoreItemChildTimerValue,
    private val context: Context,
    private val data: MutableState<FilterMoreItemChildTimer>,
    private val choosePosition: MutableState<Int>,
    private val timer: FilterMoreItemChildTimer
) : (Long) -> Unit {
    override fun invoke(start: Long) {
        //检测时间,不允许起始时间大于结束时间
        if (selected.end < start) {
            ComposeToast(
                context = context,
                message = context.getString(R.string.endTimeError)
            )
        } else {
            //赋值
            data.value.list.let { list ->
                list[choosePosition.value].start = start
                //赋值
                timer.list[choosePosition.value].start = start
                data.value = data.value.copy(
                    list = list
                    , update = !data.value.update
                )
            }
        }
    }
}
