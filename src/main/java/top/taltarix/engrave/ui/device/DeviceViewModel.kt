/*
 * Holds the connected and unconnected Bluetooth device lists and an isSendParam flag that starts
 * false.
 */
package top.taltarix.engrave.ui.device

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.ViewModel
import top.taltarix.engrave.adapter.StateBluetoothDevice

class DeviceViewModel: ViewModel() {

    val connectedDevice = arrayListOf<StateBluetoothDevice>()

    val noConnectedDevice = arrayListOf<BluetoothDevice>()

    var isSendParam = false;

}
