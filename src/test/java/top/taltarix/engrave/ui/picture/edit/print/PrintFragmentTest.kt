/*
 * Sets up and drives the print screen against an EngraverStandIn engraver. PrintRun grants the
 * Bluetooth permissions, attaches the engraver and stores its address as the last device, so the
 * app reconnects at start. connected waits for the view model's device settings before any screen
 * work begins. The tests cover size fields with a fixed ratio and rotation, range checks and kept
 * values for power and speed, preview and cancel, and whole jobs from a picture and from a text
 * PLT. A Bluetooth switch-off while sending must end in the failure dialog.
 */
package top.taltarix.engrave.ui.picture.edit.print

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.engraver.EngraverStandIn
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.picture.PictureRun
import top.taltarix.engrave.ui.text.TextRun

/** An engraver in range that the app was connected to before: the start connects to it again. */
object PrintRun {
    /**
     * The older BLUETOOTH and BLUETOOTH_ADMIN permissions are granted together with the newer
     * scan, connect and advertise ones, so whichever set the platform level checks is present.
     */
    fun grant() = shadowOf(AppRun.app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)

    fun engraver(): EngraverStandIn {
        grant()
        return EngraverStandIn.attach().also {
            // commit() writes synchronously, so the address is stored before any activity starts
            // and reads it.
            HXApplication.getAppSetting(AppRun.app).edit().putString(HXApplication.AppKey.LastDevice.value, it.address).commit()
        }
    }

    /**
     * Connection is taken as done once the view model's device settings are non-null.
     */
    fun connected(main: SingleMainActivity) = assertTrue(AppRun.idleUntil { main.viewModel.deviceSettingJson.value != null })

    /** From the start with the engraver: a picture through the picture and edit screens to the print screen. */
    fun pictureToPrint(): SingleMainActivity {
        val (main, _) = PictureRun.openPicture()
        connected(main)
        // Next is tapped twice, each time waiting for the target: picture to edit, then edit to
        // print.
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.editFragment })
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.printFragment })
        return main
    }

    fun field(main: SingleMainActivity, id: Int): EditText = main.findViewById(id)

    /** Taps Print, then does [meanwhile], and returns the dialog that ends the job. */
    fun print(main: SingleMainActivity, meanwhile: () -> Unit = {}): AlertDialog {
        // The dialog shown before the tap is kept, so the wait accepts only a newer dialog that is
        // showing. 30 s covers sending and the job itself.
        val before = ShadowDialog.getLatestDialog()
        main.findViewById<View>(R.id.buttonPrint).performClick()
        meanwhile()
        assertTrue(AppRun.idleUntil(30_000) { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } })
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * The title view lives in the dialog's own layout, so it is found through the dialog, not the
     * activity.
     */
    fun title(dialog: AlertDialog) = dialog.findViewById<TextView>(R.id.textViewTitle)!!.text.toString()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintFragmentTest {

    @Test
    fun aPictureIsCheckedPreviewedAndPrintedOnTheEngraver() {
        val engraver = PrintRun.engraver()
        val main = PrintRun.pictureToPrint()

        val width = PrintRun.field(main, R.id.editTextWidth)
        val height = PrintRun.field(main, R.id.editTextHeight)
        // The picture starts 50 wide.
        assertEquals("50", width.text.toString())
        // With a fixed ratio and the width focused, typing 30 moves the height to about 20 for a
        // 3:2 picture. The 0.6 tolerance allows for rounding.
        main.findViewById<CompoundButton>(R.id.switchFixedRatio).isChecked = true
        width.requestFocus()
        width.setText("30")
        assertEquals(20f, height.text.toString().toFloat(), 0.6f)
        // Rotating swaps the two fields, so the height takes the width's 30.
        main.findViewById<View>(R.id.buttonRotate).performClick()
        assertEquals("30", height.text.toString())

        // A power of 101 is out of range, so preview shows a toast that begins with the power
        // error text.
        PrintRun.field(main, R.id.editTextPower).setText("101")
        main.findViewById<View>(R.id.buttonPreview).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.paramPowerError)))
        PrintRun.field(main, R.id.editTextPower).setText("80")
        // Spinner index 2 is picked, and the zero wait that follows lets its selection callback
        // run. The resolution is later read back as 600.
        main.findViewById<Spinner>(R.id.spinnerDp).setSelection(2)
        AppRun.idleUntil(0) { false }

        // A speed of 0 is refused on Print. The valid 8000 that follows is already kept, with
        // power 80 and resolution 600 from the earlier edits.
        PrintRun.field(main, R.id.editTextSpeed).setText("0")
        main.findViewById<View>(R.id.buttonPrint).performClick()
        assertEquals(main.getString(R.string.paramSpeedError), ShadowToast.getTextOfLatestToast())
        PrintRun.field(main, R.id.editTextSpeed).setText("8000")
        val kept = main.getSharedPreferences("printParams", Context.MODE_PRIVATE)
        assertEquals(listOf(8000, 80, 600), listOf("printSpeed", "printPower", "printDistinguish").map { kept.getInt(it, 0) })

        main.findViewById<View>(R.id.buttonPreview).performClick()
        // Preview may take up to 20 s to reach the engraver. Cancelling on the loading view must
        // bring the engraver back to idle.
        assertTrue(AppRun.idleUntil(20_000) { engraver.state == EngraverStandIn.PREVIEW })
        main.mLoadingView!!.buttonCancel.performClick()
        assertTrue(AppRun.idleUntil { engraver.state == EngraverStandIn.IDLE })

        // Continuous mode appears in the engraver's job parameters as "NonStop:1". One job
        // completes, with more than 1000 bytes sent.
        main.findViewById<CompoundButton>(R.id.switchContinuous).isChecked = true
        val done = PrintRun.print(main)
        assertEquals(main.getString(R.string.printing_complete), PrintRun.title(done))
        assertEquals(1, engraver.jobsDone)
        assertTrue(engraver.params.contains("NonStop:1"))
        assertTrue(engraver.jobBytes > 1000)
    }

    @Test
    fun aFixedRatioFollowsTheTurnedPictureOnACommaDecimalPhone() {
        val locale = Locale.getDefault()
        // Under a locale that writes decimals with a comma, the height must still appear with a
        // point.
        Locale.setDefault(Locale.GERMANY)
        try {
            PrintRun.engraver()
            val main = PrintRun.pictureToPrint()
            main.findViewById<CompoundButton>(R.id.switchFixedRatio).isChecked = true
            main.findViewById<View>(R.id.buttonRotate).performClick()
            val width = PrintRun.field(main, R.id.editTextWidth)
            width.requestFocus()
            // 21 × 3 / 2 = 31.5.
            width.setText("21")
            // the 3:2 picture turned a quarter is 2:3
            assertEquals("31.5", PrintRun.field(main, R.id.editTextHeight).text.toString())
        } finally {
            // The default locale is restored even when an assertion fails.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun aResolutionPickedBackIsSavedAgain() {
        val kept = AppRun.app.getSharedPreferences("printParams", Context.MODE_PRIVATE)
        // The kept resolution starts at 300. Index 2 gives 600, then index 1 gives 300 again, and
        // this second change must be saved even though it matches the starting value.
        kept.edit().putInt("printDistinguish", 300).commit()
        PrintRun.engraver()
        val main = PrintRun.pictureToPrint()
        val dp = main.findViewById<Spinner>(R.id.spinnerDp)
        dp.setSelection(2)
        assertTrue(AppRun.idleUntil { kept.getInt("printDistinguish", 0) == 600 })
        dp.setSelection(1)
        // The wait's result is not asserted, so the assertion below reports the actual kept value
        // on failure.
        AppRun.idleUntil { kept.getInt("printDistinguish", 0) == 300 }
        assertEquals(300, kept.getInt("printDistinguish", 0))
    }

    @Test
    fun aTextPltIsPrintedOnTheEngraver() {
        val engraver = PrintRun.engraver()
        val main = TextRun.openText()
        PrintRun.connected(main)
        // For a text PLT, the print screen hides the rotate button.
        TextRun.textToPlt(main, "LZ")
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.printFragment })
        assertEquals(View.GONE, main.findViewById<View>(R.id.buttonRotate).visibility)

        main.findViewById<View>(R.id.buttonPrint).performClick()
        // The engraver may take up to 20 s to start working. The cancel button is waited for
        // separately until it is visible, then tapped.
        assertTrue(AppRun.idleUntil(20_000) { engraver.state == EngraverStandIn.WORKING })
        assertTrue(AppRun.idleUntil { main.mLoadingView!!.buttonCancel.visibility == View.VISIBLE })
        main.mLoadingView!!.buttonCancel.performClick()
        assertTrue(AppRun.idleUntil { engraver.state == EngraverStandIn.IDLE })
        // After cancelling, Print is enabled again, so a second job can be started and run to
        // completion.
        assertTrue(main.findViewById<View>(R.id.buttonPrint).isEnabled)

        val done = PrintRun.print(main)
        assertEquals(main.getString(R.string.printing_complete), PrintRun.title(done))
        assertEquals(1, engraver.jobsDone)
    }

    @Test
    fun bluetoothSwitchedOffWhileSendingEndsInTheFailureDialog() {
        val engraver = PrintRun.engraver()
        val main = PrintRun.pictureToPrint()
        val failed = PrintRun.print(main) {
            // Bluetooth is switched off once the loading title shows the send step, so the failure
            // happens while data is being sent.
            assertTrue(AppRun.idleUntil(20_000) { main.mLoadingView!!.title == main.getString(R.string.sendData) })
            main.getSystemService(BluetoothManager::class.java).adapter.disable()
        }
        // The failure dialog shows the Bluetooth error text, no job is counted, and Print is
        // enabled again.
        assertEquals(main.getString(R.string.BluetoothException), failed.findViewById<TextView>(R.id.textViewContent)!!.text.toString())
        assertEquals(0, engraver.jobsDone)
        assertTrue(main.findViewById<View>(R.id.buttonPrint).isEnabled)
    }
}
