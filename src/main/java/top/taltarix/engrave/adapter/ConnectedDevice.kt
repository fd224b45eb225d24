/*
 * Pairs a BluetoothDevice with a BluetoothSocket in one object.
 */
package top.taltarix.engrave.adapter

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

class ConnectedDevice(val device: BluetoothDevice, val socket: BluetoothSocket)
