/*
 * Stores a newly opened socket, paired with its device, as the view model's connected device; no
 * device info is read or saved.
 */
package top.taltarix.engrave.ui.main

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import top.taltarix.engrave.adapter.ConnectedDevice

class QuickConnectCallback(private val activity: SingleMainActivity, private val device: BluetoothDevice) :
    Function1<BluetoothSocket, Unit> {
    override fun invoke(p1: BluetoothSocket) {
        activity.viewModel.connectedDevice.value = ConnectedDevice(
            device,
            p1
        )
    }
}
