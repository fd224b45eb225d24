/*
 * Walks the editor that follows the picture screen: an oval crop, eraser strokes and outlined
 * text. Each tool is opened from the bottom bar and saved back to the edit screen, and Next then
 * leads to printing. tool selects a bar item, waits for that tool's screen, runs the given work
 * and saves through the menu. It then waits until the edit screen's imagePath ends with the tool's
 * suffix and returns that path. Results are checked by decoding the saved PNGs and reading pixels.
 * Printing with no engraver connected ends on the device screen.
 */
package top.taltarix.engrave.ui.picture.edit

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import ja.burhanrashid52.photoeditor.DrawingView
import ja.burhanrashid52.photoeditor.PhotoEditorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.picture.PictureRun
import top.taltarix.engrave.ui.picture.edit.eraser.EditEraserFragment
import top.taltarix.engrave.ui.picture.edit.print.PrintRun
import top.taltarix.engrave.view.MoveTextImageView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditFragmentTest {

    /** Opens a tool from the edit screen's bottom bar, runs [work] there and saves; the edit screen gets the result. */
    private fun tool(main: SingleMainActivity, item: Int, destination: Int, suffix: String, work: () -> Unit): String {
        // Setting selectedItemId fires the bar's selection listener the way a tap would.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == destination })
        work()
        shadowOf(main).clickMenuItem(R.id.menuEditSave)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.editFragment })
        val edit = PictureRun.fragment<EditFragment>(main)
        // The path is polled until it carries this tool's suffix, so the returned file is the one
        // this tool saved.
        assertTrue(AppRun.idleUntil { edit.imagePath!!.endsWith(suffix) })
        return edit.imagePath!!
    }

    private fun stroke(view: View, y: Float) {
        // All events share one down time t with rising event times, so they form one gesture.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, y, 0))
        // Twenty moves cross the full width at height y; for example, on a 400-pixel-wide view, x
        // runs 20, 40, up to 400.
        for (x in 1..20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x * view.width / 20f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, view.width.toFloat(), y, 0))
    }

    @Test
    fun cutEraserAndTextEachReturnAPictureAndNextGoesToPrint() {
        val (main, _) = PictureRun.openPicture()
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.editFragment })

        val cut = tool(main, R.id.menuEditCut, R.id.editCutFragment, "_crop.png") {
            main.findViewById<View>(R.id.radioButtonOval).performClick()
        }
        val oval = BitmapFactory.decodeFile(cut)
        // An oval crop comes back square, with a transparent corner outside the oval.
        assertEquals(oval.width, oval.height)
        assertEquals(0, Color.alpha(oval.getPixel(0, 0)))

        val erased = tool(main, R.id.menuEditEarser, R.id.editEraserFragment, "_eraser.png") {
            val eraser = PictureRun.fragment<EditEraserFragment>(main)
            val editor = main.findViewById<PhotoEditorView>(R.id.earserView)
            // The eraser draws through the single DrawingView child of the PhotoEditorView.
            val drawing = (0 until editor.childCount).map { editor.getChildAt(it) }.filterIsInstance<DrawingView>().single()
            stroke(drawing, drawing.height * 0.3f)
            // Reset between the two strokes means the first stroke, at 30% height, is gone from
            // the result, while the second, at 70%, stays white.
            main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.menuEditReset
            main.findViewById<View>(R.id.radioButtonBrush3).performClick()
            // Brush radio button 3 must set brushSizes[3] as the drawing's shape size.
            assertEquals(eraser.brushSizes[3].toFloat(), drawing.currentShapeBuilder.shapeSize)
            stroke(drawing, drawing.height * 0.7f)
        }
        val white = BitmapFactory.decodeFile(erased)
        assertNotEquals(Color.WHITE, white.getPixel(white.width / 2, (white.height * 0.3).toInt()))
        // Only the stroke made after the reset leaves white in the saved image.
        assertEquals(Color.WHITE, white.getPixel(white.width / 2, (white.height * 0.7).toInt()))

        tool(main, R.id.menuEditText, R.id.editTextFragment, "_text.png") {
            val text = main.findViewById<MoveTextImageView>(R.id.moveTextImageView).moveTextView
            text.findViewById<EditText>(R.id.textViewContent).setText("LZ")
            main.findViewById<View>(R.id.radioButtonOutline).performClick()
            // Outline switches the text paint to stroke-only drawing.
            assertEquals(android.graphics.Paint.Style.STROKE, text.paint.style)
        }

        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.printFragment })
        // The print screen receives the file saved by the text tool.
        assertTrue(PictureRun.fragment<Fragment>(main).requireArguments().getString("picture")!!.endsWith("_text.png"))

        // no engraver connected: print asks for one and opens the device screen
        PrintRun.grant()
        main.findViewById<View>(R.id.buttonPrint).performClick()
        // With no engraver connected, print shows the firstConnectedDevice toast and moves to the
        // device screen.
        assertEquals(main.getString(R.string.firstConnectedDevice), ShadowToast.getTextOfLatestToast())
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.deviceFragment })
    }
}
