/*
 * A time-range row with option labels, a chosen index defaulting to -1, and start and end Long
 * values, each held as Compose state.
 */
package top.taltarix.hxlib.cate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class TimeRadioView(title: String, val entitys:Array<String>, selectedPosition: MutableState<Int> = mutableStateOf(-1), start: MutableState<Long>, end: MutableState<Long>):MoreView(title) {
    //选中的位置
    var selectedPosition: MutableState<Int> = selectedPosition
    var start: MutableState<Long> = start
    var end: MutableState<Long> = end
}
