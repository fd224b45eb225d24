/*
 * Immutable style holder with one setting: primary color, black by default.
 */
package top.taltarix.hxlib.compose

import androidx.compose.ui.graphics.Color

data class HXLoadingStyle(
    val primaryColor: Color = Color.Black
)
