/*
 * Finishes category loading: it always calls dismiss first, then shows a load-failure message when
 * the list is null, or stores it as cates and starts loadDetail.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.MaterialCate

internal class LoadCatesTask(private val fragment: EditPrivatePltMaterialFragment,private val list: ArrayList<MaterialCate>?){
    fun execute() {
        fragment.dismiss()
        // An empty list is not null, so it is stored and detail loading still proceeds.
        if (list == null) {
            fragment.showMessage(fragment.getString(R.string.cateLoadFail))
        } else {
            fragment.cates = list
            fragment.loadDetail()
        }
    }
}
