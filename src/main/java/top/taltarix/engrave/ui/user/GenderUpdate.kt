/*
 * Sends a gender value to the profile service and must be called from a coroutine; it does no
 * validation or loading setup itself. Success stores the parsed value in the shown state and on
 * the user, and both outcomes dismiss loading and show a message.
 */
package top.taltarix.engrave.ui.user

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getLocaleMsg

internal suspend inline fun updateGender(
    valueSex: Ref.ObjectRef<MutableState<Int>>,
    changeValue: String,
    fragment: UserDetailFragment
) = Request.updateProfile(Request.ProfileType.gender, hashMapOf("value" to changeValue)).awaitResult {
    valueSex.element.value = changeValue.toInt()
    fragment.user.gender = valueSex.element.value
    fragment.dismiss()
    fragment.showMessage(fragment.getString(R.string.sexUpdateSuccess))
}.onFailure {
    fragment.dismiss()
    fragment.showMessage(it.getLocaleMsg(fragment.requireContext()))
}
