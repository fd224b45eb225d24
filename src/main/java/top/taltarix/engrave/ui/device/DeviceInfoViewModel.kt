/*
 * Keeps two LiveData fields for the device screen, each created on first access with a null value,
 * so observers must handle null until a value is posted.
 */
package top.taltarix.engrave.ui.device

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import top.taltarix.engrave.ui.main.BaseViewModelData
import top.taltarix.engrave.ui.main.DeviceUpdate

class DeviceInfoViewModel: ViewModel() {

    val deviceInfo: MutableLiveData<BaseViewModelData<DeviceInfo?>> by lazy {
        MutableLiveData<BaseViewModelData<DeviceInfo?>>(null)
    }

    val updateInfo :MutableLiveData<DeviceUpdate> by lazy {
        MutableLiveData<DeviceUpdate>(null)
    }

}
