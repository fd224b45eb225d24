/*
 * Handles a successful load-more by appending the returned tasks and finishing the footer.
 */
package top.taltarix.engrave.ui.ai

import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.bean.api.ListData

internal class LoadMoreCallback(
    private val fragment: AIFragment,
    private val tmpPage: Int,
) : (ListData<AITask>) -> Unit {
    override fun invoke(data: ListData<AITask>) {
        // The page advances even when the page is empty, and an empty page then marks the list as
        // having no more data.
        fragment.page = tmpPage
        if (data.list.isEmpty()) {
            fragment.binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        fragment.datas.addAll(data.list)
        fragment.adapter.notifyDataSetChanged()
        fragment.binding.smartRefreshLayout.finishLoadMore(fragment.refreshDelay)
    }
}
