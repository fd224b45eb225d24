package top.taltarix.hxlib

import android.bluetooth.BluetoothDevice

/**
 * 蓝牙监听
 */
interface BluetoothListener {



    /**
     * 蓝牙体状态
     * @param action 状态标识
     * @param data 状态值
     */
    fun onStateChanged(action: String, data: Int)

    /**
     * 扫描开始
     */
    fun onScanStart()

    /**
     * 扫描结束
     */
    fun onScanStop()

    /**
     * 扫描结果
     */
    fun onScan(action: String, device: BluetoothDevice)
}
