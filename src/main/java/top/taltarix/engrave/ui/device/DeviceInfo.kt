package top.taltarix.engrave.ui.device

/**
 *设备信息
 */
data class DeviceInfo(val uid:String,val ssid:String,val ver:Long,val versionName:String,val state:Int)
