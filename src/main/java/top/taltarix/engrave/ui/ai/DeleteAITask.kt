/*
 * Deletes an AI task on the server and, on failure, closes the fragment's dialog and shows a
 * failure state with a localized error. Success handling is passed to DeleteTaskCallback, which
 * awaitResult runs with the response.
 */
package top.taltarix.engrave.ui.ai

import rxhttp.awaitResult

import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.hxlib.view.StateBuilder

internal suspend fun deleteAITask(
    fragment: AIFragment,
    task: AITask,
    position: Int,
) {
    val result = Request.deleteTask(task.id)
        .awaitResult(DeleteTaskCallback(
            fragment,
            task,
            position
        ))
    // Only the failure branch is handled here, because the success path already ran inside the
    // callback.
    result.getOrElse {
        fragment.dismiss()
        StateBuilder(fragment.requireContext())
            .setTheme(StateBuilder.Theme.FAIL)
            .setMessage(it.getLocaleMsg(fragment.requireContext()))
            .show()
    }
}
