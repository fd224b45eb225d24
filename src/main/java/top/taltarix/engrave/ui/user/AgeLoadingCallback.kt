/*
 * No-op loading-dismiss listener for age updates; it ignores its Boolean argument.
 */
package top.taltarix.engrave.ui.user

internal object AgeLoadingCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
