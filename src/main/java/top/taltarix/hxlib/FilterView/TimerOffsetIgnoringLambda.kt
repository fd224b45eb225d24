/*
 * A shared do-nothing callback that accepts an Offset and ignores it.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.ui.geometry.Offset

internal object TimerOffsetIgnoringLambda : (Offset) -> Unit {
    override fun invoke(offset: Offset) {}
}
