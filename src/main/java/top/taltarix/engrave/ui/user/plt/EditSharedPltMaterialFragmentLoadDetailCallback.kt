/*
 * Takes the loaded shared plt detail, stores it on the fragment, then runs the fragment's init()
 * and dismiss().
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.ui.user.tools.UserSharedPlt

internal class EditSharedPltMaterialFragmentLoadDetailCallback(
    private val fragment: EditSharedPltMaterialFragment
) :

    /**
     * 加载plt详情回调参数
     *
     * @property fragment
     */
    (UserSharedPlt) -> Unit {

    /**
     * 加载plt详情成功任务
     *
     * @param plt
     */
    override fun invoke(plt: UserSharedPlt) {
        fragment.apply {
            // The detail is assigned first, so it is already set on the fragment when init() and
            // dismiss() run, in that order.
            this.plt = plt
            init()
            dismiss()
        }
    }
}
