/*
 * Dialog callback that deletes the task at its list position only when the positive button is
 * chosen. Other buttons do nothing.
 */
package top.taltarix.engrave.ui.ai

import top.taltarix.engrave.bean.api.AITask
import top.taltarix.hxlib.view.Dialog

class DeleteDialogListener(
    private val fragment: AIFragment,
    private val item: AITask,
    private val position: Int
) : (Dialog.DialogListenerType) -> Unit {
    override fun invoke(it: Dialog.DialogListenerType) {
        if (it == Dialog.DialogListenerType.POSITIVE) {
            fragment.delete(item, position)
        }
    }
}
