/*
 * No-op loading-dismiss listener for nickname updates; it ignores its Boolean argument.
 */
package top.taltarix.engrave.ui.user

internal object NicknameLoadingCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
