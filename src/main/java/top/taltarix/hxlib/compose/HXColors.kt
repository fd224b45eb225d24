/*
 * Mutable colour defaults; secondary feeds cancel-button backgrounds, primary seeds the theme.
 */
package top.taltarix.hxlib.compose

import androidx.compose.ui.graphics.Color

object HXColors {

  /**
   * 主色
   */
  var primary = Color(0xFF3F51B5)

  var secondary = Color(0xFF757575)
}
