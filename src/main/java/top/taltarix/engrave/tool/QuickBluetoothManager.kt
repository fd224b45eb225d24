/*
 * Finds one Bluetooth device by MAC address through classic discovery and opens an RFCOMM socket
 * to it. The constructor registers a receiver for found devices. startScan starts discovery along
 * with a timer that cancels it after scanTime seconds. The first device whose address matches ends
 * the scan and goes to the callback with type scan. That device can then be passed to
 * connectDevice, and the receiver stays registered until unregisterReceiver is called.
 */
package top.taltarix.engrave.tool

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import top.taltarix.hxlib.RxBluetooth

class QuickBluetoothManager(val context: Context, deviceMac: String, val callback: (type: QuickBluetoothType, bluetoothDevice: BluetoothDevice) -> Unit) {
    private var bluetoothManager: BluetoothManager?
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private var receiver: QuickBluetoothReceiver
    /**
     * Set when the wanted device is first reported and never reset, so later scans on the same
     * instance report nothing.
     */
    private var isScaned = false
    /**
     * Seconds before startScan's timer cancels discovery; it is read on each startScan call, so a
     * change applies to the next scan.
     */
    var scanTime = 5L
    init {
        bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Stops scanning and reports the device once the wanted MAC address is found
        receiver = QuickBluetoothReceiver { data, type ->
            if (type == BluetoothDevice.ACTION_FOUND){
                val bluetoothDevice = data as BluetoothDevice
                // The flag check stops duplicate reports when discovery sends the same address
                // again before cancelDiscovery takes effect.
                if (deviceMac == bluetoothDevice.address && !isScaned) {
                    isScaned = true
                    endScan()
                    callback.invoke(QuickBluetoothType.scan,bluetoothDevice)
                }
            }

        }
        bluetoothManager?.let {
            bluetoothAdapter = it.adapter
        }
        context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
    }

    /**
     * Nothing connects until subscription, and the blocking connect runs on the io scheduler. On
     * success it emits the socket once and completes; on any failure it closes the partly opened
     * socket, ignores close errors and emits the error. Nothing here closes a socket that was
     * emitted.
     */
    fun connectDevice(device: BluetoothDevice): Observable<BluetoothSocket> {
        return Observable.create<BluetoothSocket> {
            var socket: BluetoothSocket? = null
            try {
                socket = device.createRfcommSocketToServiceRecord(RxBluetooth.uuid)
                socket.connect()
                it.onNext(socket)
                it.onComplete()
            } catch (e: Exception) {
                try {
                    socket?.close()
                } catch (ignored: Exception) {
                }
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns startDiscovery's result, or false without a manager. Each call starts its own timer,
     * which calls endScan on the main thread after scanTime seconds whether or not the device was
     * found.
     */
    fun startScan(): Boolean {
        bluetoothManager?.let {
            val time = Observable.timer(scanTime, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            time.subscribe{
                endScan()
            }
            return bluetoothAdapter.startDiscovery()
        }
        return false
    }

    /**
     * Returns true when there is no manager, so callers see success when there is nothing to
     * cancel.
     */
    fun endScan(): Boolean{
        if (bluetoothManager != null) {
            return bluetoothAdapter.cancelDiscovery()
        }
        return true
    }

    fun unregisterReceiver() {
        context.unregisterReceiver(receiver)
    }

    /**
     * For ACTION_STATE_CHANGED the listener gets the EXTRA_STATE int, which is 0 when it is
     * absent. For any other action it gets the EXTRA_DEVICE device, and nothing is sent when the
     * intent has none.
     */
    class QuickBluetoothReceiver(val listener: (Any, String) -> Unit) : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let{
                if (it.action == null) {
                    return
                }
                if (it.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                    listener.invoke(it.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0), it.action!!)
                } else {
                    val bluetoothDevice = it.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    bluetoothDevice?.let {
                        // Devices with a null name are dropped, except on ACTION_FOUND, so a
                        // nameless device with the wanted address is still reported.
                        if (bluetoothDevice.name != null || intent?.action == BluetoothDevice.ACTION_FOUND) {
                            listener.invoke(bluetoothDevice, intent.action!!)
                        }
                    }
                }
            }
        }
    }

    enum class QuickBluetoothType{
        start,
        stop,
        scan,
        connected
    }
}
