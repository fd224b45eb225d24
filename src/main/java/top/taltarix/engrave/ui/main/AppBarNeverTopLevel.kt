/*
 * A stateless function object whose invocation answers false every time.
 */
package top.taltarix.engrave.ui.main

/**
 * AppBarConfiguration 的默认回退监听，始终返回false
 */
object AppBarNeverTopLevel : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }

}
