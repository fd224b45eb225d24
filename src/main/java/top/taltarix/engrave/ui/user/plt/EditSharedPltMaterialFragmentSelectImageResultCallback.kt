/*
 * A (Boolean) -> Unit callback that does nothing, whichever flag it receives.
 */
package top.taltarix.engrave.ui.user.plt

internal object EditSharedPltMaterialFragmentSelectImageResultCallback :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
