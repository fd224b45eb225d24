package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.Upload

// After the thumbnail is uploaded, continue with the PLT file.
internal fun EditSharedPltMaterialFragment.onThumbUploaded(upload: Upload) {
    dismiss()
    // The thumbnail is stored before uploadPlt starts the next step.
    uploadThumb = upload
    uploadPlt()
}
