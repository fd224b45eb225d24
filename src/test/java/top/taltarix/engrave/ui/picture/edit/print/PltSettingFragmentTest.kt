/*
 * Tests the PLT settings screen, which adds hatch fills to a text outline before printing. Each
 * test types a letter in outline style through TextRun, then toggles fill switches and waits until
 * the fragment's applyPlt is set and its image is the one shown. The stroke count of applyPlt's
 * PLT is compared with the bare outline and with the file handed to the print screen. Next is
 * refused with an "apply first" toast while changed settings have not been applied, and the
 * refusal still holds after the activity is recreated by a rotation.
 */
package top.taltarix.engrave.ui.picture.edit.print

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.picture.PictureRun
import top.taltarix.engrave.ui.text.TextRun

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PltSettingFragmentTest {

    /**
     * Counts pen-up lines in a PLT file. The tests compare this with the parsed stroke list's
     * size, so each stroke is expected to begin with exactly one "PU" line.
     */
    private fun strokes(path: String) = File(path).readLines().count { it.startsWith("PU") }

    /** Waits for the fill that a switch or Apply started to be shown. */
    private fun PltSettingFragment.filled() = AppRun.idleUntil { applyPlt != null && imagePath == applyPlt!!.image }

    @Test
    fun hatchFillsArePreviewedCheckedAndHandedToPrint() {
        val main = TextRun.openText()
        val text = TextRun.textToPlt(main, "O")
        val setting = PictureRun.fragment<PltSettingFragment>(main)
        // The bare outline's stroke count, parsed at the utility's scale, is the baseline that any
        // fill must exceed.
        val outline = PltUtils.parsePlt(text.plt, PltUtils.pltScaleSize)!!.list.size

        main.findViewById<View>(R.id.switchFill).performClick()
        // This is the same condition as filled(), written out in full.
        assertTrue(AppRun.idleUntil { setting.applyPlt != null && setting.imagePath == setting.applyPlt!!.image })
        val one = setting.applyPlt!!.plt.list.size
        assertTrue(one > outline)

        // A second fill at 90 degrees adds its strokes to the first, so the count must rise above
        // the one-fill count.
        main.findViewById<EditText>(R.id.fillAngle1).setText("90")
        main.findViewById<View>(R.id.switchFill1).performClick()
        assertTrue(AppRun.idleUntil { setting.applyPlt!!.plt.list.size > one })

        // A spacing of 0 is rejected when Apply is tapped, and a toast names the error.
        main.findViewById<EditText>(R.id.spacing).setText("0")
        main.findViewById<View>(R.id.apply).performClick()
        assertEquals(main.getString(R.string.PltSettingFragmentSpacingError), ShadowToast.getTextOfLatestToast())
        main.findViewById<EditText>(R.id.spacing).setText("2")
        // Direction index 2 and the keepWheel switch change the settings without applying them, so
        // Next is refused until Apply runs again.
        main.findViewById<Spinner>(R.id.fillDirection).setSelection(2)
        // A wait with no time and a condition that is never met only lets queued main-thread work
        // run, so the spinner's pending choice is delivered.
        AppRun.idleUntil(0) { false } // the spinner reports the choice on its next layout
        main.findViewById<View>(R.id.keepWheel).performClick()
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertEquals(main.getString(R.string.PltSettingFragmentPltApplyFirst), ShadowToast.getTextOfLatestToast())
        // Apply must replace applyPlt with a new object, which is checked by identity rather than
        // by content.
        val both = setting.applyPlt
        main.findViewById<View>(R.id.apply).performClick()
        assertTrue(AppRun.idleUntil { setting.applyPlt !== both })

        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.printFragment })
        val args = PictureRun.fragment<Fragment>(main).requireArguments()
        // The print screen gets isProfile set, and a PLT file whose strokes match applyPlt, so the
        // fill is sent rather than the plain text outline.
        assertTrue(args.getBoolean("isProfile"))
        assertEquals(setting.applyPlt!!.plt.list.size, strokes((args.getSerializable("plt") as PltParam).plt))
    }

    @Test
    fun theSecondFillAloneIsHandedToPrint() {
        val main = TextRun.openText()
        TextRun.textToPlt(main, "O")
        val setting = PictureRun.fragment<PltSettingFragment>(main)
        // Only the second fill switch is turned on, and the first stays off.
        main.findViewById<View>(R.id.switchFill1).performClick()
        assertTrue(setting.filled())

        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.printFragment })
        val sent = PictureRun.fragment<Fragment>(main).requireArguments().getSerializable("plt") as PltParam
        // The PltParam sent on carries the fill's preview image path.
        assertEquals(setting.applyPlt!!.image, sent.image)
        assertEquals(setting.applyPlt!!.plt.list.size, strokes(sent.plt))
    }

    @Test
    fun aFillThatFailedToApplyAfterTheScreenTurnedAsksForApplyOnNext() {
        val main = TextRun.openText()
        TextRun.textToPlt(main, "O")
        main.findViewById<View>(R.id.switchFill).performClick()
        assertTrue(PictureRun.fragment<PltSettingFragment>(main).filled())
        // With a spacing of 0, the following switch change cannot be applied.
        main.findViewById<EditText>(R.id.spacing).setText("0")
        main.findViewById<View>(R.id.switchFill).performClick()

        // the phone turns: the screen is made anew with its fields as they were
        RuntimeEnvironment.setQualifiers("+land")
        // The shadow's private controller is read so that the configuration change recreates this
        // activity. get() returns the new instance.
        val turned = ReflectionHelpers.getField<ActivityController<SingleMainActivity>>(shadowOf(main), "controller").configurationChange().get()
        turned.findViewById<View>(R.id.switchFill).performClick()
        assertEquals(turned.getString(R.string.PltSettingFragmentSpacingError), ShadowToast.getTextOfLatestToast())
        shadowOf(turned).clickMenuItem(R.id.menuNext)
        assertEquals(turned.getString(R.string.PltSettingFragmentPltApplyFirst), ShadowToast.getTextOfLatestToast())
        // After both refusals, navigation is still on the PLT settings screen.
        assertEquals(R.id.pltSettingFragment, AppRun.destination(turned))
    }
}
