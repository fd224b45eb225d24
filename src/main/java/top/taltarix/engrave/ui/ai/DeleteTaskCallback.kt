/*
 * Runs after a successful delete and keeps the fragment's list, adapter and empty state in step
 * with the server.
 */
package top.taltarix.engrave.ui.ai

import top.taltarix.engrave.bean.api.AITask

internal class DeleteTaskCallback(
    private val fragment: AIFragment,
    private val task: AITask,
    private val position: Int,
) : (String) -> Unit {
    override fun invoke(msg: String) {
        fragment.datas.remove(task)
        fragment.adapter.notifyItemRemoved(position)
        // The rows after the removed one shift up and must be rebound, so their positions stay
        // correct. For example, with 5 rows and row 1 deleted, size becomes 4 and rows 1 to 3 are
        // rebound.
        fragment.adapter.notifyItemRangeChanged(position, fragment.datas.size - position)
        if (fragment.datas.isEmpty()) {
            fragment.binding.loading.showEmpty()
        }
        fragment.dismiss()
    }
}
