/*
 * Drives the device-parameter screen, reached from the print screen, through a connected
 * EngraverStandIn engraver. The screen is opened from the overflow menu and its area field is
 * checked against the model's JSON defaults. Focus is stepped by holding buttons, and calibration
 * is saved, rejected or reset. A save writes to shared preferences named after the engraver model
 * and to the view model's device settings. The print screen's width hint then follows the saved
 * area.
 */
package top.taltarix.engrave.ui.picture.edit.print

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.engraver.EngraverStandIn
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.view.ParamView
import top.taltarix.engrave.view.ParamXYView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParamFragmentTest {

    /**
     * The returned area view is looked up only after navigation has reached the parameter screen,
     * so it exists by then.
     */
    private fun open(main: SingleMainActivity): ParamView {
        shadowOf(main).clickMenuItem(R.id.menuMoreParam)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.paramFragment })
        return main.findViewById(R.id.paramArea)
    }

    /** Holds a focus button down until the engraver has moved, then lets go. */
    private fun hold(button: View, moved: () -> Boolean) {
        // Both events share this down time. The up event is stamped 100 ms later, so the pair
        // reads as one press followed by its release.
        val t = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The button is still down while this waits, so the engraver is only checked while the
        // press lasts.
        assertTrue(AppRun.idleUntil(done = moved))
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun calibrationIsShownSavedPerDeviceAndResetAndFocusIsSent() {
        val engraver = PrintRun.engraver()
        val main = PrintRun.pictureToPrint()
        val model = main.viewModel.getModelJson(main, EngraverStandIn.MODEL)
        var area = open(main)
        // Before any save, the area shown is the model's own area from its JSON.
        assertEquals(model.area.toString(), area.text())

        // Focus goes up once to 1 and is set as focus. It then goes down twice to -1, and Auto
        // brings the engraver back to 0.
        hold(main.findViewById(R.id.buttonFocusUp)) { engraver.focus == 1 }
        main.findViewById<View>(R.id.buttonSetAsFocus).performClick()
        assertTrue(AppRun.idleUntil { engraver.focusSet == 1 })
        hold(main.findViewById(R.id.buttonFocusDown)) { engraver.focus == 0 }
        hold(main.findViewById(R.id.buttonFocusDown)) { engraver.focus == -1 }
        main.findViewById<View>(R.id.buttonFocusAuto).performClick()
        assertTrue(AppRun.idleUntil { engraver.focus == 0 })

        // "a1" is not a number, so saving shows the format error and leaves the model's
        // preferences without any keys.
        area.text("a1")
        shadowOf(main).clickMenuItem(R.id.save)
        assertEquals(main.getString(R.string.areaFormatError), ShadowToast.getTextOfLatestToast())
        val saved = main.getSharedPreferences(EngraverStandIn.MODEL, Context.MODE_PRIVATE)
        assertTrue(saved.all.isEmpty())

        // The area is 10 below the model's value. If the model's area were 100, "90" is kept under
        // "Area" and copied into the device settings, and the print width hint reads "1~90".
        area.text("${model.area - 10}")
        shadowOf(main).clickMenuItem(R.id.save)
        assertEquals(main.getString(R.string.paramSaveSuccess), ShadowToast.getTextOfLatestToast())
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.printFragment })
        assertEquals(model.area - 10, saved.getInt("Area", 0))
        assertEquals(model.area - 10, main.viewModel.deviceSettingJson.value!!.area)
        assertEquals("1~${model.area - 10}", PrintRun.field(main, R.id.editTextWidth).hint.toString())

        area = open(main)
        assertEquals("${model.area - 10}", area.text())
        // Reset restores the model's area in the field and empties the model's preferences, so the
        // device settings fall back to the model value.
        main.findViewById<View>(R.id.buttonReset).performClick()
        assertEquals(model.area.toString(), area.text())
        assertTrue(saved.all.isEmpty())
        assertEquals(model.area, main.viewModel.deviceSettingJson.value!!.area)
    }

    @Test
    fun aCalibrationAtTheTopOfItsRangeIsSaved() {
        PrintRun.engraver()
        val main = PrintRun.pictureToPrint()
        open(main)
        // The value carries a decimal point and is read back with getFloat, so the top of the
        // ratio's range must be accepted and stored as a float.
        main.findViewById<ParamXYView>(R.id.scRatio).textX("2.0") // as the screen itself writes a float
        shadowOf(main).clickMenuItem(R.id.save)
        assertEquals(main.getString(R.string.paramSaveSuccess), ShadowToast.getTextOfLatestToast())
        assertEquals(2f, main.getSharedPreferences(EngraverStandIn.MODEL, Context.MODE_PRIVATE).getFloat("SCRatioX", 0f))
    }
}
