/*
 * Turns a device reply callback into one RxJava emission: the string argument is unused, any error
 * is replaced by a BluetoothDeviceException, and success logs a message and then emits true.
 */
package top.taltarix.engrave.ui.picture.edit.print

import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.tool.BluetoothDeviceException

class InitDeviceReturnEmitterCallback(private val emitter: ObservableEmitter<Boolean>) {
    operator fun invoke(s: String, e: Throwable?) {
        if(e != null){
            emitter.onError(BluetoothDeviceException())
        }else{
            Logger.d("初始化成功")
            emitter.onNext(true)
        }
        // Reached after onError as well, where RxJava ignores it.
        emitter.onComplete()
    }
}
