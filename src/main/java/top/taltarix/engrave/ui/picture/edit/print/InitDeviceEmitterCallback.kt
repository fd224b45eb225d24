/*
 * Turns a two-argument device callback into one RxJava result: the string argument is ignored, any
 * non-null error becomes a BluetoothDeviceException, and otherwise true is emitted.
 */
package top.taltarix.engrave.ui.picture.edit.print

import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.tool.BluetoothDeviceException

class InitDeviceEmitterCallback (private val emitter: ObservableEmitter<Boolean>) {
    operator fun invoke(s: String, e: Throwable?) {
        if(e != null){
            emitter.onError(BluetoothDeviceException())
        }else{
            emitter.onNext(true)
        }
        // Runs on both paths, and RxJava drops it once onError has been sent.
        emitter.onComplete()
    }
}
