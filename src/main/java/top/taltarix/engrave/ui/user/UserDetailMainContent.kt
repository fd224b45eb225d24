/*
 * Lays out a user's profile rows in a Column. Up to three edit dialogs appear on top, each shown
 * while its own Boolean flag is true. The caller owns all state and passes it through the
 * constructor, so the flags and values are shared with the fragment and the action helpers.
 * Setting a flag causes recomposition that adds or removes its dialog. The sex dialog checks the
 * chosen value and returns early when it is unchanged; otherwise it shows loading and launches the
 * update in the fragment's lifecycleScope.
 */
package top.taltarix.engrave.ui.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import top.taltarix.engrave.R
import top.taltarix.engrave.tool.RegexUtils

class UserDetailMainContent constructor(
    private val showNickNameDialog: MutableState<Boolean>,
    private val fragment: UserDetailFragment,
    private val valueNickname: MutableState<String>,
    private val focusRequest: FocusRequester,
    private val showAgeDialog: MutableState<Boolean>,
    private val valueAge: MutableState<String>,
    private val showSexDialog: MutableState<Boolean>,
    private val valueSex: MutableState<Int>,
    private val valueUsername: MutableState<String>,
    private val valueEmail: MutableState<String>,
    private val valueMobile: MutableState<String>,
    private val valueJointime: MutableState<String>,
) {
    /**
     * Draws the Column first, then any dialog whose flag is true. Each dialog block reads its
     * flag's value, so Compose recomposes this function when that flag changes.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Only nickname, age and sex get click actions, each built from its own flag. The last
        // four rows pass false and no action.
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            //昵称
            fragment.TouchView(
                stringResource(R.string.nickname),
                valueNickname,
                clickAction = nicknameClickAction(showNickNameDialog)
            )
            //年龄
            fragment.TouchView(
                stringResource(R.string.age),
                valueAge,
                clickAction = ageClickAction(showAgeDialog)
            )
            //性别
            fragment.TouchViewSex(
                stringResource(R.string.sex),
                valueSex,
                clickAction = sexClickAction(showSexDialog)
            )
            //用户名
            fragment.TouchView(stringResource(R.string.username), valueUsername, false)
            //电子邮件
            fragment.TouchView(stringResource(R.string.email), valueEmail, false)
            //手机号
            fragment.TouchView(stringResource(R.string.mobile), valueMobile, false)
            //注册时间
            fragment.TouchView(stringResource(R.string.regDate), valueJointime, false)
        }


        //Nickname
        if (showNickNameDialog.value) {
            // The nickname and age dialogs share the single FocusRequester given to the
            // constructor. Each dialog edits its value state in place.
            fragment.alert(
                stringResource(R.string.updateNickname),
                valueNickname,
                confirmAction = nicknameConfirmAction(
                    showNickNameDialog,
                    fragment,
                    valueNickname,
                ),
                focusRequester = focusRequest,
                dismissAction = nicknameDismissAction(showNickNameDialog)
            )
        }
        //Age
        if (showAgeDialog.value) {
            fragment.alert(
                stringResource(R.string.updateAge),
                valueAge,
                confirmAction = ageConfirmAction(
                    showAgeDialog,
                    fragment,
                    valueAge
                ),
                focusRequester = focusRequest,
                dismissAction = ageDismissAction(showAgeDialog)
            )
        }
        //Sex
        if (showSexDialog.value) {
            // The two fixed options are offered for valueSex. The first lambda handles a chosen
            // value as a string; the second only clears the flag, which hides this dialog on the
            // next recomposition.
            fragment.alertList(
                stringResource(R.string.updateSex),
                valueSex,
                arrayListOf("男", "女"),
                {
                    Logger.d("更改的类型:${it}")
                    // A value that fails RegexUtils.gender leaves the dialog open and shows the
                    // format-error message instead.
                    if (RegexUtils.match(it, RegexUtils.gender)) {
                        // The flag is cleared before the unchanged-value check, so the dialog also
                        // closes when nothing changed. Example: if user.gender is 1 and the choice
                        // is "1", the early return skips the loading call and the request.
                        showSexDialog.value = false
                        //没改变就等于0事件
                        if (it == fragment.user.gender.toString()) return@alertList
                        //请求更改
                        //展示加载等待窗口
                        fragment.loading(dismissListener = sexLoadingAction())
                        //更改
                        fragment.lifecycleScope.launch {
                            // The update runs in the fragment's lifecycleScope, so the coroutine
                            // is cancelled when that lifecycle is destroyed.
                            updateSexAction(valueSex, it, fragment)
                        }
                    } else {
                        fragment.showMessage(fragment.getString(R.string.sexFormatError))
                    }
                },
                { showSexDialog.value = false },
            )
        }
    }
}
