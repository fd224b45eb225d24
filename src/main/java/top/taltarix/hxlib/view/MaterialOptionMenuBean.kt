/*
 * Holds one menu entry's title, optional icon and icon tint, which defaults to black.
 */
package top.taltarix.hxlib.view

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color

data class MaterialOptionMenuBean(var title: String,
                                  var icon: Drawable? = null,
                                  var iconTint: Color? = Color.Black
)
