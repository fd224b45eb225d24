/*
 * Validates an age typed into the age dialog, closes the dialog and, only when it differs from the
 * user's current age, sends it to the profile service in the fragment's lifecycle scope behind a
 * loading indicator; success updates the shown state and the user, and either outcome dismisses
 * the loading and shows a message.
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

internal class AgeChangeListener(
    private val showAgeDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val fragment: UserDetailFragment,
    private val valueAge: Ref.ObjectRef<MutableState<String>>
) : (String) -> Unit {
    override fun invoke(changeValue: String) {
        if (RegexUtils.match(changeValue, RegexUtils.age)) {
            showAgeDialog.element.value = false
            // Example: with a stored age of 20, the input "20" only closes the dialog, with no
            // request or message, while "21" is sent.
            if (changeValue != fragment.user.age.toString()) {
                fragment.loading(dismissListener = AgeLoadingCallback)
                fragment.lifecycleScope.launch {
                    Request.updateProfile(Request.ProfileType.age, hashMapOf("value" to changeValue)).awaitResult {
                        valueAge.element.value = changeValue
                        fragment.user.age = valueAge.element.value.toInt()
                        fragment.dismiss()
                        fragment.showMessage(fragment.getString(R.string.ageUpdateSuccess))
                    }.onFailure {
                        fragment.dismiss()
                        fragment.showMessage(it.getLocaleMsg(fragment.requireContext()))
                    }
                }
            }
        } else {
            // An invalid entry leaves the dialog open.
            fragment.showMessage(fragment.getString(R.string.ageFormatError))
        }
    }
}
