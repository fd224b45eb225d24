/*
 * After the plt upload, closes the dialog, stores it as uploadPlt, then submits the edit.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.Upload

class UploadPltCallback(private val fragment: EditPrivatePltMaterialFragment) :
    (Upload) -> Unit {
    override fun invoke(upload: Upload) {
        fragment.dismiss()
        fragment.uploadPlt = upload
        fragment.submitAdd()
    }
}
