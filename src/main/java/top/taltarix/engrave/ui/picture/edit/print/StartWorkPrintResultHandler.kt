/*
 * Adapts a device reply callback to an RxJava emitter: the reply JSON is parsed as a PrintResult,
 * a mark of 1 emits true and completes, and anything else ends the stream with an error.
 */
package top.taltarix.engrave.ui.picture.edit.print

import com.google.gson.Gson
import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.bluetooth.PrintResult
import top.taltarix.engrave.tool.BluetoothDeviceException

internal class StartWorkPrintResultHandler(
    private val emi: ObservableEmitter<Boolean>,
    private val fragment: PrintFragment
) :
    (String?, Throwable?) -> Unit {
    override fun invoke(s: String?, e: Throwable?) {
        try {
            if (e != null) {
                // Rethrowing the incoming error sends it through the same catch, so callback
                // errors and bad replies both reach onError by one path.
                throw e
            }
            val pr = Gson().fromJson(s, PrintResult::class.java)
            if (pr.mark == 1) {
                emi.onNext(true)
                emi.onComplete()
            } else {
                throw BluetoothDeviceException(
                    fragment.getString(R.string.deviceReturnOperaFail)
                )
            }
        } catch (e: Exception) {
            //打印失败
            emi.onError(e)
            emi.onComplete()
        }
    }

}
