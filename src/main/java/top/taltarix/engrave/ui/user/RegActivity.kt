/*
 * Registration screen that reads a username, email and password, checks them, and sends a
 * registration request. The agreement checkbox is checked first, then each field against its
 * pattern, and the first failure stops the submission with a message. On success, the returned
 * user is saved through the application object, RESULT_OK is set and the screen finishes. On
 * failure, a localized error is shown. Links in the agreement text open WebActivity with a page
 * chosen by language. The options menu depends on the app-wide config, read through appViewModel
 * set in onCreate.
 */
package top.taltarix.engrave.ui.user

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.AppViewModel
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.databinding.ActivityRegBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.launch.WebActivity
import top.taltarix.engrave.ui.notlogin.RegViewModel
import top.taltarix.engrave.ui.notlogin.UserWrap
import top.taltarix.hxlib.BaseActivity
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.fileEarain
import top.taltarix.hxlib.linkClick

class RegActivity : BaseActivity() {
    lateinit var viewModel: RegViewModel
    private lateinit var binding: ActivityRegBinding
    /**
     * Starts false to match the masked field. Each tap on the eye icon flips it before the display
     * is updated.
     */
    private var showPassword = false

    lateinit var app: HXApplication //全局app对象
    lateinit var appViewModel: AppViewModel //全局app数据模型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[RegViewModel::class.java]
        binding = ActivityRegBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStyle(Style.light, Style.light, -1, -1)
        app = this.application as HXApplication
        // app must be assigned first, because appViewModel is fetched from it. onCreateOptionsMenu
        // later reads appViewModel.
        appViewModel = app.getAppViewModel(this)
        setHasLoading()
        //让工具栏显示出来
        setSupportActionBar(binding.toolbar)
        // The !! holds because setSupportActionBar was called just above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.welcomeReg)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.imageViewVisiblePassword.setOnClickListener {
            showPassword = !showPassword
            if(showPassword){
                // HideReturnsTransformationMethod shows the password as plain text. The icon then
                // switches to the not-visible image so the next tap hides it again.
                binding.editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
            }else{
                binding.editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)
            }
        }

        binding.buttonReg.setOnClickListener {
            // Ignores taps while a request is already in flight, so one click sends at most one
            // registration.
            if(isRequest){
                return@setOnClickListener
            }
            // The agreement is checked before any field, so an unchecked box is reported even when
            // the fields are also invalid.
            if(!binding.checkboxAgreement.isChecked){
                Toast.makeText(
                    this@RegActivity,
                    getString(R.string.checkboxToast),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            // Input is trimmed before it is validated and sent, so " bob " is checked and
            // submitted as "bob".
            val username = binding.editTextUsername.text.toString().trim()
            val email = binding.editTextEmail.text.toString().trim()
            val password = binding.editTextPassword.text.toString().trim()

            // The checks run in the order username, email, password, and each failure returns
            // early. Only one error message appears per tap.
            if (!RegexUtils.match(username, RegexUtils.username)) {
                val text = getString(R.string.regUsernameError)
                showMessageLongtime(text)
                return@setOnClickListener
            }
            if (!RegexUtils.match(email, RegexUtils.email)) {
                val text = getString(R.string.regEmailError)
                showMessageLongtime(text)
                return@setOnClickListener
            }
            if (!RegexUtils.match(password, RegexUtils.password)) {
                val text = getString(R.string.regPasswordError)
                showMessageLongtime(text)
                return@setOnClickListener
            }
            // Every exit path of the request below calls dismiss, so this loading state never
            // outlives the call.
            loading(getString(R.string.regLoading))
            // Sent as RegFragment sends it; RESULT_OK lets LoginActivity close behind this screen.
            lifecycleScope.launch {
                Request.reg(username, email, password).awaitResult {
                    dismiss()
                    // UserWrap is filled from the fields of the returned user object.
                    app.saveUser(UserWrap(it, it.username, it.mobile, it.email, it.token))
                    showMessage(getString(R.string.regSuccess))
                    setResult(RESULT_OK)
                    finish()
                }.onFailure {
                    // Also dismissed on failure, so the loading state is cleared and the user can
                    // retry.
                    dismiss()
                    showMessage(it.getLocaleMsg(this@RegActivity))
                }
            }
        }

        //textview链接点击设置
        binding.textViewCheckbox.linkClick{
            // The index identifies which link in the text was tapped. 0 opens the user agreement
            // and 1 opens the privacy page. Any other index does nothing.
            when(it){
                0->{
                    val text = getString(R.string.privacy_user_title)
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("title", text)
                    // Only Language.CN gets the plain page. Every other language gets the _en
                    // variant.
                    if (getRealLanguage(this) == Language.CN) {
                        intent.putExtra("url", fileEarain("user.html"))
                    } else {
                        intent.putExtra("url", fileEarain("user_en.html"))
                    }
                    startActivity(intent)
                }
                1->{
                    val text = getString(R.string.privacy_title)
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtra("title", text)
                    if (getRealLanguage(this) == Language.CN) {
                        intent.putExtra("url", fileEarain("privacy.html"))
                    } else {
                        intent.putExtra("url", fileEarain("privacy_en.html"))
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only when regType is 0 or 2. Returning true still displays the
        // menu, which stays empty otherwise.
        if (appViewModel.appConfig.regType == 0 || appViewModel.appConfig.regType == 2) {
            menuInflater.inflate(R.menu.menu_reg, menu)
        }
        return true
    }
}
