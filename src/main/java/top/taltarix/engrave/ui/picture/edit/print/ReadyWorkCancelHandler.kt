/*
 * When the flag is true, it sets stopSendData on the fragment's socket manager, disposes and
 * clears the print subscription, and calls EnablePreviewAndPrint(false); when the flag is false,
 * it does nothing.
 */
package top.taltarix.engrave.ui.picture.edit.print

class ReadyWorkCancelHandler(private val printFragment: PrintFragment) {
    operator fun invoke(b: Boolean) {
        if(b){
            printFragment.blueSocketManager?.stopSendData = true
            printFragment.printDisposable?.dispose()
            printFragment.printDisposable = null
            printFragment.EnablePreviewAndPrint(false)
        }
    }
}
