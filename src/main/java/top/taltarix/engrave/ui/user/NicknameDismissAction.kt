/*
 * Closes the nickname dialog by setting its shared visibility state to false; no request is made.
 */
package top.taltarix.engrave.ui.user

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class NicknameDismissAction(
    private val showNickNameDialog: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        showNickNameDialog.element.value = false
    }
}
