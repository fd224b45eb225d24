/*
 * A radio row with option labels and a chosen index in Compose state, -1 when none.
 */
package top.taltarix.hxlib.cate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MoreRadioView(title: String, val entitys:Array<String>, var selectedPosition: MutableState<Int> = mutableStateOf(-1)):MoreView(title)
