/*
 * Validates a nickname from the nickname dialog, closes the dialog and, only when it differs from
 * the user's current nickname, sends it to the profile service in the fragment's lifecycle scope
 * behind a loading indicator; failure dismisses the loading and shows the localized error.
 */
package top.taltarix.engrave.ui.user

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.tool.RegexUtils

internal class NicknameChangeListener(
    private val showNickNameDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val fragment: UserDetailFragment,
    private val valueNickname: Ref.ObjectRef<MutableState<String>>
) : (String) -> Unit {
    override fun invoke(changeValue: String) {
        if (RegexUtils.match(changeValue, RegexUtils.nickname)) {
            showNickNameDialog.element.value = false
            if (changeValue != fragment.user.nickname) {
                fragment.loading(dismissListener = NicknameLoadingCallback)
                fragment.lifecycleScope.launch {
                    // nicknameTransform builds the success handler before the request is sent, so
                    // it captures this changeValue; what it does with the result is defined there.
                    Request.updateProfile(Request.ProfileType.nickname, hashMapOf("value" to changeValue)).awaitResult(nicknameTransform(valueNickname, changeValue, fragment)).onFailure {
                        fragment.dismiss()
                        fragment.showMessage(it.getLocaleMsg(fragment.requireContext()))
                    }
                }
            }
        } else {
            fragment.showMessage(fragment.getString(R.string.nicknameFormatError))
        }
    }
}
