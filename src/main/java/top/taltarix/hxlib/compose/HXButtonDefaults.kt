/*
 * Builds Material ButtonColors for a cancel-style button, defaulting the enabled background to
 * HXColors.secondary with white content.
 */
package top.taltarix.hxlib.compose

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object HXButtonDefaults {
    /**
     * Must run inside composition because the disabled defaults read MaterialTheme colors; the
     * disabled background is onSurface at 12% alpha composited over surface, giving an opaque
     * color.
     */
    @Composable
    fun cancelButtonColors(
        backgroundColor: Color = HXColors.secondary,
        contentColor: Color = Color.White,
        disabledBackgroundColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = 0.12f)
            .compositeOver(MaterialTheme.colors.surface),
        disabledContentColor: Color = MaterialTheme.colors.onSurface
            .copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor,
        contentColor,
        disabledBackgroundColor,
        disabledContentColor
    )
}
