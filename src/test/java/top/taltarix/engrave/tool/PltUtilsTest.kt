/*
 * Checks PltUtils on plotter drawings: saving and parsing a PLT file as a round trip, turning text
 * into outlines, hatch-filling a shape with a hole, and nesting polygons into outlines with holes.
 * The helpers build each PLTItem from a flat x,y list, taking the first pair as its start and the
 * rest as pen-down points. Drawings are flattened back into point lists per item for comparison.
 * Native graphics mode lets Paint measure and outline real glyphs.
 */
package top.taltarix.engrave.tool

import android.graphics.Paint
import android.graphics.Rect
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PltUtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Needs at least one x,y pair; a trailing odd value would make chunked(2) give a one-element
     * chunk, and it[1] would fail.
     */
    private fun item(vararg xy: Float) = PLTItem(
        PLTPoint(xy[0], xy[1]),
        ArrayList(xy.toList().drop(2).chunked(2).map { PLTPoint(it[0], it[1], PLTPoint.Type.PD) })
    )

    /**
     * Closed square traced from (from, from) back to itself: five points, four edges.
     */
    private fun square(from: Float, to: Float) = item(from, from, to, from, to, to, from, to, from, from)

    /**
     * The `!!` fails on any item without a start point.
     */
    private fun points(plt: PLT) = plt.list.map { listOf(it.sPoint!!.x to it.sPoint!!.y) + it.list.map { p -> p.x to p.y } }

    @Test
    fun savedPltReadsBackWithTheSamePoints() {
        val drawing = PLT(110f, 60f, 10f, 10f, arrayListOf(item(10f, 10f, 110f, 10f, 110f, 60f), item(30.5f, 20f, 40f, 35.25f)))
        val path = File(folder.root, "a.plt").path
        PltUtils.savePlt(drawing, path)
        // the pen commands the app's own drawings use (PaletteView): y grows upwards in the file
        assertEquals(listOf("SP1;", "PU10.0 -10.0;", "PD110.0 -10.0;"), File(path).readLines().take(3))
        // Equal points after parsing show that the y sign flipped on save is flipped back on read.
        assertEquals(points(drawing), points(PltUtils.parsePlt(path)))
    }

    @Test
    fun textBecomesOutlinesStartingAtTheOrigin() {
        val paint = Paint().apply { textSize = 100f }
        val path = File(folder.root, "text.plt").path
        PltUtils.textToPlt("IO", paint, path, 0f)
        val plt = PltUtils.parsePlt(path)
        // "I" is one outline, "O" an outer and an inner one
        assertEquals(3, plt.list.size)
        val all = points(plt).flatten()
        // Both minimums at 0 show that the outlines are shifted so the text's box starts at the
        // origin.
        assertEquals(0f, all.minOf { it.first }, 0.01f)
        assertEquals(0f, all.minOf { it.second }, 0.01f)
        val bounds = Rect().also { paint.getTextBounds("IO", 0, 2, it) }
        // The tallest point matches the glyph bounds to within 1.5, the tolerance for outline
        // versus integer bounds.
        assertEquals(bounds.height().toFloat(), all.maxOf { it.second }, 1.5f)
    }

    @Test
    fun hatchLinesFillTheRingAndSkipItsHole() {
        val ring = PLT(100f, 100f, 0f, 0f, arrayListOf(square(0f, 100f), square(30f, 70f)))
        val fill = PltUtils.newGetFill(ring, 0f, 2f, false, false, Type.lefttoright)
        // one row every 5 spacings, each row a horizontal stroke or, across the hole, two
        val rows = fill.list.groupBy { it.sPoint!!.y }
        // Rows 2 * 5 = 10 units apart across the 100-unit height give 10 distinct y values.
        assertEquals(10, rows.size)
        fill.list.forEach { line ->
            val start = line.sPoint!!
            val end = line.list.last()
            assertEquals(start.y, end.y, 0.01f)
            val middle = (start.x + end.x) / 2
            assertTrue(middle in 0f..100f)
            // A stroke on a row through the hole must not have its midpoint inside the hole, or
            // the hole would be filled.
            assertFalse(start.y in 30f..70f && middle in 30f..70f)
        }
        assertEquals(2, rows.values.first { it[0].sPoint!!.y in 30f..70f }.size)
    }

    @Test
    fun anOutlineHoldsItsHoleAsAnUnfilledInnerPolygon() {
        // The first argument equals each square's area: 100 * 100 here and 40 * 40 for the hole.
        val outline = FillPolygons(10000.0, floatArrayOf(0f, 0f, 100f, 0f, 100f, 100f, 0f, 100f))
        val hole = FillPolygons(1600.0, floatArrayOf(30f, 30f, 70f, 30f, 70f, 70f, 30f, 70f))
        // The hole is listed before its outline and still ends up nested under it.
        val filled = PltUtils.getFillPolygons(arrayListOf(hole, outline)).single()
        assertEquals(outline, filled.polygon)
        assertEquals(listOf(hole), filled.innerPolygon)
        assertFalse(hole.isFill)
    }
}
