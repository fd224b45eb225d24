/*
 * Holds an HttpError LiveData, created lazily on first access with a default HttpError.
 */
package top.taltarix.engrave.ui.notlogin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import top.taltarix.engrave.bean.api.HttpError

class LoginViewModel : ViewModel() {

    val error by lazy { MutableLiveData(HttpError()) }

}
