/*
 * Positions a popup under its anchor at x 0 and y equal to the anchor's bottom, so an anchor
 * ending at 480 gives (0, 480); window size, layout direction and popup size are only printed.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class BelowAnchorPositionProvider : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        //计算出一个偏移进行操作
        println("坐标2:$anchorBounds - $windowSize - $layoutDirection - $popupContentSize")
        return IntOffset(0, anchorBounds.bottom)
    }
}
