/*
 * Registers or logs in a user with a mobile number and a 4-digit SMS code. sendCode checks the
 * agreement box and the number, requests an SMS, sets isSendCode and starts a 60-second countdown
 * on the send button. submit refuses to run until isSendCode is true, then calls mobileLoginReg
 * and saves the returned user. If the response's login flag is false, a set-password bottom sheet
 * opens, and dismissing it ends the screen with RESULT_OK. The countdown subscription is held in
 * timerCodeDispose so onDestroy can stop it.
 */
package top.taltarix.engrave.ui.user

import android.graphics.Color
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.databinding.ActivityMobileRegBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.notlogin.UserWrap
import top.taltarix.engrave.ui.user.view.MobileRegViewModel
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.BaseActivity

class MobileRegActivity : BaseActivity() {

    lateinit var app: HXApplication
    lateinit var binding:ActivityMobileRegBinding

    val viewModel: MobileRegViewModel by viewModels()

    /** 是否获取过验证码  */
    var isSendCode=false

    private var showPassword = false

    /**
     * Number of seconds the send button counts down before it is re-enabled.
     */
    private var codeTime = 60
    private var timerCodeDispose //验证码计数器
            : Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = application as HXApplication
        binding = ActivityMobileRegBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStyle(BaseActivity.Style.light, BaseActivity.Style.light, Color.WHITE, Color.WHITE)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setHasLoading()

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.buttonReg.setOnClickListener {
            submit()
        }
        binding.buttonSendCode.setOnClickListener {
            sendCode()
        }
    }
    private fun sendCode() {
        if (!binding.checkboxAgreement.isChecked()) {
            Toast.makeText(this,getString(R.string.checkboxToast),Toast.LENGTH_LONG).show()
            return
        }
        //检查手机号
        val mobile=binding.editTextMobile.text.toString().trim()
        if (!RegexUtils.match(mobile, RegexUtils.mobile)) {
            showMessageLongtime("手机号格式不正确")
            return
        }
        // Disabled before the request so repeated taps cannot send several SMS. It is re-enabled
        // only on failure here, or by the countdown on success.
        binding.buttonSendCode.setEnabled(false)
        loading("发送验证码..") { }
        lifecycleScope.launch {
            Request.sendSms(mobile, Request.SmsEvent.mobileLogin)
                .awaitResult {
                    //发送成功
                    isSendCode=true
                    // The button stays disabled during the countdown, so a new code can only be
                    // requested after the timer finishes.
                    timerCode()
                    dismiss()
                    showMessage("发送验证码成功")

                }.onFailure{ e->
                    dismiss()
                    binding.buttonSendCode.setEnabled(true)
                    // The failure path leaves isSendCode unchanged, so an earlier successful send
                    // still lets submit proceed.
                    showMessage(e.getMsg().toString())
                }
        }
    }
    /** 验证码倒计时  */
    fun timerCode() {
        // interval emits 0, 1, 2, … starting one second after subscription. observeOn moves each
        // tick to the main thread so the button can be updated.
        val observable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        // The lambda reads timerCodeDispose, which is assigned as soon as subscribe returns, well
        // before the first tick a second later.
        timerCodeDispose = observable.subscribe { aLong: Long? ->
            val n = codeTime - aLong!!
            if (n <= 0) {
                binding.buttonSendCode.setText("发送")
                binding.buttonSendCode.setEnabled(true)
                timerCodeDispose?.dispose()
            } else {
                val code = (codeTime - aLong).toString()
                binding.buttonSendCode.setText(code)
            }
        }
    }
    
    override fun onDestroy() {
        // Disposes any countdown still running, so no tick tries to update the button after the
        // activity is gone.
        timerCodeDispose?.dispose()
        super.onDestroy()
    }

    private fun submit(){
        // Returns at once while isRequest is true, before any validation or toast.
        if (isRequest) return
        if (!binding.checkboxAgreement.isChecked()) {
            Toast.makeText(this,getString(R.string.checkboxToast),Toast.LENGTH_LONG).show()
            return
        }
        val mobile=binding.editTextMobile.text.toString().trim()
        val smsCode=binding.editTextVerificationCode.text.toString().trim()
        if (!RegexUtils.match(mobile, RegexUtils.mobile)) {
            showMessage("手机号格式不正确")
            return
        }
        // Blocks submission until at least one SMS request has succeeded during this activity
        // instance.
        if (!isSendCode) {
            showMessage("请先发送验证码")
            return
        }
        // RegexUtils.code4 is the pattern the message describes as a 4-digit code.
        if (!RegexUtils.match(smsCode, RegexUtils.code4)) {
            showMessage("验证码为4位数字,格式错误")
            return
        }
        // Disabled for the duration of the request and re-enabled only on failure, because success
        // always finishes the screen or opens the password dialog.
        binding.buttonReg.setEnabled(false)
        loading(getString(R.string.regLoading),false)
        lifecycleScope.launch {
            Request.mobileLoginReg(mobile,smsCode)
                .awaitResult{
                    //注册成功
                    app.saveUser(UserWrap(it.user, it.user.username, it.user.mobile, it.user.email, it.user.token))
                    dismiss()
                    // A new account (login false) sets its password first; the dialog's dismiss ends this screen.
                    if (it.login) {
                        setResult(RESULT_OK)
                        finish()
                    } else showPasswordDialog()
                }.onFailure {e->
                    dismiss()
                    binding.buttonReg.setEnabled(true)
                    showMessage(e.getMsg())
                }
        }
    }
    /**
     * 设置密码对话框
     */
    var dialog: CustomBottomSheetDialog?=null
    fun showPasswordDialog(){
        // The dialog is created once and reused if this method runs again.
        if (dialog==null){
            dialog=CustomBottomSheetDialog(R.layout.layout_set_password_dialog)
        }
        // Not cancelable and with back-close off, so the user can leave only through the close
        // button or a successful password save. Either one finishes the activity through the
        // dismiss listener.
        dialog?.isCancelable=false
        dialog?.isBackClose = false
        // 对话框关闭后结束页面
        dialog?.onDismissListener = {
            setResult(RESULT_OK)
            finish()
        }
        dialog!!.show(supportFragmentManager,"setPassword")
        // Each time the dialog's view is delivered, the fields are cleared and the loading state
        // is reset, so a reused dialog starts empty.
        dialog!!.onCallback{
            dialog?.hiddenLoading()
            dialog?.setHideable(false)
            val editTextPassword=it.findViewById<EditText>(R.id.editTextPassword)
            val editTextRepetPassword=it.findViewById<EditText>(R.id.editTextRepetPassword)
            editTextPassword.setText("")
            editTextRepetPassword.setText("")
            val imageViewVisiblePassword=it.findViewById<ImageView>(R.id.imageViewVisiblePassword)
            val imageViewRepetVisiblePassword=it.findViewById<ImageView>(R.id.imageViewRepetVisiblePassword)
            val buttonReg=it.findViewById<Button>(R.id.buttonReg)
            val buttonClose=it.findViewById<Button>(R.id.buttonClose)
            buttonClose.setOnClickListener {
                dialog!!.dismiss()
            }
            imageViewVisiblePassword.setOnClickListener {
                // HideReturnsTransformationMethod means the text is currently visible. Tapping
                // switches to masked input with the ic_visible icon, and tapping again reveals the
                // text with ic_notvisible.
                if (editTextPassword.transformationMethod is HideReturnsTransformationMethod) {
                    editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)
                } else {
                    editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
                }
            }
            // Same toggle for the repeat field. Its state is separate from the first field's.
            imageViewRepetVisiblePassword.setOnClickListener {
                if (editTextRepetPassword.transformationMethod is HideReturnsTransformationMethod) {
                    editTextRepetPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_visible)
                } else {
                    editTextRepetPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    imageViewRepetVisiblePassword.setImageResource(R.drawable.ic_notvisible)
                }
            }
            buttonReg.setOnClickListener {
                val password=editTextPassword.text.toString().trim()
                val repetPassword=editTextRepetPassword.text.toString().trim()
                // The message describes RegexUtils.password as starting with a letter and being at
                // most 20 characters.
                if (!RegexUtils.match(password, RegexUtils.password)) {
                    showMessage("密码格式错误,必须字母开头,20位以内")
                    return@setOnClickListener
                }
                // Compared after trimming, so passwords that differ only in leading or trailing
                // spaces count as equal.
                if (password!=repetPassword) {
                    showMessage("重复密码不对")
                    return@setOnClickListener
                }
                // 密码符合要求,设置密码
                dialog?.showLoading()
                lifecycleScope.launch {
                    Request.regSetPassword(password)
                        .awaitResult {
                            showMessage("密码已设置")
                            dialog?.hiddenLoading()
                            // Dismissing here also triggers the dismiss listener set above, which
                            // sets RESULT_OK and finishes the activity.
                            dialog!!.dismiss()
                        }.onFailure {
                            // On failure the dialog stays open with its inputs intact, so the user
                            // can retry.
                            dialog?.hiddenLoading()
                            showMessage(it.getMsg())
                        }
                }
            }
        }
    }
}
