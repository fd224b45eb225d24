package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.Upload

// After the PLT file is uploaded, submit the material.
internal fun EditSharedPltMaterialFragment.onPltUploaded(upload: Upload) {
    dismiss()
    // uploadPlt is assigned before submitAdd, the last step of the chain.
    uploadPlt = upload
    submitAdd()
}
