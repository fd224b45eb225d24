/*
 * Handles the result of loading the category list: it always dismisses first, then either reports
 * a load failure or stores the categories and starts loading the detail.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.MaterialCate

internal class EditSharedPltMaterialFragmentOnViewCreatedTask(
    private val fragment: EditSharedPltMaterialFragment,
    private val cateList: ArrayList<MaterialCate>?

) {

    /**
     * 发布分类加载结果任务
     */
    fun execute() {
        fragment.dismiss()
        if (cateList == null) {
            fragment.showMessage(fragment.getString(R.string.cateLoadFail))
        } else {
            // The categories are stored before loadDetail(), and detail loading starts only when a
            // non-null list arrived.
            fragment.cates = cateList

            fragment.loadDetail()
        }
    }
}
