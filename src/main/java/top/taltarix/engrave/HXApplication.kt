/*
 * Keeps the shared AppViewModel in a ViewModelStore owned by the Application, so every activity
 * and fragment resolves the same instance for the whole process. onCreate builds the store and
 * factory, resolves the view model, sets up the database and HTTP client, clears cached images off
 * the main thread, registers the WeChat API and sets the Compose theme colour. The logged-in user
 * lives in memory in viewModel.user and is mirrored to the "info" preferences. Language and AI
 * provider settings come from the default preferences, with AUTO resolved from the device locale.
 */
package top.taltarix.engrave

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.preference.PreferenceManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import top.taltarix.engrave.bean.PayConfig
import top.taltarix.engrave.bean.User
import top.taltarix.engrave.sqlite.AppDatabase
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.ui.notlogin.UserWrap
import top.taltarix.engrave.ui.setting.AiApi
import top.taltarix.engrave.ui.setting.SettingFragment
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.compose.HXLibComposeTheme

class HXApplication : Application(), ViewModelStoreOwner {

    private var channel: Channel = Channel.DEBUG
    lateinit var wxapi: IWXAPI

    override fun onCreate() {
        super.onCreate()
        // The store and factory must exist before the provider call below, and viewModel must be
        // set before any request runs, because the request parameter hook reads viewModel.user.
        mAppViewModelStore = ViewModelStore()
        mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        viewModel = ViewModelProvider(this, appFactory)[AppViewModel::class.java]
        // Sets up the database and HTTP client, and in a debuggable DEBUG build registers the log adapter that the
        // Logger.d call below writes through.
        setChannel(Channel.DEBUG)
        MainScope().launch(Dispatchers.IO) {
            ImageTools.deleteCacheImage(applicationContext)
        }


        wxapi = WXAPIFactory.createWXAPI(this, PayConfig.wechat_appid, true)
        // registerApp returns whether registration succeeded; the result is only logged.
        val res = wxapi.registerApp(PayConfig.wechat_appid)
        Logger.d("注册到微信:$res")

        HXLibComposeTheme.colors =
            lightColors(
                primary = Color(resources.getColor(R.color.primary))
            )
    }

    /**
     * Any stored value that matches none of the three names, such as "fr", falls back to AUTO, as
     * does a missing key.
     */
    fun getLanguage(context: Context): Language {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val mLanguage = preferences.getString("language", Language.AUTO.toString())
        return if (mLanguage == Language.AUTO.toString()) {
            Language.AUTO
        } else if (mLanguage == Language.EN.toString()) {
            Language.EN
        } else if (mLanguage == Language.CN.toString()) {
            Language.CN
        } else {
            Language.AUTO
        }
    }

    /**
     * Never returns AUTO: a device language of "en" gives EN, and any other language, for example
     * "de", gives CN.
     */
    fun getRealLanguage(context: Context): Language {
        var language = getLanguage(context)
        if (language == Language.AUTO) {
            val mLanguage1 = Locale.getDefault().language
            language = if (mLanguage1.lowercase() == "en") Language.EN else Language.CN
        }
        return language
    }

    enum class AppKey(val value: String) {
        LastDevice("lastDevice")
    }

    private lateinit var mAppViewModelStore: ViewModelStore
    private lateinit var mFactory: ViewModelProvider.Factory
    private val appFactory: ViewModelProvider.Factory
        get() = mFactory

    lateinit var viewModel: AppViewModel

    fun getAppViewModel(activity: Activity): AppViewModel {
        val application = checkApplication(activity) as HXApplication
        // Because this application is the owner, this returns the same AppViewModel instance that
        // onCreate stored in viewModel.
        return ViewModelProvider(application, application.appFactory)[AppViewModel::class.java]
    }

    fun getAppViewModel(fragment: Fragment): AppViewModel {
        return getAppViewModel(fragment.requireActivity())
    }

    /**
     * Throws IllegalStateException if the activity is not yet attached to its Application.
     */
    private fun checkApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException(
                ("Your activity is not yet attached to the "
                        + "Application instance.You can't request ViewModel before onCreate call.")
            )
    }

    /**
     * Updates the in-memory user first, then writes to disk with commit(), which blocks until the
     * write finishes.
     */
    fun saveUser(user: UserWrap) {
        viewModel.user.value = user
        // Only the four strings are persisted; the nested User object is not written.
        getSharedPreferences(userSpName, MODE_PRIVATE).edit().apply {
            putString("username", user.username)
            putString("mobile", user.mobile)
            putString("token", user.token)
            putString("email", user.email)
            commit()
        }
    }

    fun getUserWrap(): UserWrap? {
        return viewModel.user.value
    }

    /**
     * Rebuilds the wrap with a fresh User(), so id and other User fields are not restored; absent
     * keys come back as empty strings.
     */
    fun getUserInfo(): UserWrap {
        val sp = getSharedPreferences(userSpName, MODE_PRIVATE)
        val username = sp.getString("username", "")!!
        val token = sp.getString("token", "")!!
        val mobile = sp.getString("mobile", "")!!
        val email = sp.getString("email", "")!!
        return UserWrap(User(), username, mobile, email, token)
    }

    /**
     * Clears only the stored copy; the in-memory user stays until logout replaces it.
     */
    fun clearUser() {
        getSharedPreferences(userSpName, MODE_PRIVATE).edit().clear().commit()
    }

    fun getChannel(): Channel {
        return channel
    }

    private fun setChannel(channel: Channel) {
        AppDatabase.init(this)

        val ok = RxHttpPlugins.init(OkHttpClient())

        // Logging and HTTP debug output need both the DEBUG channel and a debuggable build; a
        // release build passed DEBUG gets neither.
        if (channel == Channel.DEBUG && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Logger.addLogAdapter(AndroidLogAdapter())
            ok.setDebug(true)
        }
        //设置全局公共参数
        ok.setOnParamAssembly {
            // Runs for each request, so a language change applies from the next call: EN sends
            // lang=en, and anything else sends lang=zh-cn.
            it.addQuery(
                "lang", if (getRealLanguage(this) == Language.EN) {
                    "en"
                } else {
                    "zh-cn"
                }
            )
            if (viewModel.user.value != null) {
                val id = viewModel.user.value!!.user.id
                // The token header is skipped only when the id is exactly -1; an id of 5 or null
                // still sends it.
                if (id == null || id != -1) {
                    it.addHeader("token", viewModel.user.value!!.user.token)
                }
            }
            // The hook must return the parameter object it was given for the request to proceed.
            it
        }
    }


    /**
     * 登出
     */
    fun logout() {
        // The in-memory placeholder is set first, so observers see the logged-out state even
        // before the stored copy is cleared.
        viewModel.user.value = UserWrap.notLogin()
        clearUser()
    }

    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }

    companion object {
        /**
         * 用户信息
         */
        val userSpName = "info"

        /**
         * app 设置项
         */
        var appSpName = "app"

        /**
         * 获取app设置
         */
        fun getAppSetting(context: Context): SharedPreferences {
            // appSpName is mutable, so this opens whichever file name is current at call time.
            return context.getSharedPreferences(appSpName, MODE_PRIVATE)
        }
    }

    /**
     * Recomputed on every read; AUTO picks STABILITYAI for an English locale and APISPACE
     * otherwise, and an unrecognised stored value falls back to APISPACE, not AUTO.
     */
    val aiApi: AiApi get() {
        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        val api = sp.getString(SettingFragment.keyAiApi, AiApi.AUTO.toString())
        return if (api == AiApi.AUTO.toString()) {
            val s = Locale.getDefault().language
            if (s.lowercase() == "en") AiApi.STABILITYAI else AiApi.APISPACE
        } else if (api == AiApi.STABILITYAI.toString()) {
            AiApi.STABILITYAI
        } else if (api == AiApi.APISPACE.toString()) {
            AiApi.APISPACE
        } else {
            AiApi.APISPACE
        }
    }
}
