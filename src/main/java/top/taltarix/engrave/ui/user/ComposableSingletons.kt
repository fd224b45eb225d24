package top.taltarix.engrave.ui.user

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import top.taltarix.engrave.R

// Slot contents shared by the user detail screen's dialogs.
internal val lambda1: @Composable () -> Unit = {  }

/**
 * Label for the confirm button.
 */
internal val AlertConfirmButtonText: (@Composable RowScope.() -> Unit) = {
    Text(stringResource(R.string.settings_ok))
}

/**
 * Renders the same cancel label as AlertListCancelButtonText.
 */
internal val AlertCancelButtonText: (@Composable RowScope.() -> Unit) = {
    Text(stringResource(R.string.settings_cancel))
}

/**
 * Like lambda1, a slot that draws nothing.
 */
internal val lambda4: (@Composable () -> Unit) = {  }

internal val AlertListCancelButtonText: (@Composable RowScope.() -> Unit) = {
    Text(stringResource(R.string.settings_cancel))
}
