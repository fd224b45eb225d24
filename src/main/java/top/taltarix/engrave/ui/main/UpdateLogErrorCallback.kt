/*
 * Logs a fixed message with the throwable's toString appended.
 */
package top.taltarix.engrave.ui.main

import com.orhanobut.logger.Logger

object UpdateLogErrorCallback : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        Logger.d("保存app升级日志到服务器失败$it")
    }
}
