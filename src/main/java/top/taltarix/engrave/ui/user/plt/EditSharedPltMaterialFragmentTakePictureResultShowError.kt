package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R

/**
 * This failure counterpart of takePictureResultShowImage leaves the preview image unchanged.
 */
internal fun EditSharedPltMaterialFragment.takePictureResultShowError() {
    showMessage(getString(R.string.compressFail))
}
