/*
 * Drives the palette drawing screen on a Robolectric host with simulated finger strokes. It checks
 * undo and redo against the view's drawList, the shrink button against the first item's scale,
 * clearing, and the Next menu. Next on an empty canvas only shows a toast. After a fresh stroke,
 * Next opens the PLT settings screen, whose PltParam argument points at a PLT file holding
 * pen-down commands and at a non-empty image. The helpers send each gesture in order (down, moves,
 * up) and idle the main looper after every click, so posted work has run before the test asserts.
 */
package top.taltarix.engrave.ui.material

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.view.PaletteView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the drawing is measured along its paths
class PaletteFragmentTest {

    /** A finger stroke through the points [xy] (x1, y1, x2, y2, ...). */
    private fun PaletteView.stroke(vararg xy: Float) {
        // Coordinates are read in pairs, so the argument count must be even or xy[i + 1] runs past
        // the end. For example, stroke(10f, 10f, 300f, 10f, 300f, 300f) sends DOWN at (10, 10),
        // then MOVEs to (300, 10) and (300, 300).
        for (i in xy.indices step 2) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0))
        }
        // UP repeats the last pair, so the gesture ends where the final move left it.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xy[xy.size - 2], xy[xy.size - 1], 0))
    }

    private fun SingleMainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // Idling runs what the click posted to the main looper before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aDrawingIsUndoneRedoneClearedAndSavedAsAPltForPltSettings() {
        val main = AppRun.startLoggedIn()
        MaterialRun.grid(main, 5, R.id.navigation_palette)
        val palette = main.findViewById<PaletteView>(R.id.paletteView)
        palette.stroke(10f, 10f, 300f, 10f, 300f, 300f)
        palette.stroke(50f, 200f, 150f, 400f)
        // Back takes the second stroke off drawList, and the cancel-back button then puts it back.
        main.tap(R.id.buttonBack)
        assertEquals(1, palette.drawList.size)
        main.tap(R.id.buttonCancelBack)
        assertEquals(2, palette.drawList.size)
        main.tap(R.id.buttonSub)
        // The sub button scales the first entry to 0.9, compared with a small tolerance for float
        // rounding.
        assertEquals(0.9f, palette.list[0].scale, 0.001f)
        main.tap(R.id.buttonClear)
        // After clearing, Next with nothing drawn stays on the palette and shows the firstDraw
        // toast.
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.firstDraw) })

        palette.stroke(10f, 10f, 300f, 10f, 300f, 300f)
        shadowOf(main).clickMenuItem(R.id.menuNext)
        // With a stroke present, Next reaches PLT settings; PD in the PLT text shows that pen-down
        // commands were written.
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        val param = MaterialRun.screen<androidx.fragment.app.Fragment>(main).requireArguments().getSerializable("plt") as PltParam
        assertTrue(File(param.plt).readText().contains("PD"))
        assertTrue(File(param.image).length() > 0)
    }
}
