/*
 * Holds app-wide state: the current AppConfig, plus LiveData for the user wrap, the last request
 * error and a WeChat pay result. loadAppConfig and logout run requests in viewModelScope and write
 * results back into these fields. Login state is read from user's current value.
 */
package top.taltarix.engrave

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alnovex.engrave.wxapi.WechatPayResult
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.AppConfig
import top.taltarix.engrave.bean.api.RequestThrowable
import top.taltarix.engrave.ui.notlogin.UserWrap

class AppViewModel(application: Application): AndroidViewModel(application) {

    var changeLanguage = false

    /**
     * Replaced only in loadAppConfig's success callback, so a failed load keeps the prior value.
     */
    var appConfig = AppConfig(1)

    var wechatPayResult: MutableLiveData<WechatPayResult?> = MutableLiveData(null)

    val user: MutableLiveData<UserWrap?> by lazy {
        MutableLiveData(null)
    }

    val error: MutableLiveData<RequestThrowable?> by lazy {
        MutableLiveData(null)
    }

    fun loadAppConfig() {
        viewModelScope.launch {
            RxHttp.get(Url.APP_CONFIG)
                .toParser(AppConfigResponseParser())
                .awaitResult {
                    appConfig = it
                }

        }
    }


    fun isUserLogin(): Boolean {
        return null != user.value && user.value!!.user.id != -1
    }

    fun logout(online: Boolean = true, callback: ((Boolean) -> Unit)? = null) {
        // Offline logout clears the user locally and reports true without any request.
        if (!online) {
            user.value = UserWrap.notLogin()
            callback?.invoke(true)
            return
        }
        // With no user set, nothing runs and callback is never invoked.
        if (user.value != null) {
            viewModelScope.launch {

                val result = Request.logout()
                    .awaitResult {
                        user.value = UserWrap.notLogin()
                        callback?.invoke(true)
                    }
                // A failed request also clears the user and reports true, so the callback gets
                // true either way.
                result.exceptionOrNull()?.let {
                    user.value = UserWrap.notLogin()
                    callback?.invoke(true)
                }
            }
        }
    }
}
