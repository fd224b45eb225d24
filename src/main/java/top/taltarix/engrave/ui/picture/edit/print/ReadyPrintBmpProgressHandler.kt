/*
 * Forwards an integer progress value to the fragment's setLoadingProgress and posts the call onto
 * the activity's UI thread.
 */
package top.taltarix.engrave.ui.picture.edit.print

class ReadyPrintBmpProgressHandler(private val printFragment: PrintFragment) {
    operator fun invoke(integer: Int) {
        printFragment.requireActivity().runOnUiThread {
            printFragment.setLoadingProgress(integer)
        }
    }
}
