/*
 * Maps the device reply to the start-work command onto an RxJava emitter. A callback error is
 * forwarded as it is, and a parsed Result whose re equals 1 emits true. Any other re value becomes
 * a BluetoothDeviceException carrying the localized device print-failure message.
 */
package top.taltarix.engrave.ui.picture.edit.print

import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.bluetooth.Result
import top.taltarix.engrave.tool.BluetoothDeviceException

class StartWorkCallback(private val emitter: ObservableEmitter<Boolean>, private val printFragment: PrintFragment) {
    operator fun invoke(s: String?, e: Throwable?) {
        if(e != null){
            emitter.onError(e)
            emitter.onComplete()
        }else{
            // Reached only when no error was passed, and s is handed to the parser as it is, even
            // when null.
            val result = Result.fromJson(s)
            if(result.re == 1){
                emitter.onNext(true)
                emitter.onComplete()
            }else{
                emitter.onError(BluetoothDeviceException(printFragment.getString(R.string.deviceReturnPrintFail)))
                emitter.onComplete()
            }
        }
    }
}
