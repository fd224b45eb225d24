package top.taltarix.engrave.ui.notlogin

import androidx.lifecycle.ViewModel

/**
 * notLogin 模块宿主 Activity 的 ViewModel，供该模块的 Fragment 共享。
 */
class NotLoginMainViewModel : ViewModel() {
}
