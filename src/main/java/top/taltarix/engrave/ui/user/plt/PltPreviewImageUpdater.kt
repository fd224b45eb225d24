/*
 * Applies a preview-image result to the fragment: a path is stored and decoded into the image
 * view, while null clears the chosen plt's size, uri and text and reports failure.
 */
package top.taltarix.engrave.ui.user.plt

import android.graphics.BitmapFactory
import top.taltarix.engrave.R

private class PltPreviewImageUpdater(private val image: String?, private val fragment: EditPrivatePltMaterialFragment) {
    fun execute() {
        if (image == null) {
            fragment.size = 0
            fragment.pltUri = null
            fragment.binding.editTextPlt.setText("")
            fragment.showMessage(fragment.getString(R.string.createPreviewImageFail))
        } else {
            fragment.previewImagePath = image
            fragment.binding.imageViewImage.setImageBitmap(BitmapFactory.decodeFile(image))
        }
        // Runs after either branch, so success and failure both end with dismiss.
        fragment.dismiss()
    }
}
