/*
 * Groups a device's identifiers and current firmware version with its available update info.
 */
package top.taltarix.engrave.ui.main

import top.taltarix.engrave.bean.DeviceUpdateInfo

data class DeviceUpdate(
    val mac:String,
    val ssid:String,
    val nowVersionCode:Long,
    val nowVersionName:String,
    val info:DeviceUpdateInfo,
    val uid:String
)
