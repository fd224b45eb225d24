/*
 * Runs Request.submitStabitilyAi in viewModelScope for a Stability model; the callback gets either
 * the task with a null error or null with the throwable.
 */
package top.taltarix.engrave.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.AITask

class NewStabilityViewModel : ViewModel() {
    fun submitAi(
        text: String,
        tid: Int,
        model: StabilityModelEnum,
        callback: (AITask?, Throwable?) -> Unit
    ) {
        viewModelScope.launch {
            Request.submitStabitilyAi(
                text, tid, model
            ).awaitResult {
                callback(it, null)
            }.onFailure {
                callback(null, it)
            }
        }
    }
}
