/*
 * Closes the age dialog by setting its shared visibility state to false, sending nothing.
 */
package top.taltarix.engrave.ui.user

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class AgeDismissAction(
    private val showAgeDialog: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        showAgeDialog.element.value = false
    }
}
