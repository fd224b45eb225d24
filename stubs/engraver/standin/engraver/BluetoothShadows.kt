// The phone's Bluetooth as far as the engraver stand-in (EngraverStandIn.kt) needs it, over Robolectric's own
// shadows: bonded engravers are among the adapter's bonded devices, discovery reports the engravers in range
// (ACTION_FOUND), switching the adapter on or off is broadcast (ACTION_STATE_CHANGED), and an RFCOMM socket to an
// engraver is a link to that stand-in. With no engraver attached they behave as Robolectric's shadows. They are
// named in src/test/resources/robolectric.properties.
package standin.engraver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice

/** Sent as Android sends system broadcasts: later, on the main thread. */
private fun broadcast(intent: Intent) {
    Handler(Looper.getMainLooper()).post { RuntimeEnvironment.getApplication().sendBroadcast(intent) }
}

@Implements(BluetoothAdapter::class)
class ShadowEngraverAdapter : ShadowBluetoothAdapter() {

    @Implementation
    override fun getBondedDevices(): Set<BluetoothDevice> =
        super.getBondedDevices().orEmpty() + EngraverStandIn.inRange().filter { it.isBonded }.map { it.device }

    @Implementation
    override fun startDiscovery(): Boolean {
        val started = super.startDiscovery()
        if (isEnabled()) EngraverStandIn.inRange().forEach {
            broadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, it.device)
                .putExtra(BluetoothDevice.EXTRA_NAME, it.name))
        }
        return started
    }

    @Implementation
    override fun enable(): Boolean = switchTo(BluetoothAdapter.STATE_ON)

    @Implementation
    override fun disable(): Boolean = switchTo(BluetoothAdapter.STATE_OFF)

    private fun switchTo(state: Int): Boolean {
        val before = getState()
        setState(state)
        if (before != state) {
            if (state == BluetoothAdapter.STATE_OFF) EngraverStandIn.inRange().forEach { it.dropLink() }
            broadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, before))
        }
        return true
    }
}

@Implements(BluetoothDevice::class)
class ShadowEngraverDevice : ShadowBluetoothDevice() {

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket =
        EngraverStandIn.inRange().firstOrNull { Shadow.extract<Any>(it.device) === this }?.openLink()
            ?: super.createRfcommSocketToServiceRecord(uuid)
}
