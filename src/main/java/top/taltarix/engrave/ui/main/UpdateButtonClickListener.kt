/*
 * Saves version info only when the clicked button id is 0; every other id is ignored.
 */
package top.taltarix.engrave.ui.main

import com.azhon.appupdate.listener.OnButtonClickListener

/**
 * app升级对话框按钮点击回调函数
 */
class UpdateButtonClickListener(private val activity: SingleMainActivity) :
    OnButtonClickListener {

    override fun onButtonClick(id: Int) {
        if (id == 0) {
            activity.saveVersionInfo()
        }
    }
}
