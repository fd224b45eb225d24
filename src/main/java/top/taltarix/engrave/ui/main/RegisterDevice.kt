/*
 * Posts the device's serial, model and firmware fields as a form to the registration endpoint,
 * marking it online.
 */
package top.taltarix.engrave.ui.main

import java.util.HashMap

import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import top.taltarix.engrave.adapter.BluetoothDeviceInfo
import top.taltarix.engrave.api.Url

/**
 * 设备注册
 */
suspend fun registerDevice(info: BluetoothDeviceInfo, activity: SingleMainActivity) {
    val map = HashMap<String, String>()
    map["serial"] = info.uid
    map["model"] = info.ssid
    map["firmware_code"] = info.ver.toString()
    map["firmware_name"] = info.versionName
    map["status"] = "online"
    val result = RxHttp.postForm(Url.URL_DEVICE_REG)
        .addAll(map)
        .toParser<String>(DeviceRegResponseParser())
        .awaitResult(StartOnlineTimeCallback(activity))
    // The online timer starts on success through StartOnlineTimeCallback and also here on failure,
    // so a failed registration still starts it.
    if (result.exceptionOrNull() != null) {
        activity.startOnlineTime()
    }
}
