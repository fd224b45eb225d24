/*
 * Runs when the check succeeds. It dismisses the fragment, then opens the screen for the chosen AI
 * service and passes the CheckTask under the key "count".
 */
package top.taltarix.engrave.ui.ai

import android.os.Bundle
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.CheckTask
import top.taltarix.engrave.ui.setting.AiApi
import top.taltarix.hxlib.tool.HXLog

class CheckSuccessCallback(
    private val fragment: AIFragment
) : (CheckTask) -> Unit {
    override fun invoke(it: CheckTask) {
        HXLog.d(it.count)
        fragment.dismiss()
        val bundle = Bundle()
        bundle.putSerializable("count", it)
        // Any aiApi value other than APISPACE goes to the Stability screen.
        if (fragment.application.aiApi == AiApi.APISPACE) {
            fragment.navController.navigate(
                R.id.action_AIImageFragment_to_newApispaceFragment,
                bundle
            )
        } else {
            fragment.navController.navigate(
                R.id.action_AIImageFragment_to_newStabilityFragment,
                bundle
            )
        }
    }
}
