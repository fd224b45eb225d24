/*
 * Holds mutable Compose colors for filter item text, selected text and selected background.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.ui.graphics.Color

class FilterStyle(
    var itemTextColor: Color = Color.Black,
    var itemSelectedTextColor: Color = Color.White,
    var itemSelectedBgColor: Color = Color.Blue
) {
}
