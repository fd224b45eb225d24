/*
 * Handles a successful save: it ignores the returned string, dismisses, shows a success message,
 * flags the change to the previous screen and navigates up.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R

internal class SubmitAddSuccessHandler(private val fragment: EditPrivatePltMaterialFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.dismiss()
        fragment.showMessage(fragment.getString(R.string.saveSuccess))
        // Stores privatePlt under the transfer key on the previous entry; with no previous entry,
        // the ?. chain skips the write.
        fragment.navController.previousBackStackEntry?.savedStateHandle?.set(
            fragment.fragmentTransferParamKey, UserMaterialChangeType.privatePlt
        )
        fragment.navController.navigateUp()
    }
}
