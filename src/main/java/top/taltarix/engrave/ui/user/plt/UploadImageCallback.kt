/*
 * After the thumbnail upload, closes the dialog, stores it as uploadThumb, then starts the plt
 * upload.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.Upload

class UploadImageCallback(private val fragment: EditPrivatePltMaterialFragment) :
    (Upload) -> Unit {
    override fun invoke(upload: Upload) {
        fragment.dismiss()
        fragment.uploadThumb = upload
        fragment.uploadPlt()
    }
}
