/*
 * Runs the sign-in screen. It checks the typed username and password locally, then sends the login
 * request in a coroutine; on success it saves the returned user on the application and closes. The
 * agreement checkbox must be ticked before any check runs. Links in the agreement text open the
 * user or privacy page in a web activity, with the file picked by language. The toolbar menu
 * starts registration through a result launcher, and a RESULT_OK from that screen also finishes
 * this activity.
 */
package top.taltarix.engrave.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.AppViewModel
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.databinding.ActivityLoginBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.launch.WebActivity
import top.taltarix.engrave.ui.notlogin.LoginViewModel
import top.taltarix.engrave.ui.notlogin.UserWrap
import top.taltarix.hxlib.BaseActivity
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.fileEarain
import top.taltarix.hxlib.hideKeyboard
import top.taltarix.hxlib.linkClick
import top.taltarix.hxlib.view.ListBottomSheetDialog

/**
 * 登陆页
 */
class LoginActivity : BaseActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var viewModel: LoginViewModel
    lateinit var appViewModel: AppViewModel
    lateinit var app: HXApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        app = application as HXApplication
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        setHasLoading()
        setStyle(Style.light, Style.light, Color.WHITE, Color.WHITE)
        viewModel =
            ViewModelProvider(this)[LoginViewModel::class.java]
        // This is the shared app-level model; its appConfig.regType decides the registration path
        // in the options menu.
        appViewModel = app.getAppViewModel(this)
        binding.imageViewVisiblePassword.setOnClickListener {
            // Flips between plain and masked text. The icon shows the state that the next tap
            // switches to.
            showPassword = !showPassword
            if (showPassword) {
                binding.editTextPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
            } else {
                binding.editTextPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)
            }
        }
        binding.buttonLogin.setOnClickListener {
            // The agreement check comes first, so no validation and no request happen until the
            // box is ticked.
            if (!binding.checkboxAgreement.isChecked) {
                Toast.makeText(this, getString(R.string.checkboxToast), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Both fields are trimmed, so surrounding spaces are neither validated nor sent.
            val username = binding.editTextUsername.text.toString().trim()
            val password = binding.editTextPassword.text.toString().trim()
            // The username is accepted if it matches either the email or the username pattern. The
            // error shows only when both fail.
            if (!RegexUtils.match(
                    username,
                    RegexUtils.email
                ) && !RegexUtils.match(
                    username,
                    RegexUtils.username
                )
            ) {
                showMessage(getString(R.string.usernameError))
                return@setOnClickListener
            }

            if (!RegexUtils.match(
                    password,
                    RegexUtils.password
                )
            ) {
                showMessage(getString(R.string.passwordError))
                return@setOnClickListener
            }

            // The loading indicator shown here is closed by dismiss() on both the success and the
            // failure path.
            loading(getString(R.string.loginInLoading))
            lifecycleScope.launch {
                // awaitResult runs this block only on success, with the parsed user. The user is
                // saved on the application before the screen finishes.
                val result = Request.login(username, password).awaitResult {
                    app.saveUser(UserWrap(it, it.username, it.mobile, it.email, it.token))
                    dismiss()
                    showMessage("登录成功")
                    hideKeyboard()
                    finish()
                }
                // On failure the indicator is closed and the getMsg text of the error is shown,
                // and the screen stays open for another try.
                result.onFailure {
                    dismiss()
                    showMessage(it.getMsg())
                }
            }
        }
        // linkClick passes a link index: 0 opens the user agreement, 1 opens the privacy policy,
        // and any other index is ignored.
        binding.textViewCheckbox.linkClick {
            if (it == 0) {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", getString(R.string.privacy_user_title))
                // Chinese gets the plain file name; every other language gets the _en variant.
                if (getRealLanguage(this) == Language.CN)
                    intent.putExtra("url", fileEarain("user.html"))
                else
                    intent.putExtra("url", fileEarain("user_en.html"))
                startActivity(intent)
            } else if (it == 1) {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("title", getString(R.string.privacy_title))
                if (getRealLanguage(this) == Language.CN)
                    intent.putExtra("url", fileEarain("privacy.html"))
                else
                    intent.putExtra("url", fileEarain("privacy_en.html"))
                startActivity(intent)
            }
        }
        binding.textViewResetPassword.linkClick {
        }
    }

    /**
     * Tracks whether the password is currently shown. Only the eye icon listener reads and flips
     * it.
     */
    private var showPassword: Boolean = false

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_login_activity, menu)
        return true
    }

    /**
     * This is created as a property initializer so it is registered before the activity starts, as
     * registerForActivityResult requires. A RESULT_OK from registration finishes login too; any
     * other result leaves it open.
     */
    val regResultContract: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        Logger.d("获取到结果" + it)
        if (it.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuReg -> {
                // regType 0 lets the user choose in a bottom sheet, 1 goes straight to RegActivity
                // and 2 to MobileRegActivity. Any other value does nothing but still consumes the
                // click.
                if (appViewModel.appConfig.regType == 0) {
                    ListBottomSheetDialog(this).apply {
                        setTitle("注册方式")
                        setEntries(arrayListOf("用户名/邮箱+密码", "手机号+验证码"))
                        // The sheet is dismissed first. Position 0 is the username/email plus
                        // password entry, and any other position is the phone plus code entry.
                        onItemClickListener = { position, dialog ->
                            dialog.dismiss()
                            if (position == 0) {
                                regResultContract.launch(Intent(this@LoginActivity, RegActivity::class.java))
                            } else {
                                regResultContract.launch(Intent(this@LoginActivity, MobileRegActivity::class.java))
                            }
                        }
                        show()
                    }
                } else if (appViewModel.appConfig.regType == 1) {
                    regResultContract.launch(Intent(this, RegActivity::class.java))
                } else if (appViewModel.appConfig.regType == 2) {
                    regResultContract.launch(Intent(this, MobileRegActivity::class.java))
                }
                return true
            }
        }
        // Any other item falls back to the base handling.
        return super.onOptionsItemSelected(item)
    }
}
