package top.taltarix.engrave.ui.user.plt

import rxhttp.awaitResult

import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg

internal suspend fun EditSharedPltMaterialFragment.uploadPlt21(md5: String) {
    // pltUri must be non-null here, or the `!!` throws before uploading.
    Request.upload(requireContext(), pltUri!!, "plt", md5).awaitResult {
        uploadPlt211(it)
    }.onFailure {
        dismiss()
        showMessage(it.getMsg())
    }
}
