/*
 * Shows a modal loading dialog whose content is driven by an HXLoadingController: the controller's
 * state picks a determinate spinner, an endless spinner, a green tick or a red mark, with the
 * controller's text beneath. Ok and Cancel button rows are added below according to the state and
 * the showCancelButton flag. The caller owns both the controller and whether the dialog is
 * composed at all, and the dialog only reports dismissal through onDismissRequest. A preview keeps
 * a controller and a show flag in remembered state and reopens the dialog from a button.
 */
package top.taltarix.hxlib.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Of the style, only primaryColor is read here, for both spinners. The Ok and Cancel buttons call
 * only the controller's handlers, never onDismissRequest, so closing the dialog after those clicks
 * is up to the caller.
 */
@Composable
fun HXLoadingCompose(
    controller: HXLoadingController,
    style: HXLoadingStyle = HXLoadingStyle(),
    onDismissRequest: () -> Unit,
) {
    // Dismissing by touch outside only when the controller allows it
    Dialog(onDismissRequest = {
        if (controller.touchDismiss) onDismissRequest()
    }) {
        // A fixed 180dp box with a white rounded background; SpaceAround spreads the content block
        // and any button rows inside it.
        Column(
            modifier = Modifier.size(180.dp)
                .background(Color(255, 255, 255, 255), shape = RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this block all the height the button rows leave free, so the
            // indicator and text stay centred above them.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // PROGRESS passes controller.progress, which the indicator treats as a fraction
                // from 0f to 1f. LOADING spins without end, SUCCESS shows the tick, and any other
                // state, FAIL included, falls through to the red mark.
                if (controller.state == HXLoadingState.PROGRESS) {
                    CircularProgressIndicator(progress = controller.progress, color = style.primaryColor)
                } else if (controller.state == HXLoadingState.LOADING) {
                    CircularProgressIndicator(color = style.primaryColor)
                } else {
                    if (controller.state == HXLoadingState.SUCCESS) {
                        Icon(
                            Icons.Filled.Done,
                            null,
                            modifier = Modifier.size(45.dp),
                            tint = Color.Green
                        )
                    } else {
                        // No size modifier, so this mark keeps the default icon size while the
                        // tick is 45dp.
                        Icon(
                            Icons.Filled.PriorityHigh,
                            null,
                            tint = Color.Red
                        )
                    }
                }
                Spacer(Modifier.height(15.dp))
                // At most three lines with an ellipsis keeps long messages inside the fixed box.
                Text(
                    controller.text,
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal= 3.dp, vertical=2.dp),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
            // The Ok row appears only for finished states; a null onOkClick leaves a button that
            // does nothing.
            if (controller.state == HXLoadingState.SUCCESS || controller.state == HXLoadingState.FAIL) {
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Divider(color = Color(0xFFDEDEDE))
                    TextButton(onClick = controller.onOkClick ?: {}, modifier = Modifier.fillMaxWidth()) {
                        Text("Ok")
                    }
                }
            }
            // This row depends only on the flag, not on state, so a finished state with
            // showCancelButton set stacks both rows, each with its own divider.
            if (controller.showCancelButton) {
                System.out.print("打印了")
                Column(
                    modifier = Modifier.wrapContentSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Divider(color = Color(0xFFDEDEDE))
                    TextButton(onClick = controller.onCancelClick ?: {}, modifier = Modifier.fillMaxWidth()) {
                        Text("Cancel")
                    }
                }
            }

        }
    }
}

/**
 * The controller is created once in the FAIL state, so the preview opens on the red mark with an
 * Ok button.
 */
@Composable
@Preview
fun init() {
    val state = remember {
        mutableStateOf(HXLoadingController(text = "任务失败,错误码:unauthorized", state = HXLoadingState.FAIL))
    }
    val showDialog = remember { mutableStateOf(true) }
    // Pressing reopens the dialog after a dismissal and starts a three-second timer on the main
    // thread whose only effect is a print.
    TextButton(onClick = {
        showDialog.value = true
        Observable.timer(3L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                System.out.print("执行了")
            }
    }) {
        Text("测试")
    }
    // The dialog exists only while showDialog is true; clearing it in onDismissRequest is what
    // closes it, and that happens only if the controller allows touch dismissal.
    if (showDialog.value) {
        HXLoadingCompose(controller = state.value, onDismissRequest = {
            showDialog.value = false
        })
    }


}

/**
 * Renders the same preview content as init.
 */
@Composable
fun preview() {
    init()
}
