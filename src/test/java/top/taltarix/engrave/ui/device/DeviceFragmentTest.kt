/*
 * Tests the device screen over a shadow Bluetooth setup. EngraverStandIn.attach registers named
 * devices, bonded unless stated otherwise, and adapter() exposes the shadow adapter. DeviceRun
 * opens the screen and reads its lists as rows of "name:status". The tests cover which devices are
 * listed, the Bluetooth switch, connecting, disconnecting and forgetting an engraver, the guide, a
 * failed connection, and pairing requests. Waits run through AppRun.idleUntil, which idles the
 * main looper until a condition holds or its time runs out.
 */
package top.taltarix.engrave.ui.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.engraver.EngraverStandIn
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.hxlib.RotateImageView

@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {

    /**
     * The list of bonded devices the screen can connect to.
     */
    private val bonded = R.id.recyclerViewCanConnectedDevice

    @Test
    fun listsBondedAndNearbyEngraversAndRefreshScans() {
        EngraverStandIn.attach()
        EngraverStandIn.attach("Headphones", "0C:EA:00:00:00:02")
        val (main, fragment) = DeviceRun.open()
        // The bonded headphones are left out; only the engraver is listed.
        assertEquals(listOf("LZ-Engraver01:" + main.getString(R.string.bond)), DeviceRun.rows(fragment, bonded))
        val refresh = fragment.requireView().findViewById<RotateImageView>(R.id.imageViewRefresh)
        // The scan started on opening must end before the nearby devices are added, so that they
        // are found by the refresh.
        assertTrue(AppRun.idleUntil(20_000) { !refresh.isRotate }) // the scan the start began
        EngraverStandIn.attach("EAR-Nearby02", "0C:EA:00:00:00:03", bonded = false)
        EngraverStandIn.attach("Speaker", "0C:EA:00:00:00:04", bonded = false)
        refresh.performClick()
        assertTrue(refresh.isRotate)
        // Of the two unbonded devices, only the engraver reaches the nearby list.
        assertEquals(listOf("EAR-Nearby02:" + main.getString(R.string.notBond)), DeviceRun.rows(fragment, R.id.recyclerViewDevice))
    }

    @Test
    fun bluetoothSwitchTurnsBluetoothOffAndOnAndTheListsFollow() {
        EngraverStandIn.attach()
        val (main, fragment) = DeviceRun.open()
        val switch = fragment.requireView().findViewById<SwitchCompat>(R.id.switchBluetooth)
        val lists = fragment.requireView().findViewById<View>(R.id.constraintConnected)
        // Switching off disables the adapter and hides both lists.
        switch.performClick()
        AppRun.idleUntil { lists.visibility == View.GONE }
        assertFalse(EngraverStandIn.adapter().isEnabled)
        assertEquals(View.GONE, lists.visibility)
        switch.performClick()
        // Switching on asks the system through ACTION_REQUEST_ENABLE instead of enabling the
        // adapter directly.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).nextStartedActivityForResult.intent.action)
        EngraverStandIn.adapter().enable() // the user allows it in the system's dialog
        assertTrue(AppRun.idleUntil { lists.visibility == View.VISIBLE })
        assertEquals(listOf("LZ-Engraver01:" + main.getString(R.string.bond)), DeviceRun.rows(fragment, bonded))
    }

    @Test
    fun connectSendsTheModelParametersAndRemembersTheEngraver() {
        val engraver = EngraverStandIn.attach()
        val (main, fragment) = DeviceRun.open()
        DeviceRun.connect(main, fragment)
        val config = AppRun.backend.store.models.first().getAsJsonObject("config").toString()
        // Connecting sends the first stored model's config, compared here as JSON text.
        assertTrue(AppRun.idleUntil { engraver.params == config })
        assertEquals(listOf("LZ-Engraver01:" + main.getString(R.string.connected)), DeviceRun.rows(fragment, bonded))
        // The connected address is saved as LastDevice for later starts.
        assertEquals(engraver.address, HXApplication.getAppSetting(main).getString(HXApplication.AppKey.LastDevice.value, ""))
        // The backend's device record, keyed by the engraver's uid, turns online.
        assertTrue(AppRun.idleUntil { AppRun.backend.store.devices[engraver.uid]?.get("status")?.asString == "online" })
    }

    @Test
    fun disconnectTellsTheServerOfflineAndRemoveForgetsTheEngraver() {
        val engraver = EngraverStandIn.attach()
        val (main, fragment) = DeviceRun.open()
        DeviceRun.connect(main, fragment)
        AppRun.idleUntil { AppRun.backend.store.devices[engraver.uid]?.get("status")?.asString == "online" }
        DeviceRun.row(fragment, bonded, 0).findViewById<View>(R.id.imageViewDisconnect).performClick()
        DeviceRun.confirm()
        // The connected device is cleared as soon as the disconnect is confirmed, before the
        // backend is told.
        assertNull(main.viewModel.connectedDevice.value)
        assertTrue(AppRun.idleUntil { AppRun.backend.store.devices[engraver.uid]?.get("status")?.asString == "offline" })
        assertEquals(listOf("LZ-Engraver01:" + main.getString(R.string.bond)), DeviceRun.rows(fragment, bonded))
        DeviceRun.row(fragment, bonded, 0).findViewById<View>(R.id.imageViewDelete).performClick()
        DeviceRun.confirm()
        // Deleting after confirmation unbonds the engraver, empties the list and clears
        // LastDevice.
        assertFalse(engraver.isBonded)
        assertEquals(listOf<String>(), DeviceRun.rows(fragment, bonded))
        assertEquals("", HXApplication.getAppSetting(main).getString(HXApplication.AppKey.LastDevice.value, ""))
    }

    @Test
    fun guideShowsTheRefreshThenTheQuestionsAndEnds() {
        EngraverStandIn.attach()
        DeviceRun.grant()
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuGuide)
        fun decor(id: Int) = main.window.decorView.findViewById<TextView>(id)
        repeat(2) { decor(R.id.buttonNextTarget).performClick() } // the home screen's steps lead here
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.deviceFragment })
        // The guide on the device screen first points at the refresh button.
        assertTrue(AppRun.idleUntil { decor(R.id.textViewPrompt)?.text == main.getString(R.string.spolightRefresh) })
        decor(R.id.buttonNextTarget).performClick()
        assertTrue(AppRun.idleUntil { main.window.decorView.findViewById<View>(R.id.listViewContent) != null })
        val questions = main.window.decorView.findViewById<View>(R.id.ConstraintLayoutContent)
        assertEquals(main.getString(R.string.splightQuestion), questions.findViewById<TextView>(R.id.textViewTitle).text)
        questions.findViewById<View>(R.id.buttonCloseSpolight).performClick()
        // Closing the questions ends the guide, setting its value to 0.
        assertTrue(AppRun.idleUntil { main.viewModel.guide.value == 0 })
    }

    @Test
    fun aBondedDeviceThatDoesNotAnswerFailsToConnectWithAMessage() {
        EngraverStandIn.attach()
        // A bonded device with no engraver behind it, so connecting to it cannot succeed.
        val silent = EngraverStandIn.adapter().getRemoteDevice("0C:EA:00:00:00:09")
        shadowOf(silent).setName("LZ-Silent")
        shadowOf(silent).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(EngraverStandIn.adapter()).setBondedDevices(setOf(silent))
        val (main, fragment) = DeviceRun.open()
        // The row is found by name, so the test does not depend on the list's order.
        val names = DeviceRun.rows(fragment, bonded).map { it.substringBefore(':') }
        DeviceRun.row(fragment, bonded, names.indexOf("LZ-Silent")).performClick()
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.deviceConnectFail) })
        assertNull(main.viewModel.connectedDevice.value)
        // No socket manager is kept after the failure.
        assertNull(main.bluetoothSocketManager)
    }

    @Test
    fun pairingRequestsGetThePinForEngraversOnly() {
        val engraver = EngraverStandIn.attach("LZ-Engraver05", "0C:EA:00:00:00:05", bonded = false)
        val speaker = EngraverStandIn.attach("Speaker", "0C:EA:00:00:00:06", bonded = false)
        DeviceRun.open()
        for (device in listOf(engraver.device, speaker.device))
            AppRun.app.sendBroadcast(Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        // Always false, so it idles the full 500 ms to let the broadcast receivers run.
        AppRun.idleUntil(500) { false }
        // The engraver is given the PIN and confirmed; the speaker gets no PIN.
        assertEquals("1234", shadowOf(engraver.device).pin?.let { String(it) })
        assertEquals(true, shadowOf(engraver.device).pairingConfirmation)
        assertNull(shadowOf(speaker.device).pin)
    }
}
