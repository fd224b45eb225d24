/*
 * Runs the start screen: it loads the app configuration, then checks whether the stored privacy
 * consent version is current. If it is not, it shows a consent panel with permission explanations
 * and agreement links, and waits for the agree or disagree button. If consent is current, it sets
 * up crash reporting and checks login. The login check reuses a saved token to log in over the
 * network, then opens the main screen, or opens the not-logged-in screen when no token or name is
 * saved or the request fails.
 */
package top.taltarix.engrave.ui.launch

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.AppViewModel
import top.taltarix.engrave.Channel
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.databinding.ActivityLaunchBinding
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.notlogin.LoginViewModel
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity
import top.taltarix.engrave.ui.notlogin.UserWrap
import top.taltarix.hxlib.BaseActivity
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.linkClick
import top.taltarix.hxlib.startActivityNewTask
import top.taltarix.hxlib.view.PaddingDecoration

class LaunchActivity : BaseActivity() {
    private lateinit var binding: ActivityLaunchBinding
    private val privacySPName = "privacy"
    private val nowPrivacyCode = 3 //(0)用户未同意隐私协议；已同意的版本小于该值时需重新同意最新《隐私政策》
    lateinit var viewModel: LoginViewModel

    lateinit var appViewModel: AppViewModel
    lateinit var app: HXApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        app = application as HXApplication
        appViewModel = app.getAppViewModel(this)
        setStyle(
            statubarStyle = BaseActivity.Style.light,
            navigationBarStyle = BaseActivity.Style.light,
            statuBarColor = -1,
            navigationBarColor = -1
        )
        // Runs before the privacy check, so the configuration loads on every launch, whether or
        // not consent was given.
        appViewModel.loadAppConfig()

        // checkPrivacy returns true only when stored consent is current. Otherwise it has shown
        // the consent panel, and startup waits for the agree button.
        if (checkPrivacy()) {
            var myChannel = false
            val context = applicationContext
            val strategy = CrashReport.UserStrategy(context)
            strategy.appChannel = "DEBUG"
            // Reports brand and model joined by a hyphen; for example, brand X and model Y give
            // X-Y.
            strategy.deviceModel = Build.BRAND + "-" + Build.MODEL
            // Only the DEBUG channel turns on the debug flag passed to initCrashReport.
            if (app.getChannel() == Channel.DEBUG) {
                myChannel = true //测试环境
            }
            //设置bugly是否为debug模式
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", myChannel, strategy)

            // Login is checked only once consent is current, so no screen opens before the user
            // agrees.
            if (checkPermission()) checkLogin()
        }
    }

    //    未执行过下载图片目录修复时，获取下载目录
    fun fix1() {
        val sp = getSharedPreferences("fix", Context.MODE_PRIVATE)
        val isFix1 = sp.getInt("fixDownloadImage", 0)
        if (isFix1 == 0) {
            ImageTools.getDownloadFullFolder(this, ImageTools.downloadImageFolder)
        }
    }

    /**
     * Returns true when the stored privacy_code is at least nowPrivacyCode. Otherwise it builds
     * and shows the consent panel and returns false. For example, a stored 2 against 3 shows the
     * panel again, while a stored 3 passes.
     */
    private fun checkPrivacy(): Boolean {
        val sp = getSharedPreferences(configSPName, Context.MODE_PRIVATE)
        val i = sp.getInt("privacy_code", 0)
        // A missing key reads as 0, which i < nowPrivacyCode already catches while that constant
        // is positive, so a first run and an older accepted version both show the panel.
        if (i == 0 || i < nowPrivacyCode) {
            // Five fixed title and subtitle pairs from string resources, listed in this order.
            val list = arrayOf(
                PermissionItem(
                    getString(R.string.launch_permission_1),
                    getString(R.string.launch_permission_1_subtitle)
                ),
                PermissionItem(
                    getString(R.string.launch_permission_2),
                    getString(R.string.launch_permission_2_subtitle)
                ),
                PermissionItem(
                    getString(R.string.launch_permission_3),
                    getString(R.string.launch_permission_3_subtitle)
                ),
                PermissionItem(
                    getString(R.string.launch_permission_4),
                    getString(R.string.launch_permission_4_subtitle)
                ),
                PermissionItem(
                    getString(R.string.launch_permission_5),
                    getString(R.string.launch_permission_5_subtitle)
                )
            )

            binding.recyclerViewPermission.layoutManager = LinearLayoutManager(this)
            binding.recyclerViewPermission.adapter = LaunchAdapter(list)
            val margin = resources.getDimension(R.dimen.margin_launch_item).toInt()
            // The margin dimension is truncated to whole pixels before it is used as item padding.
            binding.recyclerViewPermission.addItemDecoration(PaddingDecoration(margin))

            // linkClick passes the index of the tapped link: 0 opens the user agreement and 1
            // opens the privacy policy in WebActivity. Each page is the Chinese one when the real
            // language is CN and the English one otherwise. Any other index does nothing.
            binding.textContent.linkClick {
                when (it) {
                    0 -> {
                        val intent = Intent(this@LaunchActivity, WebActivity::class.java)
                        intent.putExtra("title", getString(R.string.privacy_user_title))
                        if (getRealLanguage(this@LaunchActivity) == Language.CN) {
                            intent.putExtra("url", "https://www.app-docs.example/user.html")
                        } else {
                            intent.putExtra("url", "https://www.app-docs.example/user_en.html")
                        }
                        startActivity(intent)
                    }
                    1 -> {
                        val intent = Intent(this@LaunchActivity, WebActivity::class.java)
                        intent.putExtra("title", getString(R.string.privacy_title))
                        if (getRealLanguage(this@LaunchActivity) == Language.CN) {
                            intent.putExtra("url", "https://www.app-docs.example/privacy.html")
                        } else {
                            intent.putExtra("url", "https://www.app-docs.example/privacy_en.html")
                        }
                        startActivity(intent)
                    }
                }
            }
            binding.imageViewLaunch.visibility = View.GONE
            binding.constraintLayoutPrivacy.visibility = View.VISIBLE
            binding.buttonAgree.setOnClickListener {
                val sp = getSharedPreferences(configSPName, Context.MODE_PRIVATE)
                // commit writes synchronously, so the new version is saved before the login flow
                // starts, and the next launch skips the panel.
                sp.edit().putInt("privacy_code", nowPrivacyCode).commit()
                if (checkPermission()) checkLogin()
            }

            binding.buttonDisagree.setOnClickListener {
                finish()
            }
            return false
        } else {
            return true
        }
    }

    /**
     * If the view model already reports a logged-in user, no screen is started. Otherwise a token
     * login needs both a saved token and some login name.
     */
    private fun checkLogin() {
        if (!appViewModel.isUserLogin()) {
            val user = app.getUserInfo()
            if (user.token == "") {
                Logger.d("未登录,跳转首页")
                goLogin()
            } else {
                // The login name falls back from username to email to mobile; for example, an
                // empty username with a non-empty email logs in with the email.
                var username = user.username
                if (username == "") {
                    username = user.email
                }
                if (username == "") {
                    username = user.mobile
                }

                if (username == "") {
                    Logger.d("未登录,跳转首页")
                    goLogin()
                } else {
                    // Runs in lifecycleScope, so the request is cancelled if the activity is
                    // destroyed before it completes.
                    lifecycleScope.launch {
                        Request.loginToken(username, user.token).awaitResult {
                            // The returned user, including its token, replaces the saved one
                            // before the main screen opens.
                            val user2 =
                                UserWrap(it, it.username, it.mobile, it.email, it.token)
                            app.saveUser(user2)
                            Logger.d("token登录成功")
                            goMain()
                        }.onFailure {
                            Logger.d("登录失败")
                            goLogin()
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns true as written, so every caller goes straight on to checkLogin.
     */
    private fun checkPermission(): Boolean {
        return true
    }

    public fun goMain() {
        startActivityNewTask(Intent(this@LaunchActivity, SingleMainActivity::class.java))
    }

    public fun goLogin() {
        val intent = Intent(this@LaunchActivity, NotLoginMainActivity::class.java)
        intent.putExtra("launch", true)
        startActivityNewTask(intent)
    }
}
