/*
 * Drives the device info screen under Robolectric. Each test first attaches an engraver with
 * EngraverStandIn.attach, which has to happen before open() connects to it. open() then goes
 * through DeviceRun to the device screen, connects the first bonded engraver, taps its row and
 * returns the info fragment once navigation reaches deviceInfoFragment. The tests poll with
 * AppRun.idleUntil for four things: the rows the screen reads from the engraver, the update panel
 * that the server's firmware answer drives, the update flow through flashing to the backend's
 * report, and the case where the engraver's firmware is already current.
 */
package top.taltarix.engrave.ui.device

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.engraver.EngraverStandIn
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity

@RunWith(RobolectricTestRunner::class)
class DeviceInfoFragmentTest {

    /** Connects the engraver from the device screen and taps its row, which opens its info. */
    private fun open(): Pair<SingleMainActivity, DeviceInfoFragment> {
        val (main, fragment) = DeviceRun.open()
        DeviceRun.connect(main, fragment)
        // A condition that is never true makes idleUntil idle for its whole 500 budget, which
        // gives the new connection time to settle before the row is tapped again.
        AppRun.idleUntil(500) { false }
        // The engraver is connected by now, so this second tap on the same bonded row opens the
        // info screen instead of connecting.
        DeviceRun.row(fragment, R.id.recyclerViewCanConnectedDevice, 0).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.deviceInfoFragment })
        // The generic screen helper returns the nav host's primary fragment, cast here to
        // DeviceInfoFragment.
        return main to DeviceRun.screen(main)
    }

    @Test
    fun showsNameSerialModelAndFirmwareReadFromTheDevice() {
        val engraver = EngraverStandIn.attach()
        val (_, info) = open()
        val list = info.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The rows fill in as the device reads come back, so the test waits for exactly four
        // before reading them in order: name, serial (the engraver's uid), model and firmware.
        assertTrue(AppRun.idleUntil { list.childCount == 4 })
        val values = (0 until 4).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewValue).text.toString() }
        assertEquals(listOf("LZ-Engraver01", engraver.uid, EngraverStandIn.MODEL, "1.1"), values)
    }

    @Test
    fun firmwareUpdateDownloadsSendsFlashesAndReportsTheResult() {
        val engraver = EngraverStandIn.attach()
        val (main, info) = open()
        val panel = info.requireView().findViewById<View>(R.id.constraintUpdateInfo)
        // The panel shows only once the server's update check has answered; its title is the
        // deviceUpdateTitle string followed by the offered version.
        assertTrue(AppRun.idleUntil { panel.visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.deviceUpdateTitle) + "1.2",
            info.requireView().findViewById<TextView>(R.id.textViewVersionTitle).text.toString())
        info.requireView().findViewById<View>(R.id.buttonUpdate).performClick()
        // confirm taps the positive button of the latest dialog and idles the main looper, which
        // starts the download, send and flash.
        DeviceRun.confirm()
        // flashed counts the flashes the engraver has completed, so exactly one is expected; the
        // wait gets a much larger budget than the other waits.
        assertTrue(AppRun.idleUntil(20_000) { engraver.flashed == 1 })
        val shown = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewTitle)?.text?.toString() }
        assertTrue(AppRun.idleUntil { shown() == main.getString(R.string.deviceUpdateSuccessTitle) })
        // The lambda searches the backend's stored reports again on every poll, so it finds a
        // report that is posted after the flash.
        val report = { AppRun.backend.store.reports.firstOrNull { it.get("kind").asString == "firmware update" } }
        assertTrue(AppRun.idleUntil { report() != null })
        // Every field is compared as a string: status "1", old firmware code "110", new code
        // "120", and the engraver's uid as serial.
        assertEquals(listOf("1", "110", "120", engraver.uid), listOf("status", "old_firmware_code", "new_firmware_code", "serial").map { report()!!.get(it).asString })
    }

    @Test
    fun anOptionalUpdateCanBePutOffForLater() {
        EngraverStandIn.attach()
        val (_, info) = open()
        val panel = info.requireView().findViewById<View>(R.id.constraintUpdateInfo)
        assertTrue(AppRun.idleUntil { panel.visibility == View.VISIBLE })
        val later = info.requireView().findViewById<View>(R.id.buttonCancel)
        assertEquals(View.VISIBLE, later.visibility) // the seed's firmware is not forced
        later.performClick()
        // Cancel hides the panel at once, so the check needs no idling first.
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun currentFirmwareShowsNoUpdateAndCheckingSaysSo() {
        // Setting ver to 120 before connecting makes the engraver report the same code that the
        // update test sends as its new firmware, so no update is due.
        EngraverStandIn.attach().ver = 120
        val (main, info) = open()
        // the device screen checks too: the menu's check needs what this screen reads from the device first
        val list = info.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The wait covers both the four info rows and the throwable that the screen's own check
        // leaves in updateInfo when nothing newer exists.
        assertTrue(AppRun.idleUntil { list.childCount == 4 && main.viewModel.updateInfo.value?.throwable != null })
        assertEquals(View.GONE, info.requireView().findViewById<View>(R.id.constraintUpdateInfo).visibility)
        // performIdentifierAction returns true only if the menu has an item with this id and that
        // item was performed.
        assertTrue(main.getToolbar().menu.performIdentifierAction(R.id.menuCheckUpdate, 0))
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "The firmware is up to date" })
        // The manual check answers with a toast and leaves the panel hidden.
        assertEquals(View.GONE, info.requireView().findViewById<View>(R.id.constraintUpdateInfo).visibility)
    }
}
