package top.taltarix.engrave.ui.ai

import top.taltarix.engrave.bean.api.AITask

internal class ShowDetailAfterAdd(
    private val fragment: AIFragment,
    private val position: Int,
) : (AITask) -> Unit {
    override fun invoke(task: AITask) {
        // The refreshed task takes the place of the row it was fetched for.
        fragment.datas[position] = task
        fragment.adapter.notifyItemChanged(position)
        fragment.dismiss()
        fragment.showDetail(task)
    }
}
