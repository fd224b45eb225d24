/*
 * Completes a successful save by dismissing, showing the saveSuccess message, passing the change
 * type back to the previous screen and navigating up, in that order.
 */
package top.taltarix.engrave.ui.user.plt

import com.orhanobut.logger.Logger
import top.taltarix.engrave.R

internal class EditSharedPltMaterialFragmentSubmitAddSuccessCallback(
    private val fragment: EditSharedPltMaterialFragment
) :

    /**
     * 保存成功回调参数
     *
     * @property fragment
     */
    (String) -> Unit {

    /**
     * 保存素材成功任务
     */
    override fun invoke(result: String) {
        fragment.apply {

            // 关闭弹窗
            dismiss()

            showMessage(getString(R.string.saveSuccess))

            // 修改成功，通知上一页面
            navController.previousBackStackEntry?.savedStateHandle?.set(
                fragmentTransferParamKey, UserMaterialChangeType.sharedPlt
            )
            // Logs the value read back from the same SavedStateHandle, which is null when there is
            // no previous entry.
            Logger.d("编辑成功" + navController.previousBackStackEntry?.savedStateHandle?.get<UserMaterialChangeType>(fragmentTransferParamKey))
            navController.navigateUp()
        }
    }
}
