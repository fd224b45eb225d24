/*
 * A (Boolean) -> Unit callback that does nothing, whichever flag it receives.
 */
package top.taltarix.engrave.ui.user.plt

internal object EditSharedPltMaterialFragmentSubmitAddCallback :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
