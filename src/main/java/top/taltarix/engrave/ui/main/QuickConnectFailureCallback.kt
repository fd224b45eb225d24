/*
 * Calls the activity's dismiss, then logs a fixed debug message; the throwable is not logged.
 */
package top.taltarix.engrave.ui.main

import com.orhanobut.logger.Logger

/**
 * 自动连接设备失败的回调函数
 */
class QuickConnectFailureCallback(private val activity: SingleMainActivity) :
    Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        activity.dismiss()
        Logger.d("自动连接设备失败")
    }
}
