/*
 * Handles an error by writing a fixed debug log line; the throwable itself is ignored.
 */
package top.taltarix.engrave.ui.main

import com.orhanobut.logger.Logger

/**
 * 自动连接失败回调函数
 */
object AutoConnectFailureCallback : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Logger.d("自动连接失败")
    }
}
