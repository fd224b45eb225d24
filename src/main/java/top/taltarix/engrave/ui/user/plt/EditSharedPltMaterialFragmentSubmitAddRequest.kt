/*
 * Builds the request fields from the arguments, the keyword box and the current material, sends
 * them, then calls dismiss() and shows the outcome.
 */
package top.taltarix.engrave.ui.user.plt

import rxhttp.awaitResult

import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg

// Coroutine body that sends the uploaded PLT and thumbnail as an edit of the shared material.
internal suspend fun EditSharedPltMaterialFragment.submitAddRequest(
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
    // When no new PLT file was picked (pltUri is null), the existing material's size is kept;
    // otherwise the fragment's size field is sent.
    map["size"] = if (pltUri == null) plt!!.size else size
    map["id"] = plt!!.id
    Request.editSharedPltMaterial(map).awaitResult {
        dismiss()
        showMessage(
            getString(
                if (plt != null) R.string.editSharedMaterialSuccess
                else R.string.addSharedMaterialSuccess
            )
        )
        onAdd()
    }.onFailure {
        // A failure also calls dismiss() first, then shows the error text from getMsg.
        dismiss()
        showMessage(it.getMsg())
    }
}
