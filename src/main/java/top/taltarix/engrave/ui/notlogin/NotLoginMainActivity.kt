package top.taltarix.engrave.ui.notlogin

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import top.taltarix.engrave.AppViewModel
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.databinding.ActivityNotLoginMainBinding
import top.taltarix.hxlib.BaseActivity

/**
 * notLogin 模块宿主 Activity。
 *
 * 职责：
 * - 设置状态栏 / toolbar 样式
 * - setupActionBarWithNavController / setupWithNavController
 * - 创建 Activity 级 ViewModel，供所有 Fragment 使用
 */
class NotLoginMainActivity : BaseActivity() {


    //region 属性
    lateinit var appViewModel: AppViewModel
    /**
     * This is set from the application cast in onCreate, which fails unless the application class
     * is HXApplication.
     */
    lateinit var app: HXApplication

    private lateinit var binding: ActivityNotLoginMainBinding
    /**
     * This is created lazily on first access and survives configuration changes. Fragments read it
     * in their own onCreate.
     */
    val viewModel by viewModels<NotLoginMainViewModel>()
    //endregion

    //region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        app = application as HXApplication
        appViewModel = app.viewModel

        // 初始化 ViewBinding 并绑定到视图
        binding = ActivityNotLoginMainBinding.inflate(layoutInflater)
        // This must run before findNavController below, because that lookup finds the nav host by
        // view id in the content view.
        setContentView(binding.root)

        // 样式：浅色，背景色取 R.color.background
        setStyle(
            BaseActivity.Style.light,
            BaseActivity.Style.light,
            resources.getColor(R.color.background)
        )

        // 连接 ViewBinding 与系统 AppCompat：toolbar 作为 ActionBar
        setSupportActionBar(binding.toolbar)
        // This clears the default label. The navigation setup then replaces the title with each
        // destination's label.
        supportActionBar?.title = ""

        // 获取 NavController
        val navController =
            findNavController(R.id.nav_host_fragment_not_login_main)

        // AppBarConfiguration：无 openable layout，fallback 返回 false
        val appBarConfig = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // 连接 NavController 与 ActionBar（处理 up 按钮 / 标题）
        setupActionBarWithNavController(navController, appBarConfig)

        // 连接 NavController 与 Toolbar（后退按钮）
        binding.toolbar.setupWithNavController(navController, appBarConfig)
        setHasLoading()
    }
    //endregion

    //region 覆写
    override fun onBackPressed() {
        super.onBackPressed()
    }

    //endregion
}
