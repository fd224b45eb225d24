/*
 * Factory lambda; each call creates a new MutableState flag starting false.
 */
package top.taltarix.engrave.ui.user

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val ShowAgeDialogState: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
