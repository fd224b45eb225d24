/*
 * Handles a preview failure by calling EnablePreviewAndPrint with no argument and then showing the
 * error text that getBluetoothError builds from the fragment's context.
 */
package top.taltarix.engrave.ui.picture.edit.print

import top.taltarix.engrave.tool.getBluetoothError

class PreviewErrorHandler(private val printFragment: PrintFragment) {
    operator fun invoke(e: Throwable) {
        printFragment.EnablePreviewAndPrint()
        printFragment.showMessage(e.getBluetoothError(printFragment.requireContext()))
    }
}
