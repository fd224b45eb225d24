package top.taltarix.hxlib

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RxBluetoothTest {

    @Test
    fun findsMatchingEngraverAndConnectsSocket() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        fun device(address: String, name: String) = adapter.getRemoteDevice(address).also {
            shadowOf(it).setName(name)
            shadowOf(it).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        }

        val rxBluetooth = RxBluetooth(app, adapter, Regex("Engraver-.*"))
        val found = ArrayList<BluetoothDevice>()
        rxBluetooth.addListener(object : BluetoothListener {
            override fun onStateChanged(action: String, data: Int) {}
            override fun onScanStart() {}
            override fun onScanStop() {}
            override fun onScan(action: String, device: BluetoothDevice) { found.add(device) }
        })
        rxBluetooth.startScan()
        assertTrue(rxBluetooth.isStartScan)
        for (d in listOf(device("00:11:22:33:44:02", "Headset"), device("00:11:22:33:44:03", "Engraver-B2"))) {
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Engraver-B2"), found.map { it.name })

        val socket: BluetoothSocket = rxBluetooth.connectDevice(found.first()).blockingFirst()
        assertTrue(socket.isConnected)
        rxBluetooth.unregisterReceiver()
    }
}
