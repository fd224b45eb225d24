/*
 * Shows the fragment a localized compression-failure message when execute is called.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R

private class CompressFailMessageTask(private val fragment: EditPrivatePltMaterialFragment) {
    fun execute() {
        fragment.showMessage(fragment.getString(R.string.compressFail))
    }
}
