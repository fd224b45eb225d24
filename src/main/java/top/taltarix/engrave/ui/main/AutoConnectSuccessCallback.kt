/*
 * Logs a fixed debug message on success; the Boolean argument is ignored.
 */
package top.taltarix.engrave.ui.main

import com.orhanobut.logger.Logger

/**
 * 自动连接成功回调函数
 */
object AutoConnectSuccessCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        Logger.d("自动连接成功")
    }
}
