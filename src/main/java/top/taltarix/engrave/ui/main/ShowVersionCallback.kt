/*
 * Calls the activity's dismiss, then publishes the fetched Version to the view model's version
 * value for its observers.
 */
package top.taltarix.engrave.ui.main

import top.taltarix.engrave.bean.Version

/**
 * 显示版本信息回调函数
 */
class ShowVersionCallback(private val activity: SingleMainActivity) : Function1<Version, Unit> {
    override fun invoke(p1: Version) {
        activity.dismiss()
        activity.viewModel.version.value = p1
    }

}
