/*
 * Holds the cancel and complete button labels as reusable composable lambdas over RowScope, each
 * reading a string resource; MoreCateView.buttons passes them as Button content.
 */
package top.taltarix.hxlib.cate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import top.taltarix.hxlib.R

internal object ComposableSingletonsMoreCateView {
    val CancelButtonText: (@Composable() (RowScope.() -> Unit)) = @Composable {
        androidx.compose.material.Text(stringResource(id = R.string.settings_cancel))
    }

    val CompleteButtonText: (@Composable() (RowScope.() -> Unit)) = @Composable {
        androidx.compose.material.Text(stringResource(id = R.string.complete))
    }
}
