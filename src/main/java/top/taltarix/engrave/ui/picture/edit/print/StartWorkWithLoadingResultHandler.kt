/*
 * Maps a device reply to an RxJava Observable<Boolean>: an error passed to the callback is
 * forwarded as is, otherwise the reply is parsed with Result.fromJson and its re field decides
 * between emitting true and raising a BluetoothDeviceException.
 */
package top.taltarix.engrave.ui.picture.edit.print

import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.bluetooth.Result
import top.taltarix.engrave.tool.BluetoothDeviceException

/**
 * 设备响应结果回调 RX Emit发射回调
 */
internal class StartWorkWithLoadingResultHandler(
    private val emitter: ObservableEmitter<Boolean>,
    private val fragment: PrintFragment
) : (String?, Throwable?) -> Unit {

    override fun invoke(s: String?, e: Throwable?) {
        if (e != null) {
            //操作发生异常
            emitter.onError(e)
            emitter.onComplete()
        } else {
            // Only re equal to 1 counts as success; any other value, such as 0, ends the stream
            // with the print-failure message.
            if (Result.fromJson(s).re == 1) {
                //开始工作成功
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                //开始工作失败，返回错误
                emitter.onError(
                    BluetoothDeviceException(
                        fragment.getString(R.string.deviceReturnPrintFail)
                    )
                )
                emitter.onComplete()
            }
        }
    }

}
