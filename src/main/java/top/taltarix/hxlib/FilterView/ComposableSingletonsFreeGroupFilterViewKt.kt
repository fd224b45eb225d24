/*
 * Holds two composable lambdas for button content inside a RowScope, each showing one Text read
 * from a string resource.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import top.taltarix.hxlib.R

/**
 * Because the lambdas are stored once as object properties, every caller reuses the same
 * instances.
 */
object ComposableSingletonsFreeGroupFilterViewKt {
    // Content of the cancel button
    internal val CancelButtonText: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.settings_cancel))
    }

    // Content of the complete button
    internal val CompleteButtonText: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(R.string.complete))
    }
}
