/*
 * Tests the picture screen reached by choosing an image from the home grid or by taking a photo,
 * with PictureRun holding steps that the edit tests reuse. PictureRun writes a 120 by 80 PNG with
 * red, green and blue bands over a grey ramp. It answers the picker with that file's URI and waits
 * until the FilterImageView holds a filtered bitmap. The test checks filters by sampling pixels,
 * scaling source coordinates to the filtered bitmap's size. It ends with Next saving the picture
 * for the edit screen. Native graphics mode makes bitmap pixels real values that can be compared.
 */
package top.taltarix.engrave.ui.picture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.GridView
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.view.FilterImageView

/** The home grid's "choose image" cell hands a picked picture to the picture screen. */
object PictureRun {
    /**
     * Returns the fragment the main nav host currently shows. The cast is unchecked, so a wrong T
     * fails only where the result is used.
     */
    fun <T : Fragment> fragment(main: SingleMainActivity): T {
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    /** A colourful picture: red, green and blue bands over a grey ramp. */
    fun picture(context: Context): File {
        val bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888)
        for (x in 0 until 120) for (y in 0 until 80) {
            // In the top 40 rows, x / 40 picks red, green or blue for each 40-pixel column. The
            // bottom rows are grey at level x * 2, from 0 at the left edge to 238 at x = 119.
            bitmap.setPixel(x, y, if (y < 40) intArrayOf(Color.RED, Color.GREEN, Color.BLUE)[x / 40] else Color.rgb(x * 2, x * 2, x * 2))
        }
        return File(context.cacheDir, "picked.png").also { FileOutputStream(it).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) } }
    }

    /** Taps the home grid's [cell] (0 choose image, 6 camera) and returns what it started. */
    fun grid(main: SingleMainActivity, cell: Int): Intent {
        AppRun.glEs2(main)
        val grid = main.findViewById<GridView>(R.id.gridView)
        grid.performItemClick(grid.getChildAt(cell), cell, 0)
        // The cell starts an activity for a result; waiting for it lets the caller answer that
        // exact intent.
        AppRun.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    /** Waits for the picture screen and its filtered image. */
    fun shown(main: SingleMainActivity): PictureFragment {
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pictureFragment })
        val view = main.findViewById<FilterImageView>(R.id.imageView)
        assertTrue(AppRun.idleUntil { view.filterBitmap != null })
        return fragment(main)
    }

    /** From the start: home grid, choose image, the picker's answer. */
    fun openPicture(): Pair<SingleMainActivity, PictureFragment> {
        val main = AppRun.startLoggedIn()
        val pick = grid(main, 0)
        // RESULT_OK with the PNG's file URI is delivered as if the picker had returned it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture(main))))
        return main to shown(main)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureFragmentTest {

    /**
     * Maps a point of the 120 by 80 source onto the filtered bitmap; for example, (60, 60) on a
     * 240 by 160 bitmap reads (120, 120).
     */
    private fun FilterImageView.pixel(x: Int, y: Int) = filterBitmap!!.getPixel(x * filterBitmap!!.width / 120, y * filterBitmap!!.height / 80)

    @Test
    fun filtersChangeThePictureAndNextSavesItForEditing() {
        val (main, _) = PictureRun.openPicture()
        val image = main.findViewById<FilterImageView>(R.id.imageView)
        val red = image.pixel(10, 10)
        // At (10, 10) the source is pure red, yet the default filter gives equal channels, a grey.
        assertTrue(Color.red(red) == Color.green(red) && Color.green(red) == Color.blue(red))

        main.findViewById<View>(R.id.radioButtonBlackWhite).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.seekbarLayout).visibility)
        // Black and white turns the red corner black and the bright end of the ramp (x = 110 gives
        // level 220) white.
        assertEquals(Color.BLACK, image.pixel(10, 10))
        assertEquals(Color.WHITE, image.pixel(110, 70))

        // print, gcode and seal render through GPUImage's OpenGL ES, which the JVM host lacks
        main.findViewById<View>(R.id.radioButtonGray).performClick()
        val before = image.pixel(60, 60)
        // Under the gray filter, moving the brightness bar must change a pixel of the ramp.
        main.findViewById<android.widget.SeekBar>(R.id.seekbarBrightness).progress = 200
        assertNotEquals(before, image.pixel(60, 60))

        image.performClick()
        // Tapping the image brings up ScaImageView.
        assertTrue(AppRun.idleUntil { main.findViewById<View>(R.id.ScaImageView).visibility == View.VISIBLE })

        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.editFragment })
        val path = PictureRun.fragment<Fragment>(main).requireArguments().getString("picture")!!
        assertTrue(File(path).length() > 0)
    }

    @Test
    fun aCameraPhotoOpensInThePictureScreen() {
        val main = AppRun.startLoggedIn()
        // Camera permission is granted first, so the camera cell can start the capture.
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.CAMERA)
        val capture = PictureRun.grid(main, 6)
        // The photo is written to the path KTTools.getTakePictureUrl gives before the capture
        // result is delivered.
        File(KTTools.getTakePictureUrl(main)).writeBytes(PictureRun.picture(main).readBytes())
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, Intent())
        PictureRun.shown(main)
    }
}
