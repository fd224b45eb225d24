/*
 * An open base activity that subclasses extend to get screen-size logging and notch detection on
 * creation, system bar styling, a shared loading and progress overlay, per-app language selection,
 * permission requests and toasts. The overlay is one LoadingView, created by setHasLoading and
 * added to the root content view. loading, progress, setLoadingProgress and dismiss do nothing
 * until that view exists, and they move their work onto the main thread through lifecycleScope
 * when needed. The language is read from default shared preferences under "language" and applied
 * in attachBaseContext, before the activity's base context is set.
 */
package top.taltarix.hxlib

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    val configSPName = "config"

    companion object{
        /**
         * Shared by every instance. It is set to true once any activity sees a cutout, and nothing
         * in this class sets it back to false.
         */
        var isDisplayCutout = false
    }

    var mLoadingView: LoadingView? = null
    /**
     * Cleared by dismiss, so every close of the overlay resets it.
     */
    open var isRequest = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        //使用Point来保存屏幕宽高
        val widthHeight = Point()
        //获取屏幕宽高到widthHeight对象中
        wm.defaultDisplay.getRealSize(widthHeight)
        //获取屏幕宽度
        val width = resources.displayMetrics.widthPixels
        //获取屏幕高度
        val height = resources.displayMetrics.heightPixels
        // Compares getRealSize, which counts the whole display, with displayMetrics, which can
        // leave out system bar areas, so the two sizes may differ.
        println("测试分辨率" + widthHeight + "," + width + '-' + height)

        if (android.os.Build.VERSION.SDK_INT >= 28) {
            //检测是否有刘海
            val decorView = window.decorView
            println(decorView)

            // rootWindowInsets is only available once the decor view is attached, so the check is
            // posted to run after the view is laid out rather than being read directly in
            // onCreate.
            window.decorView.post {
                val displayCutout = window.decorView.rootWindowInsets.displayCutout //刘海信息

                if (displayCutout != null) {
                    isDisplayCutout = true
                }
            }
        }


    }

    val sdkInt: Int
        get() = Build.VERSION.SDK_INT


    /**
     * 设置页面风格
     */
    fun setStyle(
        statubarStyle: Style,
        navigationBarStyle: Style,
        statuBarColor: Int? = null,
        navigationBarColor: Int? = null,
    ) {
        val currentapiVersion = Build.VERSION.SDK_INT
        var windowInsetsController: WindowInsetsControllerCompat? = null
        // Every use below goes through ?., so a null controller skips the appearance changes and
        // leaves only the colour assignments.
        windowInsetsController =
            ViewCompat.getWindowInsetsController(findViewById(android.R.id.content))

        // Below API 23 neither the status bar text colour nor statusBarColor is applied; the
        // window is only made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                //改变状态栏字体颜色
                windowInsetsController?.isAppearanceLightStatusBars = statubarStyle == Style.light
                if (statuBarColor != null) window.statusBarColor = statuBarColor

            } else {//修改状态栏字体颜色
                // From API 30 the platform controller is used with APPEARANCE_LIGHT_STATUS_BARS as
                // the mask, so only that bit changes: light sets it for dark text, and dark passes
                // 0 to clear it.
                val p = if (statubarStyle == Style.light)
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                else 0
                window?.insetsController?.setSystemBarsAppearance(
                    p,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                if (statuBarColor != null) window.statusBarColor = statuBarColor
            }
        } else window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        //8.0才有设置底部导航栏功能
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            //改变底部导航样式
            windowInsetsController?.isAppearanceLightNavigationBars =
                navigationBarStyle == Style.light
            // Only reached on API 26 and up. When no colour is given, the current navigation bar
            // colour is kept.
            if (navigationBarColor != null) window.navigationBarColor = navigationBarColor

        }
    }

    open fun isNightMode(): Boolean {
        val isNightMode = getResources().getConfiguration().uiMode
        // uiMode packs the type and night bits together. For example, 0x21 masked with
        // UI_MODE_NIGHT_MASK (0x30) gives 0x20, which is UI_MODE_NIGHT_YES.
        return (isNightMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }


    /**
     * Must run before loading or progress can show anything. A second call does nothing, so the
     * overlay is added to the root view at most once.
     */
    fun setHasLoading() {
        //没有定义才设置
        if (!isHasLoading) {
            mLoadingView = LoadingView(this).apply {
                setContentBackgroundDrawable()
            }
            getRootContentView().addView(mLoadingView)
            mLoadingView!!.setFullScreen()
        }

    }
    /**
     * Returns false when no overlay has been created.
     */
    fun isShowLoading() = if (mLoadingView == null) false else mLoadingView!!.isShowing()
    val isHasLoading get() = mLoadingView != null



    /**
     * Needs setHasLoading to have run first. The title is set from a coroutine on the main thread,
     * so it can be called from any thread.
     */
    fun setLoadingTitle(title: String) {

        lifecycleScope.launch(Dispatchers.Main) {
            mLoadingView!!.title = title
        }
    }

    fun showCancelButton() {

        lifecycleScope.launch(Dispatchers.Main) {
            mLoadingView!!.buttonCancel.visibility = View.VISIBLE
        }
    }

    /**
     * 调用链请求，如果未设置异步加载,是没有效果
     *@param touchCancel 是否允许取消
     */
    fun loading(
        title: String? = null,
        touchCancel: Boolean = true,
        cancelButton: Boolean = false,
        dismissListener: ((Boolean) -> Unit)? = null,
    ) {
        // The overlay is dismissed first, which also clears isRequest, and then shown again. Off
        // the main thread, both steps run inside one coroutine, so they keep that order.
        if (isHasLoading) {
            if (isMainThead()) {
                dismiss()
                mLoadingView!!.loading(title, touchCancel,dismissListener,cancelButton)

            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    this@BaseActivity.dismiss()
                    mLoadingView!!.loading(title, touchCancel,dismissListener,cancelButton)
                }
            }
        }
    }

    /**
     * 设置取消按钮是否显示
     * @param isShow 是否显示
     */
    fun setCancelButton(isShow: Boolean) {

        mLoadingView!!.buttonCancel.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    /**
     * 显示文件加载进度条
     * @param hasCancel 显示取消
     * @param cancel 取消按钮文字
     * @param dismissListener 关闭时回调
     */
    fun progress(
        title: String? = null,
        hasCancel: Boolean = true,
        cancel: String? = null,
        dismissListener: ((Boolean) -> Unit)? = null,
    ) {
        if (isHasLoading) {
            // This always goes through a coroutine, even on the main thread, so the progress
            // display is queued instead of run before the call returns.
            lifecycleScope.launch(Dispatchers.Main) {
                mLoadingView!!.progress(title, hasCancel, cancel,dismissListener)
            }

        }
    }
    /**
     * Uses ?., so progress updates are ignored when no overlay exists.
     */
    fun setLoadingProgress(progress: Int) {
        if (!isMainThead()) {
            lifecycleScope.launch(Dispatchers.Main) {
                mLoadingView?.setProgress(progress)
            }
        } else {
            mLoadingView?.setProgress(progress)
        }
    }



    /**
     * 关闭Loading
     * @param user 是否用户取消
     */
    fun dismiss(user: Boolean = false) {

        // user reaches LoadingView.dismiss unchanged. It is true only for the back-press cancel
        // below.
        if (!isHasLoading) return
        isRequest=false
        if (isMainThead()) {
            mLoadingView!!.dismiss(user)

        } else {
            lifecycleScope.launch(Dispatchers.Main) { mLoadingView!!.dismiss(user) }
        }

    }
    /**
     * 当前如果加载中时触发返回，认为触发了取消
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // While the overlay shows, the back press is always consumed. It dismisses as a user
        // cancel only when the overlay allows touch cancel; otherwise nothing happens and the
        // activity stays open.
        if (isShowLoading()) {
            if (mLoadingView?.touchCancel == true) {
                dismiss(true)
            }
        } else {
            super.onBackPressed()
        }
    }

    enum class Style {
        light, dark
    }

    fun getLanguage(context: Context): Language {
        val p = PreferenceManager.getDefaultSharedPreferences(context)
        // The stored value is compared with the enum's toString(). A missing key or an
        // unrecognised value both resolve to AUTO.
        val da = p.getString("language", Language.AUTO.toString())
        if (da == Language.AUTO.toString()) return Language.AUTO
        if (da == Language.EN.toString()) return Language.EN
        if (da == Language.CN.toString()) return Language.CN
        return Language.AUTO

    }

    /**
     * 获取设置语言真实语言
     */
    fun getRealLanguage(context: Context): Language {
        val language = getLanguage(context)
        if (language == Language.AUTO) {
            // AUTO follows the default locale, and only "en" maps to EN. Any other language, for
            // example "fr", falls through to CN.
            val local = Locale.getDefault().language.lowercase(Locale.ROOT)
            if (local == "en") return Language.EN
            return Language.CN
        } else {
            return language
        }
    }

    fun getLocaleLanguage(context: Context): Language {

        // Reads the given context's configuration, not the preference. From API 24 it takes the
        // first locale of the list.
        val sysLan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales.get(0) else context.resources.configuration.locale
        val language = sysLan.language.lowercase(Locale.ROOT)
        if (language == "en") return Language.EN
        return Language.CN

    }



    private fun checkLanguage(context: Context): Context {
        val config = context.resources.configuration
        val n = getLanguage(context)

        // CN and EN force a locale. AUTO, or anything else, uses Locale.getDefault().
        when (n) {
            Language.CN -> config.setLocale(Locale.CHINA)
            Language.EN -> config.setLocale(Locale.ENGLISH)
            else -> config.setLocale(Locale.getDefault())
        }
        // The returned context carries resources resolved with the chosen locale, and that context
        // is the one attachBaseContext installs.
        val context = context.createConfigurationContext(config)
        return context
    }

    /**
     * 获取实际ThinkPHP语言标识
     */
    fun getThinkphpLang(context: Context): String {
        val language = getRealLanguage(context)
        // Any language other than EN, including an AUTO that resolves to CN, maps to "zh-cn".
        return if (language == Language.EN) "en" else "zh-cn"

    }

    /**
     * 设置语言
     */
    override fun attachBaseContext(newBase: Context) {
        val config = newBase.resources.configuration

        val fixContext: Context = object : ContextThemeWrapper(
            newBase,
            androidx.appcompat.R.style.Base_Theme_AppCompat
        ) {
            override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(config)
                }
                super.applyOverrideConfiguration(overrideConfiguration)
            }
        }
        // The language applied here is fixed when the activity is attached, so a changed
        // preference only shows in activities attached afterwards.
        val context = checkLanguage(newBase)//支持语言
        super.attachBaseContext(context)
        Logger.d("调用多语言:" + context.resources.configuration.locale)

    }

    /**
     * 权限申请入口
     * @param requestReason 请求原因
     * @param toSettingsReason 手动缺少权限
     * @param permissions 权限列表
     */
    open fun checkPermission(
        requestReason: String,
        toSettingsReason: String,
        vararg permissions: String,
        listener: (Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit,
    ) {


        val activity = this
        // explainReasonBeforeRequest shows requestReason before the system prompt.
        // onForwardToSettings shows toSettingsReason for permissions that can only be granted in
        // settings. Both dialogs use the settings_ok and settings_cancel strings, and the listener
        // receives PermissionX's allGranted flag along with the granted and denied lists.
        PermissionX.init(this)
            .permissions(*permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    requestReason,
                    activity.getString(R.string.settings_ok),
                    activity.getString(R.string.settings_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    toSettingsReason,
                    activity.getString(R.string.settings_ok),
                    activity.getString(R.string.settings_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                listener(allGranted, grantedList, deniedList)

            }

    }

    /**
     * 短样式的toast提示
     */
    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * 长样式的toast提示
     */
    fun showMessageLongtime(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }


}
