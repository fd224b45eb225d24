/*
 * A (Boolean) -> Unit callback that ignores its flag.
 */
package top.taltarix.engrave.ui.ai

internal object DeleteResultCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {}
}
