/*
 * Wraps content in MaterialTheme, reading HXLibComposeTheme.colors each time ComposeTheme
 * composes.
 */
package top.taltarix.hxlib.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun ComposeTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = HXLibComposeTheme.colors,
        content = { content() }
    )
}
