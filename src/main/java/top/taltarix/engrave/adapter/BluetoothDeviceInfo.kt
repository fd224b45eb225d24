/*
 * Holds one Bluetooth device's ssid, ver number, uid and optional versionName.
 */
package top.taltarix.engrave.adapter

data class BluetoothDeviceInfo(val ssid: String, val ver: Long, val uid: String, val versionName: String = "")
