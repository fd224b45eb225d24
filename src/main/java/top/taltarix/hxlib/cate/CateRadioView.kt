/*
 * Renders single-choice chip rows for filter data; the time variant adds start and end date
 * buttons that pick a range through a date picker dialog. CateRadioView and TimeRadioView each
 * seed a remembered list of selection flags from data.selectedPosition, draw one Radio chip per
 * entry, and update both the flags and data.selectedPosition on a click, with -1 meaning nothing
 * is chosen. In TimeRadioView, choosing the last entry shows two buttons that call alert, and
 * their callbacks check the range before writing data.start or data.end, showing a toast through
 * ComposeToast when the range is invalid.
 */
package top.taltarix.hxlib.cate

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.orhanobut.logger.Logger
import top.taltarix.hxlib.R
import top.taltarix.hxlib.compose.HXLibComposeTheme
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.tool.HXLog

/**
 * Top-level state, so every caller of getOpen gets this same object rather than one per
 * composition.
 */
private val open = mutableStateOf<Boolean>(false)
@Composable
fun Radio(title: String, index: Int, selected: Boolean, click: (Int) -> Unit) {
    // These are the unselected colors; a selected chip switches both its border and its text to
    // the theme primary color.
    var borderColor = Color.LightGray
    var textColor = Color.Black
    if (selected) {
        borderColor = HXLibComposeTheme.colors.primary
        textColor = HXLibComposeTheme.colors.primary
    }

    // Keyed on click and index, so a caller that passes a new lambda on each composition also gets
    // a new onClick.
    val onClick = remember(click, index) {
        {
            HXLog.d("点击了")
            click(index)
        }
    }
    TextButton(
        onClick = onClick,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Text(title, color = textColor, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CateRadioView(data: MoreRadioView) {
    val radioStates = remember { mutableStateListOf<Boolean>() }
    Logger.d("选中的" + data.selectedPosition)
    // Seeding runs only while the list is empty, so after the first composition the flags, not
    // selectedPosition, decide the highlight; e.g. 3 entries with selectedPosition 1 give [false,
    // true, false], and -1 gives all false.
    if (radioStates.isEmpty()) data.entitys.indices.forEach { index ->
        if (index == data.selectedPosition.value) {
            radioStates.add(true)
        } else {
            radioStates.add(false)
        }
    }
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        Text(data.title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(16.dp))
        FlowRow(
            Modifier.padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            data.entitys.indices.forEach {
                // The click handler keeps at most one flag true and keeps it in step with
                // data.selectedPosition.
                Radio(data.entitys[it], it, radioStates[it]) { i ->
                    if (radioStates[i]) {
                        radioStates[i] = false
                        data.selectedPosition.value = -1
                    } else {
                        // The old flag is cleared before the new one is set, and the -1 check
                        // stops it from indexing the list with -1; e.g. moving from entry 2 to
                        // entry 0 gives [true, false, false].
                        if (data.selectedPosition.value != -1) {
                            radioStates[data.selectedPosition.value] = false
                        }
                        radioStates[i] = true
                        data.selectedPosition.value = i
                    }
                }
            }
        }
        Spacer(Modifier.height(10.dp))

    }
}
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeRadioView(data: TimeRadioView, context: Context) {
    DateTools.getNowMonth()
    val radioStates = remember { mutableStateListOf<Boolean>() }
    val showMoreTime = remember { mutableStateOf(false) }
    if (radioStates.isEmpty()) data.entitys.indices.forEach {
        if (it == data.selectedPosition.value) {
            radioStates.add(true)
        } else {
            radioStates.add(false)
        }
    }
    // The last entry is the one that opens the date range, e.g. with 4 entries a selectedPosition
    // of 3 shows the start and end buttons on this composition.
    if (data.selectedPosition.value == data.entitys.size - 1) {
        showMoreTime.value = true
    }
    Column(Modifier.fillMaxWidth().background(Color.White)) {

        Text(data.title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(16.dp))
        FlowRow(
            Modifier.padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            data.entitys.indices.forEach {
                Radio(data.entitys[it], it, radioStates[it]) { i ->
                    if (radioStates[i]) {
                        radioStates[i] = false
                        data.selectedPosition.value = -1
                        // Clearing the last entry also hides the date buttons; clearing any other
                        // entry leaves them as they were.
                        if (i == data.entitys.size - 1) {
                            showMoreTime.value = false
                        }
                    } else {
                        if (data.selectedPosition.value != -1) {
                            radioStates[data.selectedPosition.value] = false
                        }
                        radioStates[i] = true
                        data.selectedPosition.value = i
                        // Choosing the last entry shows the buttons, and choosing any other entry
                        // hides them.
                        showMoreTime.value = i == data.entitys.size - 1
                    }
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        if (showMoreTime.value) {
            Row {
                // The first button takes half the row width, and the second button's fillMaxWidth
                // then fills the remaining half.
                TextButton(modifier = Modifier.fillMaxWidth(0.5f),
                    onClick = {
                        alert(
                            context,
                            data.start.value, context.getString(R.string.startTime)
                        ) {
                            // A new start is accepted only if it is not after the current end, so
                            // a start equal to the end is allowed.
                            if (data.end.value < it) {
                                ComposeToast(
                                    context, context.getString(R.string.endTimeError))
                            } else {
                                data.start.value = it
                            }
                        }
                    }) {
                    Text(
                        stringResource(R.string.startTitle) + DateTools.formatDate(
                                data.start.value))
                }
                TextButton(modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        alert(
                            context,
                            data.end.value, context.getString(R.string.endTime)
                        ) {
                            // A new end is accepted only if it is not before the current start,
                            // which mirrors the check on the start button.
                            if (it < data.start.value) {
                                ComposeToast(context, context.getString(R.string.endTimeError))
                            } else {
                                data.end.value = it
                            }
                        }
                    }) {
                    Text(
                        stringResource(
                                R.string.endTitle) + DateTools.formatDate(
                                data.end.value))
                }
            }
        }
    }
}

fun getOpen() = open

/**
 * Shows the message for the short toast duration, using the context the views were given.
 */
fun ComposeToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun alert(context: Context, time: Long, title: String, callback: (Long) -> Unit) {

    // The dialog opens preset to the given time, and the value chosen there is passed to callback
    // as a Long.
    val picker = CardDatePickerDialog.builder(context)
        .setTitle(title)
        .setDisplayType(0, 1, 2)
        .showBackNow(true)
        .setDefaultTime(time)
        .setOnChoose {
            callback(it)
        }.build()
    // The dialog is shown at once; callback runs later and only if the user makes a choice, so the
    // caller's state stays unchanged when the dialog is dismissed.
    picker.show()
}
