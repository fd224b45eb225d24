/*
 * Lets a user who is not logged in reset their password. The account must be a mobile number or an
 * email address, and that choice decides whether the verification code goes out by SMS or by
 * email. A successful send sets isSendCode and starts a 60-second countdown on the send button.
 * submit needs that flag and valid inputs before it sends the account, code and new password. The
 * view is inflated once and kept in the base class's lastView, so listeners are wired only on the
 * first creation, and each network call runs in lifecycleScope between loading and dismiss.
 */
package top.taltarix.engrave.ui.notlogin

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.msg
import top.taltarix.engrave.databinding.FragmentRetrievePasswordBinding
import top.taltarix.engrave.tool.RegexUtils

class RetrievePasswordFragment : NotLoginFragment() {

    private var _binding: FragmentRetrievePasswordBinding? = null
    /**
     * Throws if read before the first onCreateView, because _binding is only assigned when
     * lastView was still null.
     */
    val binding get() = _binding!!

    private val viewModel by viewModels<RetrievePasswordViewModel>()

    /**
     * Never decremented; the countdown subtracts the timer's tick count from it instead.
     */
    private var codeTime = 60//验证码倒计时60秒

    private var timerCodeDispose: Disposable? = null

    /**
     * Set to true by any successful send and never reset, so submit still accepts the account
     * after the countdown has ended.
     */
    var isSendCode = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        // When the fragment returns, the cached view and its typed text are reused instead of
        // inflating a new binding.
        if (lastView == null) {
            _binding = FragmentRetrievePasswordBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a reused view the listeners are already attached, so wiring them again is skipped.
        if (!isFirstCreate) return
        isFirstCreate = false
        binding.apply {
            // 忘记密码页面
            // 提交
            buttonReg.setOnClickListener {
                submit()
            }
            // 发送验证码
            buttonSendCode.setOnClickListener {
                sendCode()
            }
            // 显示隐藏密码
            imageViewVisiblePassword.setOnClickListener {
                // The icon shows the action the next tap will take: masked text gets the visible
                // icon, plain text gets the not-visible icon.
                if (editTextPassword.transformationMethod is HideReturnsTransformationMethod) {
                    editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)
                } else {
                    editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
                }
            }
            imageViewRepetVisiblePassword.setOnClickListener {
                if (editTextRepetPassword.transformationMethod is HideReturnsTransformationMethod) {
                    editTextRepetPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_visible)
                } else {
                    editTextRepetPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_notvisible)
                }
            }
        }
    }
    /**
     * 发送验证码
     */
    private fun sendCode() = binding.apply {
        val account = editTextMobile.text.toString().trim()
        hideKeyboard(listOf(editTextPassword, editTextRepetPassword))
        // The mobile pattern is tested first, so an account matching both patterns is sent an SMS.
        if (RegexUtils.match(account, RegexUtils.mobile) || RegexUtils.match(account, RegexUtils.email)) {
            // Disabled before the request so repeated taps cannot send twice; it is enabled again
            // on failure or when the countdown finishes.
            buttonSendCode.isEnabled = false
            loading(getString(R.string.sendCode), touchCancel = false, dismissListener = {})
            //判断是手机还是邮箱发送验证码
            if (RegexUtils.match(account, RegexUtils.mobile)) {
                Logger.d("发送短信验证码")
                sendSms(account)
            } else if (RegexUtils.match(account, RegexUtils.email)) {
                Logger.d("发送邮箱认证码")
                sendEmail(account)
            }
        } else {
            showMessageLongtime(getString(R.string.mobileEmailFormatError))
        }

    }

    /**
     * 发送邮箱验证码
     */
    private fun sendEmail(email: String) {
        lifecycleScope.launch {
            // The success block marks the code as sent and starts the countdown before hiding the
            // loading dialog.
            Request.sendEms(email, Request.SmsEvent.resetpwd.value).awaitResult {
                isSendCode = true
                timerCode()//倒计时开始
                dismiss()
                showMessage(getString(R.string.codeSendSuccess))
            }.onFailure {
                dismiss()
                // Failure re-enables the button at once, because no countdown was started.
                binding.buttonSendCode.isEnabled = true
                showMessage(it.msg.toString())
            }
        }
    }
    /**
     * 发送短信验证码
     */
    private fun sendSms(mobile: String) {
        lifecycleScope.launch {
            Request.sendSms(mobile, Request.SmsEvent.resetpwd).awaitResult {
                isSendCode = true
                timerCode()//倒计时开始
                dismiss()
                showMessage(getString(R.string.codeSendSuccess))
            }.onFailure {
                dismiss()
                binding.buttonSendCode.isEnabled = true
                showMessage(it.msg.toString())
            }
        }
    }

    /**
     * 验证码按钮，60秒倒计时，60秒后恢复发送状态
     */
    fun timerCode() {
        // interval first emits 0 after one second, so the button reads 60, 59 and so on down to 1
        // at second 60. At second 61 the tick is 60, codeTime minus it reaches 0, and the label is
        // restored and the subscription disposed.
        timerCodeDispose = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if ((codeTime - it) <= 0) {
                    binding.buttonSendCode.text = getString(R.string.send)
                    binding.buttonSendCode.isEnabled = true
                    // By the first tick, one second after subscribing, timerCodeDispose already
                    // holds this subscription, so it disposes itself here.
                    timerCodeDispose?.dispose()
                } else {
                    binding.buttonSendCode.text = (codeTime - it).toString()
                }
            }
    }

    override fun onDestroy() {
        // Ends the countdown with the screen: its last tick's getString throws once the fragment
        // has left its activity.
        timerCodeDispose?.dispose()
        super.onDestroy()
    }

    /**
     * 提交
     */
    private fun submit() {
        // Returns at once while isRequest is set.
        if (isRequest) return
        hideKeyboard(listOf(binding.editTextPassword, binding.editTextRepetPassword))
        val account = binding.editTextMobile.text.toString().trim()
        val code = binding.editTextVerificationCode.text.toString().trim()

        // Checks run in order: account format, then code sent, then code format, then password
        // rules, then the repeat match. Each failure shows a single message and stops.
        if (!(RegexUtils.match(account, RegexUtils.mobile)||(RegexUtils.match(account, RegexUtils.email)))) {
            return showMessageLongtime(getString(R.string.mobileEmailFormatError))
        }
        if (!isSendCode) {
            return showMessage(getString(R.string.firstSendCode))
        }
        if (!RegexUtils.match(code, RegexUtils.code4)) {
            return showMessage(getString(R.string.codeFormatError))
        }
        val password = binding.editTextPassword.text.toString().trim()
        val repeatPassword = binding.editTextRepetPassword.text.toString().trim()
        if (!RegexUtils.match(password, RegexUtils.password)) {
            return showMessage(getString(R.string.passwordError))
        }
        if (password != repeatPassword) {
            return showMessage(getString(R.string.repeatPasswordError))
        }
        // Disabled while the request is running and enabled again on both outcomes.
        binding.buttonReg.isEnabled = false
        loading(getString(R.string.regLoading), touchCancel = false)
        lifecycleScope.launch {
            Request.retrievePassword(account, code, password).awaitResult {
                dismiss()
                binding.buttonReg.isEnabled = true
                showMessage(getString(R.string.setPasswordSuccess))
                // After a successful reset the screen navigates back to the previous destination.
                navController.navigateUp()
            }.onFailure {
                dismiss()
                binding.buttonReg.isEnabled = true
                showMessage(it.msg)
            }
        }
    }

}
