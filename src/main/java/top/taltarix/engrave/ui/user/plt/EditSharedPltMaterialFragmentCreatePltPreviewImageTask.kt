/*
 * Applies the outcome of plt preview generation to the fragment: a null path means failure, and
 * any other value is kept as the preview path and shown.
 */
package top.taltarix.engrave.ui.user.plt

import android.graphics.BitmapFactory
import top.taltarix.engrave.R

internal class EditSharedPltMaterialFragmentCreatePltPreviewImageTask(
    private val image: String?,
    private val fragment: EditSharedPltMaterialFragment
) {

    /**
     * plt预览图生成结果任务
     */
    fun execute() {
        // On failure, size, pltUri and the plt text field are cleared together before the error
        // message is shown.
        if (image == null) {
            fragment.size = 0
            fragment.pltUri = null
            fragment.binding.editTextPlt.setText("")
            fragment.showMessage(fragment.getString(R.string.createPreviewImageFail))
        } else {
            fragment.previewImagePath = image
            fragment.binding.imageViewImage.setImageBitmap(BitmapFactory.decodeFile(image))
        }
        // dismiss() runs in both branches, after the result has been applied.
        fragment.dismiss()
    }
}
