/*
 * Asks the backend whether a new AI task may start. On success CheckSuccessCallback handles the
 * CheckTask; on failure a message is shown, the error is logged and the fragment is dismissed.
 */
package top.taltarix.engrave.ui.ai

import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.isBackendError
import top.taltarix.hxlib.tool.HXLog

internal suspend fun checkFragment(
    fragment: AIFragment
) {
    Request.check().awaitResult(CheckSuccessCallback(fragment))
        .onFailure {
            // Backend errors mean the daily limit is used up. Any other failure is reported as a
            // possible network problem.
            if (isBackendError(it)) {
                fragment.showMessage(fragment.resources.getString(R.string.the_available_limit_on_that_day_has_been_used_up_please_try_again_tomorrow))
            } else {
                fragment.showMessage(fragment.resources.getString(R.string.request_failed_there_may_be_network_issues))
            }
            HXLog.d("error:", it)
            fragment.dismiss()
        }
}
