/*
 * Shows a form where the user types an English prompt of up to 800 characters, picks one of eight
 * styles and submits a generation task. onInit reads the fragment arguments and fills checkTask,
 * textTemplate, countStr and models. createCompose reads those fields, so onInit must run first or
 * the lateinit fields throw. Pressing submit trims the prompt and opens a loading dialog, then
 * calls viewModel.submitAi. If that call fails, the dialog switches to a failure state with a
 * localized message. If it succeeds, the dialog closes, a "refresh" return argument is set and the
 * screen pops off the back stack.
 */
package top.taltarix.engrave.ui.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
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
import com.orhanobut.logger.Logger
import top.taltarix.engrave.AutoSaveComposeFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.AITextTemplate
import top.taltarix.engrave.bean.api.CheckTask
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.hxlib.compose.HXLoadingCompose
import top.taltarix.hxlib.compose.HXLoadingController
import top.taltarix.hxlib.compose.HXLoadingState

class NewStabilityFragment : AutoSaveComposeFragment() {

    /**
     * Holds the quota for this task type. It comes from the "count" argument and feeds countStr.
     */
    lateinit var checkTask: CheckTask
    /**
     * The grid shows the styles in this array's order.
     */
    lateinit var models: Array<StabilityModel>
    var textTemplate: AITextTemplate? = null
    /**
     * Character cap for the prompt. The text field's change handler enforces it and the counter
     * displays it.
     */
    val max = 800
    /**
     * Built from a resource string by replacing its "%max" and "%count" placeholders. For example,
     * max 5 and count 2 give a text showing 5 and 3 remaining.
     */
    var countStr = ""

    override fun onInit() {
        // The cast is to a non-null type, so a missing "count" argument makes this throw instead
        // of leaving the field unset.
        checkTask = arguments?.getSerializable("count") as CheckTask
        // Nullable cast: with no "template" argument this is null, and the prompt starts empty.
        textTemplate = arguments?.getSerializable("template") as AITextTemplate?
        countStr = resources.getString(R.string.daily_limit_once_remaining_once_today)
            .replace("%max", checkTask.max.toString())
            .replace("%count", (checkTask.max - checkTask.count).toString())
        // Each entry pairs a localized label with the enum value sent to submitAi when that style
        // is selected.
        models = arrayOf(
            StabilityModel(
                resources.getString(R.string.basic),
                StabilityModelEnum.basic
            ),
            StabilityModel(
                resources.getString(R.string.animation),
                StabilityModelEnum.anime
            ),
            StabilityModel(
                resources.getString(R.string.film),
                StabilityModelEnum.cinematic
            ),
            StabilityModel(
                resources.getString(R.string.cartoon),
                StabilityModelEnum.comic_book
            ),
            StabilityModel(
                resources.getString(R.string.fantasy_art),
                StabilityModelEnum.fantasy_art
            ),
            StabilityModel(
                resources.getString(R.string.pixel_art),
                StabilityModelEnum.pixel_art
            ),
            StabilityModel(
                resources.getString(R.string.neon_lights),
                StabilityModelEnum.neon_punk
            ),
            StabilityModel(
                resources.getString(R.string.origami),
                StabilityModelEnum.origami
            )
        )
    }

    @Composable
    override fun createCompose() {
        // Remembered state survives recomposition. The initial value is the template's text_en, or
        // empty when there is no template.
        val text = remember {
            mutableStateOf(if (textTemplate == null) "" else textTemplate!!.text_en)
        }
        val counter = remember {
            mutableStateOf("0/$max")
        }
        // Defaults to basic, the first grid entry.
        val model = remember {
            mutableStateOf(StabilityModelEnum.basic)
        }
        val showDialog = remember {
            mutableStateOf(false)
        }
        // The controller is always replaced as a whole, never mutated. Assigning a new one is what
        // makes the dialog redraw with new text or state.
        val controller = remember {
            mutableStateOf(HXLoadingController(resources.getString(R.string.submitting_tasks)))
        }
        LaunchedEffect(text.value) {

        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            title(resources.getString(R.string.descriptive_words_in_english))
            // The Box lets the character counter sit over the field's bottom-right corner.
            Box(modifier = Modifier.padding(fragmentRootPadding)) {
                OutlinedTextField(
                    value = text.value,
                    onValueChange = { newText ->
                        if (newText.length <= max) {
                            // An edit that would go over max is rejected entirely, not truncated.
                            // For example, 790 characters plus a 20-character paste gives 810, so
                            // the text stays at 790.
                            text.value = newText
                        }
                    },
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth(),
                    placeholder = {
                        Text(text = stringResource(id = R.string.descriptive_words_in_english))
                    },
                    maxLines = 10
                )
                // Recomputed from the current text on each recomposition, so 12 characters shows
                // "12/800".
                Text(
                    text = "${text.value.length}/$max",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 3.dp, bottom = 3.dp),
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = Color(0x80000000)
                    )
                )

            }
            Text(
                text = countStr,
                modifier = Modifier.padding(fragmentRootPadding),
                style = TextStyle(
                    fontSize = 12.sp,
                    color = Color(0x80000000)
                )
            )
            title(stringResource(id = R.string.generation_type))
            // Adaptive fits as many columns of at least 120dp as the width allows. A 360dp width
            // gives three columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(120.dp),
            ) {
                // Selection compares enum values, so only the radio whose style matches model is
                // shown selected.
                items(models) { item ->
                    HXRadioButton(
                        checked = model.value == item.modelEnum,
                        text = item.title,
                        onClick = {
                            model.value = item.modelEnum
                        }
                    )
                }
            }
            // The prompt is trimmed before both the empty check and submission, so whitespace-only
            // input is treated as empty and never sent. When there is no template, tid is sent as
            // 0.
            Button(
                onClick = {
                    val descriptor = text.value.trim()
                    if (descriptor.isEmpty()) {
                        // Returns before the dialog opens, so the user stays on the form.
                        showMessage(resources.getString(R.string.descriptor_length_1800_characters))
                        return@Button
                    }
                    controller.value = HXLoadingController(
                        resources.getString(R.string.generating)
                    )
                    showDialog.value = true
                    viewModel.submitAi(
                        text = descriptor,
                        tid = textTemplate?.id ?: 0,
                        model = model.value
                    ) { checkTask, exception ->
                        if (exception != null) {
                            // On failure the screen stays open. The replacement controller shows
                            // the localized error, and its OK button closes the dialog so the user
                            // can edit and resubmit.
                            Logger.d(exception)
                            controller.value = HXLoadingController(
                                text = exception.getLocaleMsg(requireContext()),
                                state = HXLoadingState.FAIL,
                                onOkClick = {
                                    showDialog.value = false
                                }
                            )
                            return@submitAi
                        }
                        // On success the dialog closes first. The return argument is set before
                        // popping, so the previous screen can read "refresh".
                        showDialog.value = false
                        showMessage(resources.getString(R.string.task_completed))
                        putReturnArgument("refresh", true)
                        navController.popBackStack()
                    }
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(fragmentRootPadding)
            ) {
                Text(resources.getString(R.string.submit))
            }
        }
        // The dialog is composed only while showDialog is true. Both dismissing it and pressing OK
        // on a failure set it back to false.
        if (showDialog.value)
            HXLoadingCompose(
                controller = controller.value,
                onDismissRequest = {
                    showDialog.value = false
                }
            )
    }

    /**
     * Shared section heading: 16sp text in 70% black with the fragment's root padding.
     */
    @Composable
    private fun title(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(fragmentRootPadding),
            style = TextStyle(
                fontSize = 16.sp,
                color = Color(0xB3000000)
            )
        )
    }

    /**
     * Only the RadioButton itself calls onClick. The Row and label have no click handler, so
     * tapping the label does not select the style.
     */
    @Composable
    private fun HXRadioButton(checked: Boolean, text: String, onClick: () -> Unit) {
        Row(
            modifier = Modifier.padding(end = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            RadioButton(
                selected = checked, onClick = onClick, colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.primary)
                )
            )
            Text(text = text, style = TextStyle(fontSize = 14.sp))
        }
    }

    /**
     * viewModels scopes the view model to this fragment and creates it lazily on first access,
     * here inside the submit handler.
     */
    val viewModel by viewModels<NewStabilityViewModel>()

}
