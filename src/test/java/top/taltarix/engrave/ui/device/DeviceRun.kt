package top.taltarix.engrave.ui.device

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity

/** The device screens as the drawer opens them, with the Bluetooth permissions they ask for granted. */
object DeviceRun {
    fun grant() = shadowOf(AppRun.app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)

    fun <T> screen(main: SingleMainActivity): T {
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    /** From the start, logged in, to the device screen through the drawer. */
    fun open(): Pair<SingleMainActivity, DeviceFragment> {
        grant()
        val main = AppRun.startLoggedIn()
        AppRun.idleUntil { main.viewModel.models.value!!.isNotEmpty() } // the start's model configs, sent on connect
        AppRun.drawer(main, R.id.menuDevice)
        return main to screen(main)
    }

    fun list(fragment: DeviceFragment, id: Int): RecyclerView = fragment.requireView().findViewById(id)

    /** The name and state texts of the rows of the bonded ([R.id.recyclerViewCanConnectedDevice]) or nearby list. */
    fun rows(fragment: DeviceFragment, id: Int): List<String> {
        AppRun.idleUntil(500) { false }
        val list = list(fragment, id)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.textViewBluetoothName) }
            .map { it.text.toString() + ":" + (it.parent as View).findViewById<TextView>(R.id.textViewBluetoothState).text }
    }

    fun row(fragment: DeviceFragment, id: Int, position: Int): View = list(fragment, id).findViewHolderForAdapterPosition(position)!!.itemView

    /** Taps the first bonded engraver and waits until the app holds it as connected. */
    fun connect(main: SingleMainActivity, fragment: DeviceFragment) {
        row(fragment, R.id.recyclerViewCanConnectedDevice, 0).performClick()
        assertTrue(AppRun.idleUntil { main.viewModel.connectedDeviceInfo.value != null })
    }

    /** Taps OK on the confirmation dialog last shown. */
    fun confirm() = when (val dialog = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        else -> (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
    }.performClick().also { shadowOf(Looper.getMainLooper()).idle() }
}
