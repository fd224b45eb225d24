/*
 * Finishes a one-shot Observable once the device info request completes. On failure it tears down
 * the activity's socket manager. On success it publishes the connected device and its parsed info
 * to the activity's view model, loads settings keyed by the device ssid, and saves the device
 * address as the last device. Each branch sends the emitter a value or error and then onComplete.
 */
package top.taltarix.engrave.ui.main

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.google.gson.Gson

import io.reactivex.rxjava3.core.ObservableEmitter

import java.util.HashMap

import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.adapter.BluetoothDeviceInfo
import top.taltarix.engrave.adapter.ConnectedDevice
import top.taltarix.engrave.bean.bluetooth.GetInfo
import top.taltarix.engrave.tool.Order

/**
 * 连接至新设备并取得设备信息后的回调函数
 */
class ConnectedDeviceCallback(
    private val activity: SingleMainActivity,
    private val emi: ObservableEmitter<Boolean>,
    private val device: BluetoothDevice,
    private val socket: BluetoothSocket
) : Function2<HashMap<String, String>, Throwable?, Unit> {

    override fun invoke(mapDatas: HashMap<String, String>, e: Throwable?) {
        // A non-null error means the info request failed; the listener is stopped and the manager
        // cleared before the error reaches subscribers.
        if (e != null) {
            activity.bluetoothSocketManager!!.stopListener()
            activity.bluetoothSocketManager = null
            emi.onError(e)
            emi.onComplete()
        } else {
            activity.viewModel.connectedDevice.value = ConnectedDevice(device, socket)

            // The GETINFO reply is looked up in the map by that order's str key and decoded from
            // JSON into GetInfo.
            val info =
                Gson().fromJson<GetInfo>(
                    mapDatas[Order.GETINFO.str],
                    GetInfo::class.java
                )
            activity.viewModel.connectedDeviceInfo.value =
                BluetoothDeviceInfo(
                    info.ssid,
                    info.ver.toLong(),
                    info.uid,
                    info.versionName()
                )
            activity.viewModel.readModelJsonSetting(activity, info.ssid)
            // commit() writes the last device address synchronously before the emitter is
            // signalled.
            HXApplication.getAppSetting(activity).edit().putString(
                HXApplication.AppKey.LastDevice.value,
                device.address
            ).commit()
            // Emitting true then completing tells the subscriber that the connection and info read
            // both succeeded.
            emi.onNext(true)
            emi.onComplete()
        }
    }
}
