/*
 * Defines a (Boolean) -> Unit callback object for a take-picture result.
 */
package top.taltarix.engrave.ui.user.plt

object TakePictureResultCallback : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
    }
}
