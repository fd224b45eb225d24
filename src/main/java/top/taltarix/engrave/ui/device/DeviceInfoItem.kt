package top.taltarix.engrave.ui.device

/**
 *数据项
 */
data class DeviceInfoItem(val title:String,val value:String)
