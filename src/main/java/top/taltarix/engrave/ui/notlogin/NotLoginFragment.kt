package top.taltarix.engrave.ui.notlogin

import android.os.Bundle
import top.taltarix.engrave.AppViewModel
import top.taltarix.engrave.HXApplication
import top.taltarix.hxlib.BaseFragment

/**
 * notLogin 模块专用 Fragment 基类。
 *
 * 注入内容：
 * - [mainActivity]   — NotLoginMainActivity 实例
 * - [mainViewModel]  — NotLoginMainViewModel 实例
 * - [app]            — HXApplication 实例
 * - [appViewModel]   — AppViewModel 实例
 *
 * 使用方式：子类 Fragment 作为 NotLoginFragment 的子类，直接使用上述属性即可。
 */
open class NotLoginFragment : BaseFragment() {
    //region 属性
    lateinit var mainActivity: NotLoginMainActivity
    lateinit var mainViewModel: NotLoginMainViewModel
    lateinit var app: HXApplication
    lateinit var appViewModel: AppViewModel
    //endregion

    //region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        // These properties are set only here, so reading them before onCreate throws
        // UninitializedPropertyAccessException.
        mainActivity = requireActivity() as NotLoginMainActivity
        // Activity-scoped, so every fragment in this module gets the same instance.
        mainViewModel = mainActivity.viewModel
        app = mainActivity.application as HXApplication
        appViewModel = app.viewModel
    }
    //endregion
}
