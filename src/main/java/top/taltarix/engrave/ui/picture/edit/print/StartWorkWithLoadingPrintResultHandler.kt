/*
 * Reports a device print reply to an RxJava Observable<Boolean>: the JSON text is read into a
 * PrintResult with Gson, and only a mark of 1 yields true followed by completion.
 */
package top.taltarix.engrave.ui.picture.edit.print

import com.google.gson.Gson
import io.reactivex.rxjava3.core.ObservableEmitter
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.bluetooth.PrintResult
import top.taltarix.engrave.tool.BluetoothDeviceException

internal class StartWorkWithLoadingPrintResultHandler(
    private val emi: ObservableEmitter<Boolean>,
    private val fragment: PrintFragment
) :
    (String?, Throwable?) -> Unit {
    override fun invoke(s: String?, e: Throwable?) {
        try {
            if (e != null) {
                throw e
            }
            val pr = Gson().fromJson(s, PrintResult::class.java)
            if (pr.mark == 1) {
                emi.onNext(true)
                emi.onComplete()
            } else {
                // Any other mark is raised as a BluetoothDeviceException with the localized
                // failure text, so the catch below forwards it to onError like a callback error or
                // a parse failure.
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
