/*
 * Light Material palette; primary is copied from HXColors.primary when first accessed.
 */
package top.taltarix.hxlib.compose

import androidx.compose.material.lightColors

object HXLibComposeTheme {

    var colors = lightColors(primary = HXColors.primary)
}
