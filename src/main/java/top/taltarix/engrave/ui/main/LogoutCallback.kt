/*
 * After logout it calls the activity's dismiss and then opens NotLoginMainActivity; true and false
 * lead to the same navigation.
 */
package top.taltarix.engrave.ui.main

import android.content.Intent

import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity

/**
 * 注销回调函数
 */
class LogoutCallback(private val activity: SingleMainActivity) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        activity.dismiss()
        activity.startActivity(
            Intent(
                activity,
                NotLoginMainActivity::class.java
            )
        )
    }
}
