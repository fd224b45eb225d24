/*
 * Drives an RxJava emitter from a repeated send callback for preview data. Each call with a
 * progress value updates the loading display on the UI thread. A call with null progress and no
 * error marks the end by emitting true.
 */
package top.taltarix.engrave.ui.picture.edit.print

import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.R
import top.taltarix.engrave.tool.BluetoothUserCancelException

class SendPreviewDataCallback(private val printFragment: PrintFragment, private val emitter: ObservableEmitter<Boolean>) {
    operator fun invoke(s: String?, e: Throwable?, progress: Int?) {
        try{
            if(e != null){
                Logger.d(e)
                // 用户取消了发送
                if(e is BluetoothUserCancelException) throw e
                // Any other error is replaced by the localized send-failure text, and the original
                // is only logged.
                throw Exception(printFragment.getString(R.string.dataSendFail))
            }
            // Progress calls leave the emitter open; for example, calls with 10, 50 and then null
            // give two updates and one true.
            if(progress != null){
                printFragment.requireActivity().runOnUiThread {
                    printFragment.setLoadingProgress(progress)
                }
            }else{
                emitter.onNext(true)
                emitter.onComplete()
            }
        }catch (e: Exception){
            emitter.onError(e)
            emitter.onComplete()
        }
    }
}
