/*
 * Converts the device reply to sent parameters into one RxJava result: the reply string is parsed
 * with Result.fromJson, a re value of 1 emits true and completes, and every failure goes through
 * the catch to onError.
 */
package top.taltarix.engrave.ui.picture.edit.print

import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.bean.bluetooth.Result
import top.taltarix.engrave.tool.BluetoothDeviceException

class SendParamsCallback(private val emitter: ObservableEmitter<Boolean>) {
    operator fun invoke(s: String?, e: Throwable?) {
        try {
            if(e != null){
                // Rethrowing sends the incoming error into the catch below, so when it is an
                // Exception it reaches onError unchanged.
                throw e
            }
            val result = Result.fromJson(s)
            if(result.re == 1){
                emitter.onNext(true)
            }else{
                // Any other re value, such as 0, is reported as a BluetoothDeviceException.
                throw BluetoothDeviceException()
            }
            emitter.onComplete()
        }catch (e:Exception){
            emitter.onError(e)
            emitter.onComplete()
        }
    }
}
