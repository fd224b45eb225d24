/*
 * Handles a successful first-page or refresh load by replacing the fragment's task list and ending
 * the pull-to-refresh animation.
 */
package top.taltarix.engrave.ui.ai

import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.bean.api.ListData

internal class LoadListCallback(
    private val fragment: AIFragment,
) : (ListData<AITask>) -> Unit {

    override fun invoke(data: ListData<AITask>) {
        // The list is cleared before the empty check, so an empty response also removes stale rows
        // before the empty state shows.
        fragment.datas.clear()
        if (data.list.isEmpty()) {
            fragment.binding.loading.showEmpty()
        } else {
            fragment.datas.addAll(data.list)
            fragment.binding.loading.showContent()
        }
        fragment.adapter.notifyDataSetChanged()
        fragment.binding.smartRefreshLayout.finishRefresh(fragment.refreshDelay)
    }
}
