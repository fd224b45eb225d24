/*
 * Handles a failed update check by logging the throwable and calling the activity's dismiss. It
 * shows a toast only when autoCheck is false.
 */
package top.taltarix.engrave.ui.main

import android.widget.Toast

import com.orhanobut.logger.Logger

import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.code
import top.taltarix.engrave.bean.api.getLocaleMsg

/**
 * 版本获取错误回调函数
 */
class UpdateCheckErrorCallback(private val activity: SingleMainActivity, private val autoCheck: Boolean) :
    Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        Logger.d(p1)
        activity.dismiss()
        // When autoCheck is true, the only trace of the failure is the log.
        if (!autoCheck) {
            // Code -1 shows the noUpdate string rather than an error. Any other code shows the
            // throwable's localized message.
            if (p1.code == -1) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.noUpdate),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    activity,
                    p1.getLocaleMsg(activity),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

}
