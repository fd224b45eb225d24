/*
 * Holds fixed button-label lambdas as single shared values, so every caller passes the same
 * RowScope content instead of creating a new lambda each composition.
 */
package top.taltarix.hxlib.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** Shared button contents. */
internal object ComposableSingletons {
  internal val GotItButtonText: @Composable RowScope.() -> Unit = {
      Text(text = "知道了")
  }

  internal val CancelButtonText: @Composable RowScope.() -> Unit = {
      Text(text = "取消")
  }

  internal val TestLoadingButtonText: @Composable RowScope.() -> Unit = {
      Text(text = "测试Loading1")
  }
}
