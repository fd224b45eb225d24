/*
 * Uploads the selected plt file, tagged "plt" with its md5; success continues in
 * UploadPltCallback, and failure closes the dialog and shows the error.
 */
package top.taltarix.engrave.ui.user.plt

import rxhttp.awaitResult
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg

suspend fun EditPrivatePltMaterialFragment.uploadPltFile(md5: String) {
    Request.upload(requireContext(), pltUri!!, "plt", md5)
        .awaitResult(UploadPltCallback(this))
        .onFailure {
            dismiss()
            showMessage(it.getMsg())
        }
}
