/*
 * Installs tap detection on a pointer input scope, so that any tap inside it runs FilterTapDismiss
 * with the given states.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectFilterTaps(
    showId: MutableState<Int>,
    show: MutableState<Boolean>,
    reset: MutableState<Boolean>
) {
    detectTapGestures(onTap = FilterTapDismiss(showId = showId, show = show, reset = reset))
}
