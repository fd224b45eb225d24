/*
 * A Boolean callback with no effect.
 */
package top.taltarix.engrave.ui.main

/**
 * 检查更新时传入的空回调函数
 */
object UpdateCheckIgnoredCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        return
    }
}
