/*
 * Checks Polygon geometry built from flat x,y arrays: area whatever the vertex order, the points
 * where a segment crosses the edges, point containment, and whether one polygon lies inside
 * another.
 */
package top.taltarix.engrave.tool

import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PolygonTest {
    private fun polygon(vararg xy: Float) = Polygon().apply { append(xy) }

    @Test
    fun areaIsTheShoelaceValueWhateverTheWinding() {
        assertEquals(100.0, polygon(0f, 0f, 10f, 0f, 10f, 10f, 0f, 10f).polygonArea(), 1e-9)
        // Same square traced the other way round; the equal result shows the area is taken as an
        // absolute value, and `area` agrees with polygonArea().
        assertEquals(100.0, polygon(0f, 10f, 10f, 10f, 10f, 0f, 0f, 0f).area, 1e-9)
        // Right triangle with legs of 10: 10 * 10 / 2 = 50.
        assertEquals(50.0, polygon(0f, 0f, 10f, 0f, 0f, 10f).area, 1e-9)
    }

    @Test
    fun horizontalScanLineMeetsEachCrossedEdgeOnce() {
        val square = polygon(0f, 0f, 10f, 0f, 10f, 10f, 0f, 10f)
        // A segment at y = 4 from x = -5 to 20 crosses only the left and right edges, at 0 and 10.
        val xs = square.intersect(-5f, 4f, 20f, 4f).map { it.x }.sorted()
        assertEquals(listOf(0f, 10f), xs)
        // a scan line through a vertex counts it once, not once per edge
        val diamond = polygon(5f, 0f, 10f, 5f, 5f, 10f, 0f, 5f)
        assertEquals(2, diamond.intersect(-5f, 5f, 20f, 5f).size)
        // y = 20 lies above the square, so there are no crossings.
        assertTrue(square.intersect(-5f, 20f, 20f, 20f).isEmpty())
    }

    @Test
    fun pointInPolygonAndNesting() {
        val outer = polygon(0f, 0f, 10f, 0f, 10f, 10f, 0f, 10f)
        assertTrue(outer.isPointInPolygon(PointF(5f, 5f)))
        assertFalse(outer.isPointInPolygon(PointF(15f, 5f)))
        // A point on the left edge counts as inside.
        assertTrue(outer.isPointInPolygon(PointF(0f, 5f)))
        val hole = polygon(2f, 2f, 8f, 2f, 8f, 8f, 2f, 8f)
        assertTrue(hole.isInnerOf(outer))
        assertFalse(outer.isInnerOf(hole))
    }
}
