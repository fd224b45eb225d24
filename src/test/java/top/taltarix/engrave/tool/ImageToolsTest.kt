package top.taltarix.engrave.tool

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.ui.main.ModelJson
import top.taltarix.engrave.ui.picture.edit.print.PrintFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToolsTest {
    @get:Rule
    val folder = TemporaryFolder()

    // a galvo field of 100 mm without corrections, flips or rotary axis; minimum power 20 %
    private val json = ModelJson(
        100, 100, 100, 20, 50, 0, 0, 0, 0, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 6000, 100, 20, 0, 0, 0, 0
    )

    private fun path() = File(folder.root, "${System.nanoTime()}.txt").path

    /** A white 4 x 2 picture printed 25.5 x 12.75 mm at 10 dots per inch: 5 rows of 10 dots. */
    private fun whiteRows(path: String, progress: (Int) -> Unit = {}) = ImageTools.saveBmpPrintData(
        Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }, path,
        PrintFragment.PrintParams(width = 25.5f, height = 12.75f, power = 50, distinguish = 10), json, progress
    )

    @Test
    fun anImageBecomesRowsOfPixelsSizedInMillimetresTimesDpi() {
        val white = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // 25.5 x 12.75 mm at 10 dots per inch: 10 x 5 dots (cut down to whole dots)
        val print = PrintFragment.PrintParams(width = 25.5f, height = 12.75f, power = 50, distinguish = 10)
        val normal = path()
        ImageTools.saveBmpPrintData(white, normal, print, json) {}
        val bytes = File(normal).readBytes()
        // 52 bytes of settings, 5 rows of (2 positions, beam on, pixmap, 10 dots, beam off), beam off, park, 32 zeros
        assertEquals(52 + 5 * (13 + 10) + 6 + 32, bytes.size)
        assertEquals(listOf(0x21, 127), listOf(bytes[32].toInt(), bytes[33].toInt() and 0xff)) // power 50 % of 255
        assertEquals(listOf(0x52, 0, 10), bytes.slice(49..51).map { it.toInt() })
        // white at 50 % power over a 20 % floor: 255 * 0.8 * 0.5 + 51
        assertEquals(List(10) { 153 }, bytes.slice(64 until 74).map { it.toInt() and 0xff })
        val reversed = path()
        ImageTools.saveBmpPrintData(white, reversed, print.copy(isReverse = true), json) {}
        assertEquals(List(10) { 51 }, File(reversed).readBytes().slice(64 until 74).map { it.toInt() and 0xff })
    }

    @Test
    fun eachRowIsScannedOnItsOwnLineEvenlySpaced() {
        val data = path()
        whiteRows(data)
        val bytes = File(data).readBytes()
        // each row of 23 bytes after the 52 of settings starts with a jump to its line
        val lines = (0 until 5).map {
            assertEquals(0x27, bytes[52 + 23 * it].toInt())
            ByteBuffer.wrap(bytes, 53 + 23 * it, 4).int and 0xffff
        }
        // 12.75 mm / 5 rows = 2.55 mm down per row: 1671 of the 65536 steps across 100 mm
        assertEquals(List(4) { 1671 }, lines.zipWithNext { a, b -> a - b })
    }

    @Test
    fun aCancelledParseLeavesNoFileAndTheNextParseWritesItWhole() {
        val data = path()
        try {
            // the user cancels while the first rows are written
            assertFalse(whiteRows(data) { ImageTools.cancelParseData = true })
        } finally {
            ImageTools.cancelParseData = false
        }
        assertFalse(File(data).exists())
        assertTrue(whiteRows(data))
        assertEquals(52L + 5 * (13 + 10) + 6 + 32, File(data).length())
    }

    @Test
    fun aPltIsScaledToItsSizeAroundTheOffsetWithYUp() {
        val square = File(folder.root, "square.plt").path
        PltUtils.savePlt(PLT(100f, 100f, 0f, 0f, arrayListOf(PLTItem(PLTPoint(0f, 0f), arrayListOf(
            PLTPoint(100f, 0f), PLTPoint(100f, 100f), PLTPoint(0f, 100f), PLTPoint(0f, 0f))))), square)
        val data = path()
        ImageTools.savePltPrintData(PltParam(square, ""), data, PrintFragment.PrintParams(width = 10f, height = 10f), json, false) {}
        val bytes = File(data).readBytes()
        // 49 bytes of settings; beam off, jump to the start, beam on, four marks; beam off, park, 32 zeros
        assertEquals(49 + 1 + 5 + 1 + 4 * 5 + 1 + 5 + 32, bytes.size)
        val positions = listOf(51, 57, 62, 67, 72).map {
            assertEquals(0x27, bytes[it - 1].toInt())
            ByteBuffer.wrap(bytes, it, 4).int.let { pos -> (pos ushr 16) to (pos and 0xffff) }
        }
        // 10 mm across a 100 mm field of 65536 steps centred on 32767: +-3276 steps; y of the file grows down
        val (low, high) = 32767 - 3277 to 32767 + 3276
        assertEquals(listOf(low to high, high to high, high to low, low to low, low to high), positions)
    }
}
