/*
 * Reports a failed compression to the user by showing the fragment's compressFail string as a
 * message.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R

internal class EditSharedPltMaterialFragmentCompressFailTask(
    private val fragment: EditSharedPltMaterialFragment
) {
    fun execute() {
        fragment.showMessage(fragment.getString(R.string.compressFail))
    }
}
