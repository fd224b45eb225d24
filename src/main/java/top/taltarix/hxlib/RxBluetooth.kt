/*
 * Wraps a BluetoothAdapter to run timed device discovery and open RFCOMM sockets, reporting events
 * to registered BluetoothListener objects. Building the object registers a BluetoothReceiver for
 * adapter-state and device broadcasts, and it stays registered until unregisterReceiver is called.
 * startScan and stopScan share isScan and scanTimer. A scan ends either by an explicit call or
 * when the timer fires, and whichever comes second does nothing. connectDevice does not depend on
 * scanning.
 */
package top.taltarix.hxlib

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.TimeUnit

class RxBluetooth(
    val context: Context,
    private val bluetoothAdapter: BluetoothAdapter,
    filter: Regex? = null
) {

    //变量
    private var isScan: Boolean = false

    /**
     * Auto-stop timer for the current scan. It is replaced on each startScan, and stopScan never
     * disposes it, so it may still fire after a manual stop.
     */
    private var scanTimer: Disposable? = null

    /**
     * Callbacks run in insertion order; a listener added twice is called twice, and removeListener
     * drops only its first entry.
     */
    private val listeners = ArrayList<BluetoothListener>()

    /**
     * Adapter state changes go to every listener unconditionally. Every other action, including
     * bond, ACL and pairing events, is reported through onScan. This happens only when filter is
     * non-null, the whole device name matches the Regex, and the device is classic or dual-mode.
     * With a null filter, no device event reaches any listener.
     */
    private val receiver = BluetoothReceiver { data, action ->
        if (action == android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED) {
            listeners.forEach { listener ->
                listener?.onStateChanged(action, data as Int)
            }
        } else {
            filter?.run {
                //如果 filter 非 null
                //然后再对数据进行筛选，
                val device = (data as BluetoothDevice)
                if (
                    this.matches(device.name) //规则符合
                    &&
                    (device.type == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.type == BluetoothDevice.DEVICE_TYPE_DUAL)
                ) {
                    listeners.forEach { listener ->
                        listener.onScan(action, device)
                    }
                }
            }
        }
    }

    //方法
    init {
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        filter.addAction(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(receiver, filter)
    }

    fun addListener(listener: BluetoothListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BluetoothListener) {
        listeners.remove(listener)
    }

    /**
     * scanTime is in seconds, 15 by default. A running scan is stopped first; its stop is not
     * passed on once the new scan has started, so listeners never see a running scan as stopped.
     */
    fun startScan(scanTime: Long = 15) {
        Logger.d("开始扫描,设定时间:${scanTime}")
        //校验是否已经处于扫描状态
        if (isScan) stopScan()
        isScan = true
        //回调
        listeners.forEach { listener ->
            listener?.onScanStart()
        }
        //开始扫描
        bluetoothAdapter.startDiscovery()
        //启动计时器
        scanTimer?.dispose()
        // Disposing the old timer first stops an earlier scan's timer from ending this one:
        // startScan(15) followed by startScan(5) three seconds later stops discovery five seconds
        // after the second call. The timer fires off the main thread, so stopScan is moved onto
        // the main thread.
        scanTimer = Observable
            .timer(scanTime, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stopScan()
            })
    }

    //获取是否正在扫描
    val isStartScan: Boolean
        get() {
            return isScan
        }


    /**
     * 停止扫描
     */
    fun stopScan() {
        // This guard makes a repeated stop, or a timer that fires after a manual stop, do nothing.
        if (!isScan) return
        isScan = false
        bluetoothAdapter.cancelDiscovery()
        // The onScanStop callbacks run on the main thread, unless a new scan has started by then.
        Observable
            .just(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (isScan) return@subscribe
                listeners.forEach { listener ->
                    listener?.onScanStop()
                }
            }
    }

    /**
     * Cold Observable: each subscription creates and connects a new RFCOMM socket on an io thread,
     * emits it once and completes, so the subscriber owns the socket and must close it. On any
     * failure, the partly made socket is closed and the error is passed on.
     */
    fun connectDevice(device: BluetoothDevice) = Observable
        .create(ObservableOnSubscribe<BluetoothSocket> {
            //连接设备
            var bluetoothSocket: BluetoothSocket? = null
            try {
                bluetoothSocket = device.createRfcommSocketToServiceRecord(uuid)
                bluetoothSocket.connect()
                it.onNext(bluetoothSocket)
                it.onComplete()
            } catch (e: Exception) {
                try {
                    bluetoothSocket?.close()
                } catch (ignored: Exception) {
                }
                it.onError(e)
            }

        })
        .subscribeOn(Schedulers.io())


    @Suppress("UNUSED")
    @Deprecated("没用")
    private fun bondDevice(device: BluetoothDevice) = Observable
        .create(ObservableOnSubscribe<Boolean> {
            try {
                val pinBytes = "1234".toByteArray(Charset.forName("UTF-8"))
                device.setPin(pinBytes)
                it.onNext(device.createBond())
            } catch (e: Exception) {
                Logger.d(e)
                it.onNext(false)
            }
            it.onComplete()
        }).subscribeOn(Schedulers.io())

    /**
     * 反注册监听
     */
    fun unregisterReceiver() {
        //如果正在扫描需要先停止扫描
        if (isScan) stopScan()
        // Android throws if the receiver is not registered, so calling this a second time fails.
        context.unregisterReceiver(receiver)
    }

    /**
     * 定义一个广播接收器
     */
    class BluetoothReceiver(
        val listener: (data: Any, action: String) -> Unit
    ) : BroadcastReceiver() {

        /**
         * Adapter state arrives as an Int from EXTRA_STATE, 0 when it is missing. Every other
         * action must carry a device with a non-null name; otherwise it is logged and dropped.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.action?.run {

                when (this) {
                    android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        val adapterState: Int = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            0
                        )
                        listener(adapterState, intent.action!!)
                    }
                    else -> {

                        val device: BluetoothDevice? = intent.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE
                        )
                        Logger.d("扫描结果:${intent.action} - ${device?.name} - ${device?.address} - ${device?.type}")
                        when {
                            device?.name == null -> {
                                return@run
                            }
                            else -> {
                                listener(device, intent.action!!)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed service UUID used by every connectDevice call.
     */
    companion object {
        //变量
        val uuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }
}
