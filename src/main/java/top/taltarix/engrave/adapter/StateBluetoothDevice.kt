/*
 * Pairs a Bluetooth device with an integer state; both fields are mutable.
 */
package top.taltarix.engrave.adapter

import android.bluetooth.BluetoothDevice

data class StateBluetoothDevice (
    var bluetoothDevice: BluetoothDevice,
    var state: Int,
)
