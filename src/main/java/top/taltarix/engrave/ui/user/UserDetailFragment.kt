/*
 * Builds the Compose profile screen. onCreateView reads the logged-in user and mainContent turns
 * each field into remembered state. Editable fields also get a saveable flag that controls their
 * edit dialog. Rows made by TouchView, TouchViewSex and ImageTouchView show the values, and a
 * row's click action sets its flag to true, which opens the text dialog (alert) or the choice
 * dialog (alertList). The top-level helpers wrap these states in Ref.ObjectRef holders for the
 * listener objects that handle confirm and dismiss. nicknameTransform writes a confirmed nickname
 * into both the row state and the fragment's user.
 */
package top.taltarix.engrave.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.bean.User
import top.taltarix.engrave.tool.FormatterUtils
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalComposeUiApi::class)
class UserDetailFragment : SingleActivityFragment() {

    /**
     * Assigned in onCreateView before any composition; nicknameTransform later changes its
     * nickname in place.
     */
    lateinit var user: User
    /**
     * Shared by every row type, so titles and values match across the screen.
     */
    val titleFontSize = 18.sp
    val valueFontSize = 16.sp


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        user = appViewModel.user.value!!.user
        return ComposeView(requireContext()).apply {
            setContent {
                mainContent()
            }
        }
    }

    @Composable
    fun mainContent() {

        // One visibility state per dialog; rememberSaveable keeps an open dialog open across
        // activity recreation.
        val showNickNameDialog = rememberSaveable { ShowNickNameDialogState() }
        val showAgeDialog = rememberSaveable { ShowAgeDialogState() }
        val showSexDialog = rememberSaveable { ShowSexDialogState() }

        // The editable values are read from user only on first composition and then survive
        // recreation, so later edits live in these states rather than being re-read from user.
        val valueNickname = rememberSaveable {
            mutableStateOf(user.nickname)
        }

        val valueAge = rememberSaveable {
            mutableStateOf(user.age.toString())
        }

        val valueSex = rememberSaveable {
            mutableStateOf(user.gender)
        }

        // The read-only fields use plain remember; they are read again from user whenever this
        // composition is created anew.
        val username = remember {
            mutableStateOf(user.username)
        }

        val mobile = remember {
            mutableStateOf(user.mobile)
        }

        val email = remember {
            mutableStateOf(user.email)
        }

        val jointime = remember {
            mutableStateOf(FormatterUtils.formatDate(user.jointime, FormatterUtils.dateTimeSecondsFormat))
        }


        val keyboardController = LocalSoftwareKeyboardController.current
        // One FocusRequester is shared by all edit dialogs, and each alert attaches it to its own
        // text field.
        val focusRequester = remember {
            FocusRequester()
        }

        val topBar = @Composable {
            TopAppBar(title = { Text(text = "资料") })
        }

        // The Scaffold padding is applied to the Column and also passed to the function that
        // UserDetailMainContent returns, which is invoked at once.
        Scaffold(topBar = topBar) { it ->
            Column(modifier = Modifier.padding(it)) {
                ImageTouchView()
                // The rows and their edit dialogs, which send the changes to the server.
                UserDetailMainContent(
                    showNickNameDialog, this@UserDetailFragment, valueNickname, focusRequester, showAgeDialog, valueAge,
                    showSexDialog, valueSex, username, email, mobile, jointime
                )(it)
            }


        }

    }

    /**
     * Confirm passes the trimmed text, so input of "  Ann " is sent as "Ann". Closing via back or
     * an outside tap runs onDismiss only, which hides the keyboard and frees focus without calling
     * dismissAction.
     */
    @Composable
    fun alert(
        title: String = "",
        value: MutableState<String>,
        placeholder: String = getString(R.string.pleaseInput),
        focusRequester: FocusRequester,
        confirmAction: (String) -> Unit,
        dismissAction: () -> Unit
    ) {

        val keyboardController = LocalSoftwareKeyboardController.current

        // 输入内容只在首次组合时取 value 的值,之后由对话框自己保存
        val textState = remember {
            mutableStateOf(value.value)
        }

        // Keyed on both objects, the same lambda is kept across recompositions; the trailing Unit
        // fixes the lambda type to () -> Unit.
        val onDismiss = remember(keyboardController, focusRequester) {
            {
                keyboardController?.hide()
                focusRequester.freeFocus()
                Unit
            }
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    confirmAction(textState.value.trim())
                }, content = AlertConfirmButtonText)
            },
            dismissButton = {
                TextButton(onClick = {
                    dismissAction()
                }, content = AlertCancelButtonText)
            }, text = {
                Column {
                    Text(text = title, style = MaterialTheme.typography.h6)
                    OutlinedTextField(
                        value = textState.value, onValueChange = {
                            textState.value = it
                        },
                        modifier = Modifier
                            .padding(20.dp, 10.dp)
                            .focusRequester(focusRequester),
                        placeholder = {
                            Text(text = placeholder)
                        },
                        textStyle = TextStyle(fontSize = 16.sp),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            imeAction = ImeAction.Done
                        )
                    )
                    // The effect runs after composition, when the focusRequester modifier is
                    // already attached to the field, so the request can find its target; it runs
                    // again only if the key changes.
                    LaunchedEffect(focusRequester) {
                        focusRequester.requestFocus()
                    }
                }
            }
        )
    }


    /**
     * Choices are identified by list index. A tap selects the row and reports the index as a
     * string at once, so picking the second item passes "1"; there is no confirm button.
     */
    @Composable
    fun alertList(
        title: String,
        value: MutableState<Int>,
        list: List<String>,
        positiveClick: (String) -> Unit,
        dismissClick: () -> Unit
    ) {
        // Local copy of the selection, so the radio buttons move on tap before the caller updates
        // value.
        val selectedState = remember {
            mutableStateOf(value.value)
        }
        val interactionState = remember {
            androidx.compose.foundation.interaction.MutableInteractionSource()
        }
        // onDismissRequest does nothing, so back and outside taps leave the dialog open; only the
        // caller's state removes it.
        AlertDialog(
            onDismissRequest = { },
            confirmButton = { },
            dismissButton = {
                TextButton(onClick = {
                    dismissClick()
                }, content = AlertListCancelButtonText)
            }, text = {
                Column {
                    Text(text = title, style = MaterialTheme.typography.h6)
                    list.forEachIndexed { index, item ->
                        Row(Modifier
                            .size(60.dp, 25.dp)
                            .clickable(
                                onClick = {
                                    selectedState.value = index
                                    positiveClick(index.toString())
                                }
                            )
                        ) {
                            RadioButton(
                                selectedState.value == index,
                                onClick = null,
                                modifier = Modifier
                                    .wrapContentWidth(Alignment.Start)
                                    .align(Alignment.CenterVertically)
                            )
                            Text(
                                text = item,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(4.dp, 0.dp),
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        )
    }

    @Composable
    fun TouchView(
        title: String,
        value: MutableState<String>,
        showArrow: Boolean = true,
        clickAction: (() -> Unit)? = null
    ) {
        // unbounded = false would clip the ripple; here it may spread past the row's bounds.
        val indication = rememberRipple(bounded = false)
        val interactionState = remember {
            androidx.compose.foundation.interaction.MutableInteractionSource()
        }
        // Keyed on clickAction, so a new lambda is created only when the caller passes a different
        // one.
        // A null click yields a handler that does nothing.
        val onClick = remember(clickAction) {
            { clickAction?.invoke() }
        }
        Row(
            modifier = Modifier
                .clickable(interactionState, indication) {
                    onClick.invoke()
                }
                .height(45.dp)
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) makes the title take the free width, pushing the value and arrow to the
            // end.
            Text(
                text = title, modifier = Modifier.weight(1f), fontSize = titleFontSize,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = value.value, modifier = Modifier.padding(end = 8.dp), fontSize = valueFontSize,
                style = MaterialTheme.typography.subtitle1
            )
            arrow(showArrow)
        }
    }

    /**
     * Same layout as TouchView, but it maps the Int to text: 0 shows R.string.male and any other
     * value, such as 1 or 2, shows R.string.female.
     */
    @Composable
    fun TouchViewSex(
        title: String,
        value: MutableState<Int>,
        showArrow: Boolean = true,
        clickAction: (() -> Unit)? = null
    ) {

        // Runs on every composition of this row, so a log line is written each time it recomposes.
        if (value.value == 0) {
            Logger.d("男的")
        } else {
            Logger.d("女的")
        }

        val indication = rememberRipple(bounded = false)
        val interactionState = remember {
            androidx.compose.foundation.interaction.MutableInteractionSource()
        }

        val onClick = remember(clickAction) {
            { clickAction?.invoke() }
        }

        Row(
            modifier = Modifier
                .clickable(interactionState, indication) {
                    onClick.invoke()
                }
                .height(45.dp)
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title, modifier = Modifier.weight(1f), fontSize = titleFontSize,
                style = MaterialTheme.typography.body1
            )

            Text(
                text = if (value.value == 0) stringResource(R.string.male)
                else stringResource(R.string.female), modifier = Modifier.padding(end = 8.dp)
                , fontSize = valueFontSize, style = MaterialTheme.typography.subtitle1
            )
            arrow(showArrow)
        }
    }

    /**
     * Always shows the bundled ic_head drawable at 30 dp, not an image loaded from the user, and
     * hides the arrow.
     */
    @Composable
    fun ImageTouchView() {
        val indication = rememberRipple(bounded = false)
        val interactionState = remember {
            androidx.compose.foundation.interaction.MutableInteractionSource()
        }
        Row(
            modifier = Modifier
                .clickable(interactionState, indication) {
                }
                .height(45.dp)
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "头像", modifier = Modifier.weight(1f), fontSize = titleFontSize,
                style = MaterialTheme.typography.body1
            )
            Image(
                bitmap = ImageBitmap.imageResource(id = R.drawable.ic_head),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp, 30.dp)
                    .padding(end = 8.dp)
            )

            arrow(false)
        }
    }

    /**
     * A hidden arrow is still composed at 0 dp, so every row keeps the same structure whether it
     * shows the arrow or not.
     */
    @Composable
    fun arrow(show: Boolean = true) {
        Image(
            bitmap = ImageBitmap.imageResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(if (show) 12.dp else 0.dp)
        )
    }

    override fun onResume() {
        super.onResume()
    }

    @Composable
    fun preview() {
        mainContent()
    }
}

/**
 * Puts the value in a Kotlin Ref.ObjectRef holder whose element field the listener objects read
 * and write.
 */
private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }

/**
 * Each of these three returns a lambda that opens its dialog by setting the given flag to true.
 */
fun nicknameClickAction(show: MutableState<Boolean>): () -> Unit = { show.value = true }

fun ageClickAction(show: MutableState<Boolean>): () -> Unit = { show.value = true }

fun sexClickAction(show: MutableState<Boolean>): () -> Unit = { show.value = true }

/**
 * Hands the dialog flag, the fragment and the nickname state to NicknameChangeListener as holders.
 */
internal fun nicknameConfirmAction(show: MutableState<Boolean>, fragment: UserDetailFragment, value: MutableState<String>) =
    NicknameChangeListener(ref(show), fragment, ref(value))

internal fun nicknameDismissAction(show: MutableState<Boolean>) = NicknameDismissAction(ref(show))

/**
 * Same wiring as the nickname pair, for the age dialog and its String value.
 */
internal fun ageConfirmAction(show: MutableState<Boolean>, fragment: UserDetailFragment, value: MutableState<String>) =
    AgeChangeListener(ref(show), fragment, ref(value))

internal fun ageDismissAction(show: MutableState<Boolean>) = AgeDismissAction(ref(show))

/**
 * Returns the GenderLoadingCallback object itself, not a new instance.
 */
internal fun sexLoadingAction() = GenderLoadingCallback

/**
 * Suspends; passes the gender state as a holder together with the chosen index string from
 * alertList to updateGender.
 */
internal suspend fun updateSexAction(value: MutableState<Int>, changeValue: String, fragment: UserDetailFragment) =
    updateGender(ref(value), changeValue, fragment)

/**
 * The nickname request's success: the row and the user take the new nickname.
 */
internal fun nicknameTransform(
    valueNickname: Ref.ObjectRef<MutableState<String>>, changeValue: String, fragment: UserDetailFragment
): (String) -> Unit = {
    valueNickname.element.value = changeValue
    fragment.user.nickname = changeValue
    fragment.dismiss()
    fragment.showMessage(fragment.getString(R.string.nicknameUpdateSuccess))
}
