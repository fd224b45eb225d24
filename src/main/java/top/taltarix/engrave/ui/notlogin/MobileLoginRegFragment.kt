/*
 * Drives a phone-number login that also registers new accounts. The user must tick the agreement,
 * enter a valid mobile number and request an SMS code. The send button then stays disabled during
 * a countdown. Submitting sends the number and code, then stores the returned user. A returning
 * user leaves at once: the main screen opens as a new task when the activity has the "launch"
 * extra, otherwise the activity finishes. A new account first sees a set-password bottom sheet,
 * and closing that sheet leaves the same way. sendCode sets isSendCode, which submit checks, and
 * timerCode and onDestroy share timerCodeDispose.
 */
package top.taltarix.engrave.ui.notlogin

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.msg
import top.taltarix.engrave.databinding.FragmentMobileLoginRegBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.launch.WebActivity
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.fileEarain
import top.taltarix.hxlib.linkClick
import top.taltarix.hxlib.startActivityNewTask

class MobileLoginRegFragment : NotLoginFragment() {

    /**
     * Nullable holder for the inflated layout; binding reads it with !!, so touching binding
     * before onCreateView has inflated it throws a NullPointerException.
     */
    private var _binding: FragmentMobileLoginRegBinding? = null
    internal val binding: FragmentMobileLoginRegBinding get() = _binding!!
    private val viewModel: MobileLoginRegViewModel by viewModels()
    /**
     * Set to true only after a successful send, and nothing here sets it back, so one sent code is
     * enough for every later submit.
     */
    var isSendCode: Boolean = false
    /**
     * Built lazily by showPasswordDialog and reused on later calls.
     */
    var dialog: CustomBottomSheetDialog? = null
    /*验证码重新获取时间*/
    private var codeTime = 60

    /*验证码倒计时对象*/
    private var timerCodeDispose: Disposable? = null

    /**
     * Inflates only while lastView is null; later calls return the root of the layout inflated the
     * first time, so field contents survive recreation of the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)

        if (lastView == null) {

            _binding = FragmentMobileLoginRegBinding.inflate(layoutInflater)

            lastView = binding.root

            // Tells onViewCreated that this root is new and still needs its listeners.
            isFirstCreate = true
        }

        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A reused root already has its listeners, and returning here keeps them from being
        // attached a second time.
        if (!isFirstCreate) {

            return
        }

        isFirstCreate = false

        binding.buttonReg.setOnClickListener {

            submit()
        }

        binding.buttonSendCode.setOnClickListener {

            sendCode()
        }

        //以下是处理协议及链接
        binding.textViewCheckbox.apply {

            // The link index picks the page: 0 opens the user agreement and 1 the privacy page in
            // WebActivity, other indices do nothing. For Language.CN the url comes from fileEarain
            // with the plain file name, and for any other language with the _en file.
            linkClick {

                when (it) {

                    0 -> {

                        Intent(requireContext(), WebActivity::class.java).apply {

                            putExtra("title", getString(R.string.privacy_user_title))

                            putExtra(
                                "url",
                                if (mainActivity.getRealLanguage(requireContext()) == Language.CN

                                ) {

                                    mainActivity.fileEarain("user.html")

                                } else {

                                    mainActivity.fileEarain("user_en.html")
                                }
                            )

                            startActivity(this)
                        }
                    }

                    1 -> {

                        Intent(requireContext(), WebActivity::class.java).apply {

                            putExtra("title", getString(R.string.privacy_title))

                            putExtra(
                                "url",
                                if (mainActivity.getRealLanguage(requireContext()) == Language.CN

                                ) {

                                    mainActivity.fileEarain("privacy.html")

                                } else {

                                    mainActivity.fileEarain("privacy_en.html")
                                }
                            )

                            startActivity(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {

        //同意协议？
        if (!binding.checkboxAgreement.isChecked) {

            showMessage(getString(R.string.checkboxToast))

            return
        }

        val mobile = binding.editTextMobile.text.toString().trim()

        //手机号码格式错误？
        if (!RegexUtils.match(mobile, RegexUtils.mobile)) {

            showMessageLongtime(getString(R.string.mobileFormatError))

            return
        }

        // 按钮禁止不可用
        binding.buttonSendCode.isEnabled = false

        // Both outcomes below close this loading view through dismiss().
        loading(getString(R.string.sendCode)) { }

        lifecycleScope.launch {

            // On success the button stays disabled and timerCode re-enables it when the count runs
            // out; on failure it is re-enabled at once so the user can retry.
            Request.sendSms(mobile, Request.SmsEvent.mobileLogin).awaitResult {

                //标识已发送验证码
                isSendCode = true

                //开始计时
                timerCode()

                dismiss()

                showMessage(getString(R.string.codeSendSuccess))

            }.onFailure {

                dismiss()

                //发送手机验证码失败，恢复可用
                binding.buttonSendCode.isEnabled = true

                showMessage(
                    it.msg
                )
            }
        }
    }

    /**
     * 发送验证码成功后计时
     */
    internal fun timerCode() {

        // interval emits 0, 1, 2, … with the first tick after one second, so the button reads 60
        // at tick 0 and 1 at tick 59. Tick 60 gives 60 - 60 = 0, which restores the label and
        // enables the button about 61 seconds after the send.
        timerCodeDispose = Observable.interval(1, TimeUnit.SECONDS)

            .observeOn(AndroidSchedulers.mainThread()).subscribe {

                // The subscription disposes itself here, or in onDestroy when the screen closes first;
                // until then a tick arrives every second on the main thread, where the views are touched.
                if (codeTime - it <= 0) {

                    //恢复获取验证码按钮文字
                    binding.buttonSendCode.text = getString(R.string.send)

                    //按钮可用
                    binding.buttonSendCode.isEnabled = true

                    //释放倒计时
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
     * 登录
     */
    private fun submit() {

        //防重复提交
        if (isRequest) {

            return
        }

        //同意协议？
        if (!binding.checkboxAgreement.isChecked) {

            showMessage(getString(R.string.checkboxToast))

            return
        }

        val mobile = binding.editTextMobile.text.toString().trim()

        val verificationCode = binding.editTextVerificationCode.text.toString().trim()

        //手机号码格式错误？
        if (!RegexUtils.match(mobile, RegexUtils.mobile)) {

            showMessage(getString(R.string.mobileFormatError))

            return
        }

        //发送验证码？
        if (!isSendCode) {

            showMessage(getString(R.string.firstSendCode))

            return
        }

        //验证码用户输入
        if (!RegexUtils.match(verificationCode, RegexUtils.code4)) {

            showMessage(getString(R.string.codeFormatError))

            return
        }

        //按钮不可用
        binding.buttonReg.isEnabled = false

        loading(getString(R.string.regLoading), false)

        lifecycleScope.launch {

            Request.mobileLoginReg(mobile, verificationCode).awaitResult {


                // Copies the username, mobile, email and token from it.user next to the user
                // object itself.
                val user = UserWrap(
                    it.user, username = it.user.username, mobile = it.user.mobile,
                    email = it.user.email, token = it.user.token
                )

                // The user is saved before either branch, so the new-account path already has it
                // stored when the password dialog opens.
                app.saveUser(user)

                dismiss()

                //恢复按钮可用状态
                binding.buttonReg.isEnabled = true

                // it.login false is a new account: it sets its password before navigating.
                if (it.login) {

                    showMessage(getString(R.string.loginFragmentLoginSuccess))

                    //主页启动
                    if (requireActivity().intent.getBooleanExtra("launch", false)) {

                        requireActivity().startActivityNewTask(
                            Intent(requireActivity(), SingleMainActivity::class.java)
                        )

                    } else {

                        requireActivity().finish()
                    }


                } else {

                    showMessage(getString(R.string.regSuccess))

                    // A new account sets its password first; the dialog's dismissal goes on.
                    showPasswordDialog()
                }


            }.onFailure {

                dismiss()

                //恢复按钮可用状态
                binding.buttonReg.isEnabled = true

                showMessage(it.msg)
            }
        }
    }

    /**
     * Shows the set-password sheet and wires its views; each call replaces the dismiss listener
     * and callback on the reused dialog.
     */
    fun showPasswordDialog() {

        if (dialog == null) {

            dialog = CustomBottomSheetDialog(R.layout.layout_set_password_dialog)
        }

        // The sheet cannot be cancelled, so it closes through buttonClose or after a successful
        // save below.
        dialog?.isCancelable = false

        //禁止返回关闭
        dialog?.isBackClose = false

        //销毁处理
        dialog?.onDismissListener = {

            // Every dismissal, including the one after a successful save, goes on as a login
            // does: the main screen as a new task with the "launch" extra, otherwise finish.
            if (requireActivity().intent.getBooleanExtra("launch", false)) {

                requireActivity().startActivityNewTask(
                    Intent(requireActivity(), SingleMainActivity::class.java)
                )

            } else {

                requireActivity().finish()
            }
        }

        // The callback is registered right after show and receives the sheet's root view, where
        // the fields are looked up.
        dialog!!.show(requireActivity().supportFragmentManager, "setPassword")

        //回调处理
        dialog!!.onCallback {

            //隐藏加载布局
            dialog?.hiddenLoading()

            //设置无法下滑拖动
            dialog?.setHideable(false)

            val editTextPassword = it.findViewById<EditText>(R.id.editTextPassword)

            val editTextRepetPassword = it.findViewById<EditText>(R.id.editTextRepetPassword)

            // Both fields are cleared each time the callback runs, so a reused dialog never shows
            // an earlier password.
            editTextPassword.setText("")

            editTextRepetPassword.setText("")

            val imageViewVisiblePassword = it.findViewById<ImageView>(R.id.imageViewVisiblePassword)

            val imageViewRepetVisiblePassword =
                it.findViewById<ImageView>(R.id.imageViewRepetVisiblePassword)

            //注册按钮
            val buttonReg = it.findViewById<Button>(R.id.buttonReg)

            val buttonClose = it.findViewById<Button>(R.id.buttonClose)

            buttonClose.setOnClickListener {

                // Closing without a password still runs the dismiss listener and leaves the
                // screen; the account stays registered with no password set here.
                dialog!!.dismiss()
            }

            imageViewVisiblePassword.setOnClickListener {

                // Each eye icon toggles only its own field: a visible field is masked with the
                // ic_visible icon, any other state is shown in plain text with ic_notvisible.
                if (editTextPassword.transformationMethod is HideReturnsTransformationMethod) {

                    //隐藏密码
                    editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()

                    imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)

                } else {

                    //显示密码
                    editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()

                    imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
                }
            }

            imageViewRepetVisiblePassword.setOnClickListener {

                if (editTextRepetPassword.transformationMethod is HideReturnsTransformationMethod) {

                    //隐藏密码
                    editTextRepetPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()

                    imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_visible)

                } else {

                    //显示密码
                    editTextRepetPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()

                    imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_notvisible)
                }
            }

            // The request is sent only when the password matches RegexUtils.password and both
            // trimmed entries are equal.
            buttonReg.setOnClickListener {

                //提交设置密码
                val password = editTextPassword.text.toString().trim()

                val repetPassword = editTextRepetPassword.text.toString().trim()

                //密码不符合匹配
                if (!RegexUtils.match(password, RegexUtils.password)) {

                    showMessage(getString(R.string.regPasswordError))

                    return@setOnClickListener
                }

                //确认密码失败
                if (password != repetPassword) {

                    showMessage(getString(R.string.repeatPasswordError))

                    return@setOnClickListener
                }

                dialog?.showLoading()

                lifecycleScope.launch {

                    Request.regSetPassword(password).awaitResult {

                        //设置密码成功
                        showMessage(getString(R.string.setPasswordSuccess))

                        dialog?.hiddenLoading()

                        // Dismissing here fires the onDismissListener, which takes the user on to
                        // the main screen or finishes the activity.
                        dialog!!.dismiss()

                    }.onFailure {

                        // On failure the sheet stays open with its fields intact so the user can
                        // retry.
                        dialog?.hiddenLoading()

                        showMessage(it.msg)
                    }
                }
            }
        }
    }
}
