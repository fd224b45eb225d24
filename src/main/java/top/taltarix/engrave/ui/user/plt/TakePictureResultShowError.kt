/*
 * Shows the compress-failure string resource as a message on the fragment.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R

fun EditPrivatePltMaterialFragment.takePictureResultShowError() {
    showMessage(getString(R.string.compressFail))
}
