/*
 * Runs the submit request in viewModelScope and reports through one callback: the task with a null
 * error on success, or null with the throwable on failure.
 */
package top.taltarix.engrave.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.AITask

class NewApiSpaceViewModel : ViewModel() {
    fun submitAi(
        text: String,
        tid: Int,
        model: APISpaceModelEnum,
        callback: (AITask?, Throwable?) -> Unit
    ) {
        viewModelScope.launch {
            Request.submitAI(
                text, tid, model
            ).awaitResult {
                callback(it, null)
            }.onFailure {
                callback(null, it)
            }
        }
    }
}
