/*
 * Tests RxBluetooth against Robolectric's Bluetooth shadows. Discovery is simulated by
 * broadcasting ACTION_FOUND intents, and only devices whose name matches the regex given to the
 * constructor reach onScan. onScanStart and onScanStop report the scan state. startScan takes an
 * optional number, 15 here, that ends the scan on a timer. That timer runs on the clock
 * AppRun.rxClock installs, and the function it returns advances time.
 */
package top.taltarix.hxlib

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.Intent
import android.os.Looper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.taltarix.engrave.AppRun

@RunWith(RobolectricTestRunner::class)
class RxBluetoothTest {

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun findsMatchingEngraverAndConnectsSocket() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // The name and classic type are set on each device's shadow, since the scanner only sees
        // what the broadcast device reports.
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
        // Headset is broadcast too, and the name filter must drop it.
        for (d in listOf(device("00:11:22:33:44:02", "Headset"), device("00:11:22:33:44:03", "Engraver-B2"))) {
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d))
        }
        // Runs the looper so both broadcasts are delivered.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Engraver-B2"), found.map { it.name })

        // blockingFirst waits for the connect observable to emit the socket.
        val socket: BluetoothSocket = rxBluetooth.connectDevice(found.first()).blockingFirst()
        assertTrue(socket.isConnected)
        rxBluetooth.unregisterReceiver()
    }

    /** A scanner that writes its scan callbacks, in order, to [events]. */
    private fun scanner(events: MutableList<String> = ArrayList()): RxBluetooth {
        val app = RuntimeEnvironment.getApplication()
        return RxBluetooth(app, (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).apply {
            addListener(object : BluetoothListener {
                override fun onStateChanged(action: String, data: Int) {}
                override fun onScanStart() { events += "start" }
                override fun onScanStop() { events += "stop" }
                override fun onScan(action: String, device: BluetoothDevice) {}
            })
        }
    }

    @Test
    fun restartedScanStaysRunning() {
        AppRun.rxClock()
        val events = ArrayList<String>()
        val rxBluetooth = scanner(events)
        rxBluetooth.startScan()
        // A second start while scanning: whatever events it emits, the last must be start and the
        // scan must still run.
        rxBluetooth.startScan()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(rxBluetooth.isStartScan)
        assertEquals("start", events.last())
    }

    @Test
    fun earlierScanTimerDoesNotStopNewScan() {
        val pass = AppRun.rxClock()
        val rxBluetooth = scanner()
        rxBluetooth.startScan(15)
        rxBluetooth.stopScan()
        // Ten units pass on the first scan's 15-unit timer. The new scan then gets its own 15, and
        // ten more units bring the clock to 20. That is past the first timer's end at 15 but
        // before the second's at 25, so the scan must still be running.
        pass(10)
        rxBluetooth.startScan(15)
        pass(10)
        assertTrue(rxBluetooth.isStartScan)
    }
}
