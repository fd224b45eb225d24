/*
 * Requests the next page of AI tasks using the fragment's current status, sort and time filters.
 * Success goes to LoadMoreCallback.
 */
package top.taltarix.engrave.ui.ai

import rxhttp.awaitResult

import top.taltarix.engrave.api.Request

internal suspend fun loadMoreAITasks(
    tmpPage: Int,
    fragment: AIFragment,
) {
    val result = Request.aiTaskList(tmpPage, status = fragment.status, order = fragment.sort, time = fragment.time)
        .awaitResult(LoadMoreCallback(
            fragment,
            tmpPage
        ))
    // On failure the load-more footer ends as failed, and fragment.page stays unchanged, so a
    // retry asks for the same page.
    result.getOrElse { fragment.binding.smartRefreshLayout.finishLoadMore(false) }
}
