/*
 * Boolean callback that ignores its argument and does nothing.
 */
package top.taltarix.engrave.ui.ai

object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {

    }

}
