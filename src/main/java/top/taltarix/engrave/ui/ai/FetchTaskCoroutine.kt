/*
 * Fetches the task by id and shows its detail through ShowDetailAfterAdd. On failure it dismisses
 * the fragment and shows the item it already holds.
 */
package top.taltarix.engrave.ui.ai

import rxhttp.awaitResult
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.AITask

internal suspend fun fetchTask(
    item: AITask,
    fragment: AIFragment,
    position: Int
) {
    Request.getTask(item.id).awaitResult(ShowDetailAfterAdd(fragment, position))
        .onFailure {
            fragment.dismiss()
            fragment.showDetail(item)
        }
}
