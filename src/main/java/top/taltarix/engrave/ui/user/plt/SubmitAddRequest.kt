/*
 * Sends the edit request built from the arguments and the fragment's state; success goes to
 * SubmitAddSuccessHandler, while failure closes the dialog and shows the error message.
 */
package top.taltarix.engrave.ui.user.plt

import rxhttp.awaitResult
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg

suspend fun EditPrivatePltMaterialFragment.submitAddRequest(
    cid: Int,
    pltUrl: String,
    thumbUrl: String,
    title: String
) {
    val map = HashMap<String, Any>()
    map["cid"] = cid
    map["plt"] = pltUrl
    map["thumb"] = thumbUrl
    map["title"] = title
    map["keyword"] = binding.editTextKeyword.text.toString().trim()
    // Keeps the stored plt size when no new file was picked, since pltUri is then null.
    map["size"] = if (pltUri == null) plt!!.size else size
    map["id"] = plt!!.id
    Request.editPrivatePltMaterial(map).awaitResult(SubmitAddSuccessHandler(this))
        .onFailure {
            dismiss()
            showMessage(it.getMsg())
        }
}
