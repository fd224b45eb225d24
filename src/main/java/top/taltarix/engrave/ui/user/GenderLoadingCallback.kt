/*
 * No-op listener that ignores its Boolean argument and returns Unit.
 */
package top.taltarix.engrave.ui.user

internal object GenderLoadingCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
