/*
 * Lets a logged-in user reset their password by getting a verification code at their stored email
 * or mobile number and submitting it with a new password. onViewCreated fills a spinner from the
 * user's contact fields and copies the chosen entry into the contact text field. sendCode reads
 * that field, checks it against the mobile and email patterns and routes to sendSms or sendEmail.
 * A successful send sets isSendCode and starts timerCode, which counts down on the send button,
 * and submit refuses to run until isSendCode is set. After a successful reset the user is logged
 * out and navigation returns to the home destination.
 */
package top.taltarix.engrave.ui.user

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.databinding.FragmentResetPasswordBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.notlogin.UserWrap

class ResetPasswordFragment: SingleActivityFragment() {

    private var _binding: FragmentResetPasswordBinding? = null

    /**
     * Throws IllegalStateException while _binding is null, so it must only be read after
     * onCreateView has inflated a binding.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Set only by a successful send and never cleared here, so after one send, submit passes this
     * check for the rest of the fragment's life.
     */
    private var isSendCode = false //是否已发送验证码
    private var timerCodeDispose: Disposable? = null
    private var user: UserWrap? = null
    private var typeList = arrayListOf<ContactType>() //下拉框数据
    /**
     * Each countdown subtracts the elapsed tick count from this value instead of decrementing it,
     * so every countdown starts again from 60.
     */
    private var codeTime = 60 //验证码倒计时时间

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true) //开启菜单

        // A new view is inflated only while lastView is unset. Otherwise the earlier _binding and
        // its root are returned, and isFirstCreate is not raised, so onViewCreated skips its
        // setup.
        if (lastView == null) {
            _binding = FragmentResetPasswordBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    /**
     * 视图创建完毕函数
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //非重新创建不执行
        if (!this.isFirstCreate) {
            return
        }
        // Cleared at once so the spinner data and listeners below are attached once per inflated
        // view; without it, typeList would gain duplicate entries each time the view is attached
        // again.
        isFirstCreate = false

        //从全局变量中取出用户对象
        user = application.getUserWrap()

        // 进入此页必须是已登录状态
        if (!appViewModel.isUserLogin() || ((user?.email == "") && (user?.mobile == ""))) {
            // 显示未登录信息
            showMessage(getString(R.string.notLogin))

            // 返回上一页
            navController.navigateUp()
            // Returning here keeps the setup below from running for a user with no contact
            // details, where typeList.first() would have nothing to return.
            return
        }
        // 将邮箱和手机号转换为选择框数据
        user!!.run {
            // Empty contacts are left out of the list. With only a mobile set, the spinner has one
            // entry, the mobile, at position 0.
            if (this.email != "") {
                val value = getString(R.string.resetPasswordEmail) //邮箱
                typeList.add(ContactType(value, this.email))
            }
            if (this.mobile.isNotEmpty()) {
                val value = getString(R.string.resetPasswordMobile) //手机号
                typeList.add(ContactType(value, this.mobile, "mobile"))
            }
        }
        // 设置默认选择，这里默认选择第一项
        binding.editTextMobile.setText(typeList.first().value)

        // 下拉框
        binding.spinnerContact.adapter = ContactSpinnerAdapter(typeList)
        // Picking an entry replaces the contact field's text with that entry's value. sendCode and
        // submit read that field, not the spinner.
        binding.spinnerContact.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    binding.editTextMobile.setText(typeList[position].value)
                }
            }

        //重置按钮事件
        binding.buttonReg.setOnClickListener { submit() }

        //发送验证码按钮
        binding.buttonSendCode.setOnClickListener { sendCode() }

        //显示/隐藏明文密码
        binding.imageViewVisiblePassword.setOnClickListener {
            // HideReturnsTransformationMethod shows the text in plain form, so finding it means
            // the password is visible. The field is then masked again with
            // PasswordTransformationMethod, and the icon is swapped to match.
            if (binding.editTextPassword.transformationMethod is HideReturnsTransformationMethod) {
                binding.editTextPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)
            } else {
                binding.editTextPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
            }
        }

        //显示/隐藏确认密码明文密码
        binding.imageViewRepetVisiblePassword.setOnClickListener {
            // Works the same way as the toggle above, but for the confirmation field, so each
            // field is shown or hidden on its own.
            if (binding.editTextRepetPassword.transformationMethod is HideReturnsTransformationMethod) {
                binding.editTextRepetPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_visible)
            } else {
                binding.editTextRepetPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_notvisible)
            }
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        // The value comes from the editable field, so it is whatever the spinner put there or
        // whatever the user has typed since.
        val mobile = binding.editTextMobile.text.toString().trim()

        //发送验证码前隐藏键盘，防止遮挡提示
        hideKeyboard(listOf(binding.editTextPassword, binding.editTextRepetPassword))

        //判断手机号或邮箱格式
        if (!RegexUtils.match(mobile, RegexUtils.mobile) && !RegexUtils.match(
                mobile,
                RegexUtils.email
            )
        ) {
            // Neither pattern matched, so nothing is sent and the send button stays enabled.
            showMessageLongtime(getString(R.string.mobileEmailFormatError))
            return
        }

        // 设置按钮不可用
        binding.buttonSendCode.isEnabled = false

        // 弹出加载进度框
        loading(getString(R.string.sendCode), false) {}

        // 根据类型来发送验证码
        if (RegexUtils.match(mobile, RegexUtils.mobile)) {
            // 短信验证码
            Logger.d("发送短信验证码")
            // The mobile pattern is tested first, so a value that matches both patterns is sent as
            // an SMS. The check above ensures that one of the two branches runs.
            sendSms(mobile)
        } else if (RegexUtils.match(mobile, RegexUtils.email)) {
            // 邮箱验证码
            Logger.d("发送邮箱认证码")
            sendEmail(mobile)
        }
    }

    /**
     * 发送邮箱验证码
     */
    private fun sendEmail(email: String) {
        // 开始附属于Fragment页的携程
        lifecycleScope.launch {
            // 异步发送邮箱验证码
            val call = Request.sendEms(email, Request.SmsEvent.resetpwd.value)
            // 成功与失败都能可以接受Call<T>对象
            call.awaitResult {
                // 验证码发送成功,开始倒计时
                isSendCode = true
                // The button stays disabled until the countdown ends. On failure it is re-enabled
                // at once so the user can try again.
                timerCode()
                // 对话框取消
                dismiss()
                // 提示已发送
                showMessage(getString(R.string.codeSendSuccess))
            }.onFailure {
                // 对话框取消
                dismiss()
                //设置按钮可用
                binding.buttonSendCode.isEnabled = true
                // 显示错误信息
                showMessage(it.getMsg().toString())
            }
        }
    }
    /**
     * 发送短信验证码
     */
    private fun sendSms(mobile: String) {
            // 开始附属于Fragment页的携程
            lifecycleScope.launch {
                // 异步发送短信验证码
                val call = Request.sendSms(mobile, Request.SmsEvent.resetpwd)
                // 成功与失败都能可以接受Call<T>对象
                call.awaitResult {
                    // 验证码发送成功,开始倒计时
                    isSendCode = true
                    // Success and failure are handled as in sendEmail. Only the request differs:
                    // it takes the SmsEvent constant itself, not its value.
                    timerCode()
                    // 对话框取消
                    dismiss()
                    // 提示已发送
                    showMessage(getString(R.string.codeSendSuccess))
                }.onFailure {
                    // 对话框取消
                    dismiss()
                    //设置按钮可用
                    binding.buttonSendCode.isEnabled = true
                    // 显示错误信息
                    showMessage(it.getMsg().toString())
                }
            }
    }

    /**
     * 验证码倒计时
     */
    private fun timerCode() {
        // interval emits 0, 1, 2, ... one second apart on a background scheduler, and observeOn
        // moves each tick to the main thread before the button is touched. With codeTime 60, tick
        // 0 (after one second) shows 60 and tick 59 shows 1. Tick 60 gives 60 - 60 = 0, which
        // restores the send label, re-enables the button and disposes the subscription.
        timerCodeDispose = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if ((codeTime - it) <= 0) {
                    binding.buttonSendCode.text = getString(R.string.send) //点击发送
                    binding.buttonSendCode.isEnabled = true //设置按钮可用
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
     * 发送重置密码请求
     */
    private fun submit() {
        //异步加载状态中不允许执行
        if (isRequest) {
            return
        }
        //隐藏键盘，防止遮挡提示
        hideKeyboard(listOf(binding.editTextPassword, binding.editTextRepetPassword))

        //验证
        //验证手机
        val mobile = binding.editTextMobile.text.toString().trim()
        // The contact and code values are both trimmed before they are validated and sent.
        val code = binding.editTextVerificationCode.text.toString().trim()
        if (!RegexUtils.match(mobile, RegexUtils.mobile) && !RegexUtils.match(
                mobile,
                RegexUtils.email
            )
        ) {
            showMessageLongtime(getString(R.string.mobileEmailFormatError))
            return
        }
        //验证是否发送验证码
        if (!this.isSendCode) {
            // The checks run in a fixed order: contact format, code sent, code pattern, password
            // pattern, then matching passwords. The first failure shows its message and stops the
            // rest.
            showMessage(getString(R.string.firstSendCode))
            return
        }
        //验证验证码
        if (!RegexUtils.match(code, RegexUtils.code4)) {
            showMessage(getString(R.string.codeFormatError))
            return
        }

        //验证密码
        val password = binding.editTextPassword.text.toString().trim()
        // The passwords are trimmed as well, so leading and trailing spaces are dropped from the
        // new password before it is checked and sent.
        val repetPassword = binding.editTextRepetPassword.text.toString().trim()
        if (!RegexUtils.match(password, RegexUtils.password)) {
            showMessage(getString(R.string.passwordError))
            return
        }
        // The passwords are compared after trimming, so "abc " and "abc" count as equal.
        if (password != repetPassword) {
            showMessage(getString(R.string.repeatPasswordError))
            return
        }

        //设置按钮不可用
        binding.buttonReg.isEnabled = false

        // 弹出对话框
        loading(getString(R.string.loadingDefault), false)
        // 开始附属于Fragment页的携程
        lifecycleScope.launch {
            // 异步发送重置密码请求
            val call = Request.retrievePassword(mobile, code, password)
            // 成功与失败都能可以接受Call<T>对象
            call.awaitResult {
                // 对话框取消
                dismiss()
                // 设置按钮可用
                binding.buttonReg.isEnabled = true
                // 显示信息
                showMessage(getString(R.string.setPasswordSuccess))

                // 退出登录
                application.logout()

                //返回首页，并清除重置密码页面
                navController.popBackStack(R.id.navigation_home, false)
            }.onFailure {
                // 对话框取消
                dismiss()
                //设置按钮可用
                binding.buttonReg.isEnabled = true
                // 显示错误信息
                showMessage(it.getMsg())
            }
        }
    }
}
