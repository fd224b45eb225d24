/*
 * A (Boolean) -> Unit callback that deliberately ignores its flag.
 */
package top.taltarix.engrave.ui.ai

internal object NoOpBooleanCallback : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        // Intentionally does nothing.
    }
}
