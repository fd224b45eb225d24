/*
 * Covers the text screen. Fonts are listed from the database and added through the system picker,
 * and typed text, barcode and QR content each become PLTs handed to the PLT settings screen.
 * TextRun opens the screen from the home grid. textToPlt types text, chooses the outline style,
 * taps Next, and returns the PltParam from the settings screen's arguments. The PLT files are
 * checked by counting lines that start with "PD".
 */
package top.taltarix.engrave.ui.text

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.sqlite.AppDatabase
import top.taltarix.engrave.sqlite.font.Font
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.picture.PictureRun
import top.taltarix.engrave.view.MoveTextView

/** From the start to the text screen: the home grid's "text" cell. */
object TextRun {
    /**
     * The same bundled font bytes back both the database font and the picked font.
     */
    fun font(): ByteArray = javaClass.classLoader!!.getResourceAsStream("fonts/AndroidClock.ttf")!!.readBytes()

    fun openText(): SingleMainActivity {
        val main = AppRun.startLoggedIn()
        val grid = main.findViewById<GridView>(R.id.gridView)
        // The child view, position and id are all 4, the fifth cell of the grid.
        grid.performItemClick(grid.getChildAt(4), 4, 4)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.navigation_text })
        return main
    }

    /** Types [text] in the outline style and goes on: the PLT settings screen gets the text's PLT. */
    fun textToPlt(main: SingleMainActivity, text: String): PltParam {
        // The content field is looked up inside the MoveTextView.
        val content = main.findViewById<MoveTextView>(R.id.moveTextView).findViewById<EditText>(R.id.textViewContent)
        content.setText(text)
        main.findViewById<View>(R.id.radioButtonOutline).performClick()
        // The wait's result is not asserted. The outline style is then checked through the paint's
        // STROKE style.
        AppRun.idleUntil { content.layout?.text?.toString() == text }
        assertEquals(Paint.Style.STROKE, content.paint.style)
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        return PictureRun.fragment<androidx.fragment.app.Fragment>(main).requireArguments().getSerializable("plt") as PltParam
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextFragmentTest {

    @Test
    fun textAndBarcodeBecomePltsInTheChosenStyleAndFontsComeFromTheDatabase() {
        // The font is written to the cache, so the database row points to a real file.
        val stored = File(AppRun.app.cacheDir, "stored.ttf").apply { writeBytes(TextRun.font()) }
        AppRun.backend
        // With one font row inserted, the list is expected to show two items.
        runBlocking { AppDatabase.init(AppRun.app); AppDatabase.getInstance().fontDao().insert(Font(1, "stored", stored.path)) }
        val main = TextRun.openText()
        val fonts = main.findViewById<RecyclerView>(R.id.recyclerViewFont)
        assertTrue(AppRun.idleUntil { fonts.adapter?.itemCount == 2 })

        // Adding a font first asks in a dialog. Confirming starts the picker activity, and the
        // wait runs until that start is recorded.
        main.findViewById<View>(R.id.textViewFontAdd).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val picked = Uri.parse("content://fonts/picked/clock.ttf")
        // The picked URI serves the font bytes, and the picker's result is returned as OK with
        // that URI. The list then grows to three.
        shadowOf(main.contentResolver).registerInputStream(picked, TextRun.font().inputStream())
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(AppRun.idleUntil { fonts.adapter?.itemCount == 3 })

        val text = TextRun.textToPlt(main, "LZ")
        // By the time the settings screen is shown, loading has ended.
        assertFalse(main.isShowLoading())
        // "LZ" yields more than 10 pen-down lines and a non-empty preview image.
        assertTrue(File(text.plt).readLines().count { it.startsWith("PD") } > 10)
        assertTrue(File(text.image).length() > 0)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.navigation_text })
        main.findViewById<View>(R.id.radioButtonBarcode).performClick()
        shadowOf(main).clickMenuItem(R.id.menuNext)
        // In barcode style with no content, Next only shows the empty-barcode toast.
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.text_fragment_barcode_empty) })
        main.findViewById<EditText>(R.id.editTextContent).setText("LZ-2024")
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        val barcode = PictureRun.fragment<androidx.fragment.app.Fragment>(main).requireArguments().getSerializable("plt") as PltParam
        val bars = File(barcode.plt).readLines().count { it.startsWith("PD") }
        // The barcode needs more than 20 pen-down lines, and the QR code for the same content must
        // need more still.
        assertTrue(bars > 20)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.navigation_text })
        main.findViewById<View>(R.id.radioButtonQRcode).performClick()
        main.findViewById<EditText>(R.id.editTextQRcontent).setText("LZ-2024")
        shadowOf(main).clickMenuItem(R.id.menuNext)
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        val qr = PictureRun.fragment<androidx.fragment.app.Fragment>(main).requireArguments().getSerializable("plt") as PltParam
        assertTrue(File(qr.plt).readLines().count { it.startsWith("PD") } > bars)
    }
}
