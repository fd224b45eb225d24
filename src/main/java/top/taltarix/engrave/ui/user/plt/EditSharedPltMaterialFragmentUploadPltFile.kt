/*
 * Uploads the picked PLT with its md5 as type "plt"; success passes the result to onPltUploaded,
 * failure shows the error.
 */
package top.taltarix.engrave.ui.user.plt

import rxhttp.awaitResult

import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg

internal suspend fun EditSharedPltMaterialFragment.uploadPltFile(md5: String) {
    Request.upload(requireContext(), pltUri!!, "plt", md5).awaitResult {
        onPltUploaded(it)
    }.onFailure {
        dismiss()
        showMessage(it.getMsg())
    }
}
