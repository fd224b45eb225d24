/*
 * Always detaches the mark listener from the activity's Bluetooth socket manager, whatever the
 * flag is; when the flag is true, it also disposes the print subscription, stops work and
 * re-enables preview and print.
 */
package top.taltarix.engrave.ui.picture.edit.print

class ReadyWorkStopHandler(private val printFragment: PrintFragment) {
    operator fun invoke(it: Boolean) {
        // The !! throws a NullPointerException if the activity holds no socket manager.
        val blueSocketManager =
            printFragment.mainActivity.bluetoothSocketManager!!

        // 取消标记监听
        blueSocketManager.markListener = null

        // 如果中止雕刻,要停止其他雕刻东西
        if (it) {
            printFragment.printDisposable?.dispose()
            printFragment.stopWork()
            printFragment.EnablePreviewAndPrint(true)
        }
    }
}
