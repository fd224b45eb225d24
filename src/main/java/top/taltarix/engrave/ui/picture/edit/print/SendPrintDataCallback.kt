/*
 * Drives an RxJava emitter from a repeated send callback for print data. Each progress value is
 * logged and shown through setLoadingProgress on the UI thread. A final call with null progress
 * and no error emits true and completes. A user cancel or a send error ends the stream through
 * onError.
 */
package top.taltarix.engrave.ui.picture.edit.print

import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.R
import top.taltarix.engrave.tool.BluetoothUserCancelException

class SendPrintDataCallback(private val printFragment: PrintFragment, private val emitter: ObservableEmitter<Boolean>) {
    operator fun invoke(s: String?, e: Throwable?, integer: Int?) {
        try{
            if(e != null){
                Logger.d(e)
                // 用户取消了发送
                if(e is BluetoothUserCancelException) throw e
                // Any other error becomes an Exception with the localized send-failure text; the
                // original is only logged.
                throw Exception(printFragment.getString(R.string.dataSendFail))
            }
            // Non-null progress only updates the display and leaves the stream pending; for
            // example, calls with 30, 80 and then null give two updates followed by one true.
            if(integer != null){
                Logger.d("传输进度:$integer")
                printFragment.requireActivity().runOnUiThread {
                    printFragment.setLoadingProgress(integer)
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
