/*
 * Stores vertices in order as a closed ring and answers geometric queries on it. append(x, y)
 * keeps a running bounding box, while append(FloatArray) reads coordinate pairs and then
 * recomputes the area with the shoelace sum. intersect passes each edge, including the closing
 * edge from last to first vertex, through getIntersect to collect crossings with a scan line.
 * isPointInPolygon counts ray crossings, and isInnerOf combines it with the segment test
 * hasIntersection.
 */
package top.taltarix.engrave.tool

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class Polygon {
    /**
     * Consecutive entries form edges, and every query also joins the last entry back to the first.
     */
    val pointList = ArrayList<PointF>()

    /**
     * Bounding box, updated only by append(x, y).
     */
    var xmin = 0f
    var xmax = 0f
    var ymin = 0f
    var ymax = 0f
    /**
     * Cached absolute area; it stays 0.0 until polygonArea runs.
     */
    var area = 0.0

    fun append(x: Float, y: Float) {
        pointList.add(PointF(x, y))
        // The first point sets all four bounds, so the starting zeros never widen the box;
        // otherwise a lone point (5, 7) would give xmin 0.
        if (pointList.size == 1) {
            xmin = x
            xmax = x
            ymin = y
            ymax = y
        } else {
            xmin = min(xmin, x)
            xmax = max(xmax, x)
            ymin = min(ymin, y)
            ymax = max(ymax, y)
        }
    }

    /**
     * 测试：用一条水平扫描线与测试点求交
     */
    fun test() {
        // Builds vertical spikes from y 60 to 100 at x 0, 10, 20, 30 and 40, then crosses them
        // with the line y = 80.
        pointList.add(PointF(0f,60f))
        pointList.add(PointF(0f,100f))
        pointList.add(PointF(0f,60f))
        pointList.add(PointF(10f,60f))
        pointList.add(PointF(10f,100f))
        pointList.add(PointF(10f,60f))
        pointList.add(PointF(20f,60f))
        pointList.add(PointF(20f,100f))
        pointList.add(PointF(20f,60f))
        pointList.add(PointF(30f,60f))
        pointList.add(PointF(30f,100f))
        pointList.add(PointF(30f,60f))
        pointList.add(PointF(40f,60f))
        pointList.add(PointF(40f,100f))
        pointList.add(PointF(40f,60f))
        intersect(-10f, 80f, 110f, 80f)
        pointList.add(PointF(0f,100f))

    }
    /**
     * Scratch point for append(pts); a new PointF replaces it after each add, so stored vertices
     * do not share one object.
     */
    var pt = PointF()

    /**
     * 为点加入数组一定要在执行多边形面积计算前添加
     */
    fun append(pts: FloatArray) {
        // Even indices give x and odd indices give y; an odd trailing value only sets pt.x and is
        // never added.
        for (i in pts.indices) {
            if (i % 2 == 0) { //保存单点坐标
                pt.x = pts[i]
            } else {
                pt.y = pts[i]
                pointList.add(pt)
                pt = PointF()
            }
        }
        // Area covers the whole list, including points added earlier by append(x, y).
        polygonArea()
    }
    fun size() = pointList.size

    /**
     * 两个点算出斜截式直线方程，然后计算按一定直线斜率照射多边形所得到的点-它所得到的点有的多有的少
     */
    fun getIntersect(pt1:PointF, pt2:PointF, pta:PointF, ptb:PointF):Pair<Boolean, PointF> {
        // On false the returned point is (0, 0) and carries no meaning.
        val pt = PointF(0f, 0f)

        if (pta.y==ptb.y) {
            // A scan-line y equal to the edge's larger y is rejected, so a vertex lying on the line
            // counts once where the outline passes through it, and zero or two times at a local
            // minimum or maximum. Horizontal edges are also rejected. The x extent
            // of pta..ptb is not checked here, so the line acts as unbounded.
            if ((pta.y< min(pt1.y, pt2.y) || pta.y> max(pt1.y, pt2.y))||pt1.y==pt2.y||pta.y == max(pt1.y, pt2.y)) return Pair(false, pt)
            pt.y = pta.y
            // Interpolates x along the edge; for pt1 (10, 0), pt2 (0, 20) and y 5: 10 / -20 * (5 -
            // 20) + 0 = 7.5.
            pt.x = (pt1.x - pt2.x) / (pt1.y - pt2.y) * (pt.y - pt2.y) + pt2.x
            return Pair(true, pt)
        }

        // If the y ranges or x ranges of the two segments do not overlap, no crossing is possible.
        if(max(pt1.y, pt2.y) < min(pta.y, ptb.y) || min(pt1.y, pt2.y)>max(pta.y, ptb.y)) return Pair(false, pt)
        if(max(pt1.x, pt2.x) < min(pta.x, ptb.x) || min(pt1.x, pt2.x)>max(pta.x, ptb.x)) return Pair(false, pt)
        //AB与CD是否重合或存在无数个交点

        var k1 = 0.0 //AB直线斜率
        var k2 = 0.0 //CD直线斜率
        var b1 = 0.0 //AB直线截距
        var b2 = 0.0 //CD直线截距
        val x: Double
        val y: Double

        // Two vertical segments are parallel, so they never count as crossing, even when they
        // overlap.
        if (pt1.x == pt2.x && pta.x == ptb.x) return Pair(false, pt)

        if (pt1.x != pt2.x && pta.x != ptb.x) //斜率存在
        {
            k1 = (pt1.y - pt2.y).toDouble() / (pt1.x - pt2.x)
            b1 = pt1.y - k1 * pt1.x
            k2 = (pta.y - ptb.y).toDouble() / (pta.x - ptb.x)
            b2 = pta.y - k2 * pta.x
            if (k1 == k2) return Pair(false, pt)//重合或平行
            // Solves k1·x + b1 = k2·x + b2; with k1 1, b1 0, k2 -1 and b2 10, x = -10 / -2 = 5 and
            // y = 5.
            x = (b1 - b2) / (k2 - k1)
            y = k1 * x + b1
        } else if (pt1.x == pt2.x) { //AB垂直CD不垂直
            // A vertical edge whose ends share y has zero length.
            if (pt1.y == pt2.y) return Pair(false, pt)
            x = pt1.x.toDouble()
            y = (ptb.y - pta.y) / (ptb.x - pta.x) * (x - pta.x) + pta.y
        } else { //CD垂直AB不垂直
            x = pta.x.toDouble()
            y = (pt2.y - pt1.y) / (pt2.x - pt1.x) * (x - pt1.x) + pt1.y
        }

        // A 0.01 margin lets a point that rounding puts just outside a segment's box still count.
        val precision = 0.01f
        val precisionC = 0.01f
        if (min(pt1.y, pt2.y) - y > precision || min(pta.y, ptb.y) - y > precision) return Pair(false, pt)
        if (y - max(pt1.y, pt2.y) > precisionC || y - max(pta.y, ptb.y) > precisionC) return Pair(false, pt)
        if (min(pt1.x, pt2.x) - x > precision || min(pta.x, ptb.x) - x > precision) return Pair(false, pt)
        if (x - max(pt1.x, pt2.x) > precisionC || x - max(pta.x, ptb.x) > precisionC) return Pair(false, pt)

        pt.x = x.toFloat()
        pt.y = y.toFloat()
        return Pair(true, pt)
    }

    /**
     * 取得扫描线与多边形各边的交点
     * @param scx1, scy1：扫描线起点
     * @param scx2, scy2：扫描线终点
     * @result 所有位于线上的交点数组，其数量为线与多边形相交的数量
     */
    fun intersect(scx1: Float, scy1: Float, scx2: Float, scy2: Float): ArrayList<PointF> {
         var pts = ArrayList<PointF>() //保存多边形与扫描线的交点

        // Fewer than two vertices form no edge, so the result is empty.
        if (this.pointList.size < 2) return pts
        for ((i, p) in this.pointList.withIndex()) {
            // Index 0 pairs with the last vertex, which closes the ring.
            val (x1, y1) = when(i) {
                0 -> Pair(pointList[pointList.size - 1].x, pointList[pointList.size - 1].y)
                else -> Pair(pointList[i - 1].x, pointList[i - 1].y)
            }
            val x2 = p.x
            val y2 = p.y

            val (isIntersect, intersectPt) = getIntersect(PointF(x2, y2), PointF(x1, y1), PointF(scx1, scy1), PointF(scx2, scy2))
            if (isIntersect) {
                // Points come out in edge order, not sorted along the scan line.
                pts.add(intersectPt)
            }
        }

        return pts
    }

    /**
     * 判断一个点是否在多边形内的优化版
     *
     * @param point 一个点
     * @return 是否在内
     */
    fun isPointInPolygon(point: PointF): Boolean {
        // Each edge crossed to the right of the point flips the parity; an empty list returns
        // false.
        var isIn = false
        val size = pointList.size
        for (i in 0..<size) {
            if (pointList[i].y == pointList[(i+1)%size].y)
                continue
            // The half-open range [min, max) counts a vertex shared by two edges only once.
            if (point.y < min(pointList[i].y, pointList[(i+1)%size].y))
                continue
            if (point.y >= max(pointList[i].y, pointList[(i+1)%size].y))
                continue
            // 求交点的 X 坐标
            val x = (point.y - pointList[i].y) * (pointList[(i+1)%size].x - pointList[i].x) /
                        (pointList[(i+1)%size].y - pointList[i].y) + pointList[i].x
            // For square (0,0),(10,0),(10,10),(0,10) and point (5,5), only edge x = 10 lies to the
            // right, so the result is true.
            if (x > point.x)
                isIn = !isIn
            else {
                if (x == point.x)
                    // A point on a non-horizontal edge counts as inside.
                    return true
            }
        }
        return isIn
    }

    /**
     * 按鞋带公式计算多边形面积
     * 有向面积的绝对值即为实际面积，保存到area并返回
     */
    fun polygonArea():Double {
        // Local sum; for the 10×10 square above the terms are 0, 100, 100 and 0, so the area is
        // 200 / 2 = 100.
        var area = 0.0
        val len = pointList.size
        var i = 0
        while (i < len) {
            area += pointList[i].x * pointList[(i + 1) % len].y -
                    pointList[(i + 1) % len].x * pointList[i].y
            i++
        }
        // Fewer than three vertices give 0, because the terms cancel.
        area /= 2.0
        this.area = abs(area)
        return this.area
    }

    /**
     * 判断一个多边形是否在另一个内部
     *
     * @param outerPolygon 外部多边形
     * @return 是否在内
     */
    fun isInnerOf(outerPolygon: Polygon): Boolean {
        // 检查内部多边形的所有顶点是否在外部多边形内部
        for (vertex in pointList) {
            // Vertices lying on the outer boundary can pass this check.
            if (!outerPolygon.isPointInPolygon(vertex)) {
                return false
            }
        }

        // 检查内部多边形的边是否与外部多边形的边相交（含首尾闭合边）
        val innerEdges = (pointList + pointList.take(1)).zipWithNext()
        val outerEdges = (outerPolygon.pointList + outerPolygon.pointList.take(1)).zipWithNext()
        for (innerEdge in innerEdges) {
            for (outerEdge in outerEdges) {
                // Any crossing, including a touch at an endpoint, rejects the polygon.
                if (hasIntersection(innerEdge, outerEdge)) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * 判断两个线段之间是否有交集
     *
     * @param seg1 线段1
     * @param seg2 线段2
     * @return 是否有交集
     */
    fun hasIntersection(seg1: Pair<PointF, PointF>, seg2: Pair<PointF, PointF>): Boolean {
        // 检查两条线段的坐标范围是否重叠
        if (max(seg1.first.x, seg1.second.x) < min(seg2.first.x, seg2.second.x) || max(seg2.first.x, seg2.second.x) < min(seg1.first.x, seg1.second.x)) return false
        // These range checks accept the points of each segment in either order.
        if (max(seg1.first.y, seg1.second.y) < min(seg2.first.y, seg2.second.y) || max(seg2.first.y, seg2.second.y) < min(seg1.first.y, seg1.second.y)) return false

        // 计算两条线段所在直线的斜率和截距
        val slope1 = (seg1.second.y - seg1.first.y) / (seg1.second.x - seg1.first.x)
        // For seg1 (0,0)-(10,10), slope1 is 1 and intercept1 is 0.
        val intercept1 = seg1.first.y - slope1 * seg1.first.x
        val slope2 = (seg2.second.y - seg2.first.y) / (seg2.second.x - seg2.first.x)
        // The intercept difference; for seg2 (0,10)-(10,0) it is 10 - 0 = 10, with slope2 -1.
        val collinear = (seg2.first.y - slope2 * seg2.first.x) - intercept1

        // 计算线段1和线段2的交点
        val x = (collinear / (slope1 - slope2))
        val y = slope1 * x + intercept1

        // 检查交点是否在线段1和线段2上
        if (!(min(seg1.first.x, seg1.second.x) <= x && x <= max(seg1.first.x, seg1.second.x))) return false
        if (!(min(seg1.first.y, seg1.second.y) <= y && y <= max(seg1.first.y, seg1.second.y))) return false
        if (!(min(seg2.first.x, seg2.second.x) <= x && x <= max(seg2.first.x, seg2.second.x))) return false
        if (!(min(seg2.first.y, seg2.second.y) <= y && y <= max(seg2.first.y, seg2.second.y))) return false

        return true
    }



}
