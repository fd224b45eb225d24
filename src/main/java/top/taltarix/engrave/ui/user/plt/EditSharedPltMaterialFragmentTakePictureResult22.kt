package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R

/**
 * This failure counterpart of takePictureResult21 leaves the preview image unchanged.
 */
internal fun EditSharedPltMaterialFragment.takePictureResult22() {
    showMessage(getString(R.string.compressFail))
}
