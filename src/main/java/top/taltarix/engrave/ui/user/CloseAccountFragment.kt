/*
 * Closes the signed-in user's account after they re-enter their password. Tapping the sure button
 * runs a local format check, then a confirmation dialog, and only the dialog's OK button starts
 * the request. The request runs in a coroutine tied to this fragment's lifecycle. On success the
 * app logs out locally and shows a success state whose button opens NotLoginMainActivity. On
 * failure it shows the error's message and the user stays on this screen.
 */
package top.taltarix.engrave.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import rxhttp.awaitResult

import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.databinding.FragmentCloseAccountBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity
import top.taltarix.hxlib.startActivityNewTask
import top.taltarix.hxlib.view.StateBuilder

class CloseAccountFragment: AutoSaveFragment<FragmentCloseAccountBinding>() {
    override fun createBinding(): FragmentCloseAccountBinding {
        return FragmentCloseAccountBinding.inflate(layoutInflater)
    }

    override fun createView(): View {
        return dataBinding.root
    }

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        dataBinding.buttonSure.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // The format check runs before any dialog, so a password that fails the pattern never
        // reaches the server.
        if (!RegexUtils.match(dataBinding.password.text.toString(), RegexUtils.password)) {
            showMessage(getString(R.string.passwordError))
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.warn))
            .setMessage(getString(R.string.closeAccountWarn))
            .setNegativeButton(getString(R.string.settings_cancel)) { _, _ -> }
            .setPositiveButton(getString(R.string.settings_ok)) { _, _ ->
                goSubmit()
            }.create().show()
    }

    private fun goSubmit() {
        // The field is read again at confirmation time, so the value sent is whatever the field
        // holds when OK is tapped.
        val password = dataBinding.password.text.toString()
        loading { }
        lifecycleScope.launch {
            Request.closeAccount(password).awaitResult {
                // Logout runs before the success state is shown, so the local session ends even if
                // the user never taps its button.
                application.logout()
                dismiss()
                StateBuilder(requireContext(), StateBuilder.Theme.SUCCESS)
                    .setTitle(getString(R.string.accountClosed))
                    .setMessage(getString(R.string.accountClosedSuccessDesc))
                    .setButton(resources.getString(R.string.settings_ok)) {
                        // Navigation happens only when the user taps the button, and the intent
                        // carries the launch extra set to true.
                        requireActivity().startActivityNewTask(Intent(requireActivity(), NotLoginMainActivity::class.java).apply {
                            putExtra("launch", true)
                        })
                    }
                    .show()
            }.onFailure {
                // The field keeps its text after a failure, so the user can correct it and submit
                // again.
                dismiss()
                StateBuilder(requireContext(), StateBuilder.Theme.FAIL)
                    .setTitle(getString(R.string.tips))
                    .setMessage(it.getMsg())
                    .setButton(resources.getString(R.string.settings_ok)) { }
                    .show()
            }
        }
    }
}
