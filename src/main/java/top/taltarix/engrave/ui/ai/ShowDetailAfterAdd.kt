package top.taltarix.engrave.ui.ai

import top.taltarix.engrave.bean.api.AITask

internal class ShowDetailAfterAdd(
    private val fragment: AIFragment,
    private val position: Int,
) : (AITask) -> Unit {
    override fun invoke(task: AITask) {
        // Position must lie in 0..datas.size, or add throws.
        fragment.datas.add(position, task)
        fragment.adapter.notifyItemChanged(position)
        fragment.dismiss()
        fragment.showDetail(task)
    }
}
