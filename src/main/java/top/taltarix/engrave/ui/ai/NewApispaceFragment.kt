/*
 * Shows a form for a description of up to 500 characters, a choice of generation type and a submit
 * button, then submits through NewApiSpaceViewModel and polls the task until its status leaves
 * "submit". onInit must run before createCompose, since it fills checkTask, the remaining-count
 * text and models. A successful submit starts autoCheckTask, whose RxJava loop re-subscribes
 * checkObservable every two seconds. Disposing that loop, when the task finishes or the user
 * cancels, writes the refresh return argument and pops the back stack. The loading dialog changes
 * when loadingController is replaced with a new HXLoadingController.
 */
package top.taltarix.engrave.ui.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import java.util.concurrent.TimeUnit
import top.taltarix.engrave.AutoSaveComposeFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.bean.api.AITextTemplate
import top.taltarix.engrave.bean.api.CheckTask
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.hxlib.compose.HXLoadingCompose
import top.taltarix.hxlib.compose.HXLoadingController
import top.taltarix.hxlib.compose.HXLoadingState
import top.taltarix.hxlib.tool.HXLog

/**
 * Shared padding for the section titles, the text box, the quota text and the submit button.
 */
val fragmentRootPadding = PaddingValues(horizontal = 8.dp, vertical = 5.dp)

class NewApispaceFragment : AutoSaveComposeFragment() {
    lateinit var checkTask: CheckTask

    //如果有，则可以使用这个模板
    var textTemplate: AITextTemplate? = null

    /**
     * Upper limit on the description length.
     */
    val max = 500

    var countStr = ""

    val viewModel by viewModels<NewApiSpaceViewModel>()
    override fun onInit() {
        // Reads the quota and the optional template from the arguments, then fills the two
        // placeholders of the quota string: with max 10 and count 3, %max becomes 10 and %count
        // becomes 7, the uses left today.
        checkTask = arguments?.getSerializable("count") as CheckTask
        textTemplate = arguments?.getSerializable("template") as AITextTemplate?
        countStr = resources.getString(R.string.daily_limit_once_remaining_once_today).replace(
            "%max", checkTask.max.toString()
        ).replace(
            "%count",
            (checkTask.max - checkTask.count).toString()
        )
        // Must be set here before createCompose reads it; the array order is the left-to-right
        // order of the radio buttons.
        models = arrayOf(
            ApiSpaceModel(resources.getString(R.string.basic), APISpaceModelEnum.BASIC),
            ApiSpaceModel(resources.getString(R.string.anime), APISpaceModelEnum.ANIME),
            ApiSpaceModel("艺术", APISpaceModelEnum.ART)
        )
    }

    @Composable
    override fun createCompose() {
        // Starts from the template text when a template was passed, otherwise empty; remember
        // keeps the edits across recompositions.
        val text = remember { mutableStateOf(if (textTemplate == null) "" else textTemplate!!.text) }
        val countText = remember { mutableStateOf("${text.value.length}/$max") }
        val selectedModel = remember { mutableStateOf(APISpaceModelEnum.BASIC) }
        val showDialog = remember { mutableStateOf(false) }
        // Held in state so that assigning a new controller recomposes the dialog with the new
        // message and state.
        val loadingController = remember {
            mutableStateOf(
                HXLoadingController(
                    resources.getString(
                        R.string.submitting_tasks
                    )
                )
            )
        }
        LaunchedEffect(textTemplate) {
        }
        Column(
            Modifier
                .fillMaxSize(),
            Arrangement.Top,
        ) {
            title(resources.getString(R.string.descriptive_words))
            Box(Modifier.padding(fragmentRootPadding)) {
                // An edit that would exceed max is dropped whole: a paste that takes 495
                // characters to 505 leaves the old text. The counter is recomputed either way.
                OutlinedTextField(value = text.value, onValueChange = {
                    if (it.length <= max) {
                        text.value = it
                    }
                    countText.value = "${text.value.length}/$max"
                }, modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                    placeholder = { Text(stringResource(R.string.descriptive_words)) },
                    maxLines = 10
                )
                Text(
                    countText.value,
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 3.dp, bottom = 3.dp),
                    style = TextStyle(color = Color(0x80000000), fontSize = 12.sp)
                )
            }
            Text(countStr, Modifier.padding(fragmentRootPadding), style = TextStyle(color = Color(0x80000000), fontSize = 12.sp))
            title(stringResource(R.string.generation_type))
            Row {
                // One radio per entry of models; the selection is kept by enum value and starts at
                // BASIC.
                models.forEach {
                    HXRadioButton(selectedModel.value == it.modelEnum, it.title) {
                        //点击时设置为当前的enum
                        selectedModel.value = it.modelEnum
                    }
                }
            }

            Button(
                {
                    // Whitespace-only input counts as empty and is not sent; the trimmed text is
                    // what gets submitted.
                    val trim = text.value.trim()
                    if (trim.isEmpty()) {
                        showMessage(resources.getString(R.string.descriptor_length_1500_characters))
                    } else {
                        loadingController.value = HXLoadingController(
                            resources
                                .getString(R.string.generating)
                        )
                        showDialog.value = true
                        // Without a template the id sent is 0. The callback runs once, with either
                        // a task or an error.
                        viewModel.submitAi(
                            trim,
                            textTemplate?.id ?: 0,
                            selectedModel.value
                        ) { result, e ->
                            if (e != null) {
                                // On a submit error the dialog switches to a failure state with
                                // the localized message and stays open until OK is pressed.
                                val localeMsg = e.getLocaleMsg(requireContext())
                                loadingController.value = HXLoadingController(
                                    localeMsg,
                                    state = HXLoadingState.FAIL,
                                    onOkClick = { showDialog.value = false })
                            } else {
                                // Polling starts before the waiting message is set. Its first
                                // status comes through the two-second delay, so the waiting
                                // message shows first.
                                autoCheckTask(result!!) { aiTask ->
                                    if (aiTask.status == "fail")//判断失败的问题
                                        loadingController.value = HXLoadingController(
                                            resources
                                                .getString(R.string.ai_task_execution_failed_please_try_again_error_code) + "${aiTask.errcode})",
                                            state = HXLoadingState.FAIL,
                                            onOkClick = { showDialog.value = false }
                                        )
                                    else {
                                        // The polling was already disposed before this callback
                                        // ran, so the screen has been popped by now.
                                        showDialog.value = false
                                        showMessage(resources.getString(R.string.task_completed))
                                    }
                                }
                                // Cancel hides the dialog and disposes the polling, which also
                                // pops the screen through doOnDispose.
                                loadingController.value = HXLoadingController(
                                    getString(R.string.expected_to_return_results_in_around_6_seconds_please_be_patient_and_wait),
                                    state = HXLoadingState.LOADING, showCancelButton = true, onCancelClick = {
                                        showDialog.value = false
                                        dispose?.dispose()
                                    })
                            }
                        }
                    }
                },
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(fragmentRootPadding)
            ) {
                Text(resources.getString(R.string.submit))
            }
        }
        // Dismissing the dialog this way only hides it; the polling keeps running.
        if (showDialog.value) HXLoadingCompose(loadingController.value) { showDialog.value = false }
    }

    @Composable
    private fun title(s: String) {
        // Section heading in semi-transparent black, slightly larger than the body text.
        Text(
            s, Modifier.padding(fragmentRootPadding), style = TextStyle(
                color = Color(0xB3000000),
                fontSize = 16.sp
            )
        )
    }

    @Composable
    private fun HXRadioButton(check: Boolean, text: String, onClick: () -> Unit) {
        Row(modifier = Modifier.padding(end = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            // Only the radio itself takes clicks; the label next to it is plain text.
            RadioButton(
                selected = check, onClick, colors = RadioButtonDefaults.colors(
                    colorResource(R.color.primary)
                )
            )
            Text(text, style = TextStyle(fontSize = 14.sp))
        }
    }

    // Filled in onInit; reading it before then throws.
    lateinit var models: Array<ApiSpaceModel>

    // Current polling subscription; the status check and the cancel button both dispose it.
    var dispose: Disposable? = null

    // Polls until the status leaves "submit". Each round runs checkObservable for one request and
    // waits two seconds; repeat() starts the next round once it completes, and retry()
    // resubscribes after an error, so a failed refresh does not end the loop. Results are observed
    // on the main thread.
    private fun autoCheckTask(task: AITask, callback: (task: AITask) -> Unit) {
        //定时刷新任务状态，直到任务不再是提交状态
        dispose = checkObservable(task).doOnError {
        }.doOnNext {
        }.delay(2, TimeUnit.SECONDS, true).subscribeOn(Schedulers.io()).repeat().retry()
            .observeOn(AndroidSchedulers.mainThread()).doOnDispose {
                // Runs on every disposal, including cancel, so the caller receives autoRefresh as
                // "refresh" and this screen is left.
                putReturnArgument("refresh", autoRefresh)
                navController.popBackStack()
            }.subscribe {
                // The subscriber disposes before calling back, so the screen has already been
                // popped when the callback updates the dialog.
                if (it.status != "submit") {
                    //如果状态不是提交，则停止当前的
                    dispose?.dispose()
                    callback(it)
                } else HXLog.d("继续")
            }
    }

    // Wraps one refreshTask call in an Observable: every subscription, and so every repeat round,
    // launches a new request in lifecycleScope, emits a single task and completes.
    private fun checkObservable(task: AITask): Observable<AITask> {
        return Observable.create<AITask> { emitter ->
            lifecycleScope.launch {
                Request.refreshTask(task.id).awaitResult {
                    emitter.onNext(it)
                    emitter.onComplete()
                }.onFailure {
                    // the polling may be disposed already (screen left, task done): then the failure, such as
                    // the cancelled request, is dropped instead of going to RxJava's crash handler
                    emitter.tryOnError(it)
                    // After the emitter has ended with an error, RxJava ignores this completion.
                    emitter.onComplete()
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    //是否自动刷新，默认的
    var autoRefresh = true
}
