/*
 * Turns glyph outlines into pen-plotter command files made of SP, PU and PD lines, reads such
 * files back into PLT shapes, builds scan-line fill patterns for those shapes, and renders them to
 * PNG previews. Data usually flows parsePlt, then optional fit-to-size scaling, then newGetFill or
 * getFill, then savePlt or savePltImage. The object holds no mutable state, but getFill replaces
 * the list of the PLT it receives, and get_lists rotates the coordinate lists passed to it in
 * place. Because of that in-place rotation, the order of the two get_lists calls inside getFill
 * decides the final fill angle. Y values are negated on every write and every read, so a saved
 * file parses back to the same orientation.
 */
package top.taltarix.engrave.tool

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.net.Uri
import android.util.Size
import com.orhanobut.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import top.taltarix.hxlib.getFileFullName
import top.taltarix.hxlib.getFileName

object PltUtils {
    /**
     * A 1080 by 1120 size, in the same Size form the scaleSize parameters of parsePlt take.
     */
    val pltScaleSize = Size(1080, 1120)
    /**
     * Every parsed coordinate is divided by this value, so 1.0 leaves file coordinates unchanged.
     */
    val scaleMultiple = 1.0f

    //文字转换为 plt 文件
    fun textToPlt(text: String, paint: Paint, savePath: String, angleForFill: Float): Boolean {
        // Each inner list holds the sampled points of one glyph contour; each contour later
        // becomes one pen-up start followed by pen-down moves.
        val lines = ArrayList<ArrayList<FloatArray>>()
        val path = Path()
        paint.style = Paint.Style.FILL
        // The baseline is placed at y = textSize, so the glyphs start near y = 0 rather than above
        // it.
        paint.getTextPath(text, 0, text.length, 0f, paint.textSize, path)
        val measure = PathMeasure()
        // The rotation is about the path origin, not the text centre; any angle outside -360..360
        // leaves the path unrotated.
        if (angleForFill in -360f..360f) {
            val matrix = Matrix()
            matrix.setRotate(angleForFill)
            path.transform(matrix)
        }
        // forceClosed is false, so each contour is measured as stored, and the do-while visits the
        // first contour before nextContour moves on.
        measure.setPath(path, false)
        //按轮廓采样点
        do {
            val points = ArrayList<FloatArray>()
            var distance = 0f
            // Points are taken every 0.5 units along the contour, and the exact end point is added
            // once the step passes the length. For a contour of length 1.2, samples fall at 0, 0.5
            // and 1.0, then at 1.2, giving four points.
            while (distance < measure.length) {
                val pos = FloatArray(2)
                measure.getPosTan(distance, pos, null)
                points.add(pos)
                distance += 0.5f
                if (distance >= measure.length) {
                    measure.getPosTan(measure.length, pos, null)
                    points.add(pos)
                }
            }
            // A contour that yields at most one point cannot form a stroke and is dropped.
            if (points.size > 1) {
                lines.add(points)
            }
        } while (measure.nextContour())
        // The file is created even when no contour survives, so empty text still produces an empty
        // file and a true result.
        val writer = FileWriter(savePath)
        if (lines.size > 0) {
            var minY = 0f
            var minX = 0f
            var maxX = 0f
            // The first sampled point seeds all four bounds, so the later comparisons never test
            // against the zero initial values.
            var first = true
            var maxY = 0f
            for (points in lines) {
                for (pos in points) {
                    val x = pos[0]
                    val y = pos[1]
                    if (first) {
                        minY = y
                        maxY = minY
                        minX = x
                        maxX = minX
                        first = false
                        continue
                    }
                    if (x < minX) {
                        minX = x
                    }
                    if (x > maxX) {
                        maxX = x
                    }
                    if (y < minY) {
                        minY = y
                    }
                    if (y > maxY) {
                        maxY = y
                    }
                }
            }
            //平移到原点
            if (minY != 0f) {
                val offsetY = -minY
                lines.forEachIndexed { index, points ->
                    points.forEachIndexed { j, pos ->
                        lines[index][j] = floatArrayOf(pos[0] - minX, pos[1] + offsetY)
                    }
                }
            }
            lines.forEachIndexed { index, points ->
                points.forEachIndexed { j, pos ->
                    if (j == 0) {
                        // SP1 comes before every contour, and y is negated on output; parsePlt
                        // negates it again when reading.
                        writer.writeLine("SP1;")
                        writer.writeLine("PU${pos[0]} ${-pos[1]};")
                    } else {
                        writer.writeLine("PD${pos[0]} ${-pos[1]};")
                    }
                }
                // SP0 is written once, after the last contour only.
                if (index + 1 == lines.size) {
                    writer.writeLine("SP0;")
                }
            }
        }
        writer.flush()
        writer.close()
        return true
    }

    fun parsePlt(uri: Uri, context: Context, scaleSize: Size? = null) : PLT?{
        // A null result means the content resolver could not open the URI.
        var plt =  parseUriPlt(uri,context)?: return null
        // The factor is the smaller of the two axis ratios, so the shape fits inside scaleSize
        // with its aspect kept. A 2000 by 1000 shape fitted to 1080 by 1120 uses min(0.54, 1.12) =
        // 0.54.
        scaleSize?.let { scaleSize ->
            plt = plt.toScaleItems(min(scaleSize.width / plt.width.toFloat(),scaleSize.height / plt.height.toFloat()))
        }
        return plt
    }

    fun parsePlt(filePath: String, scaleSize: Size? = null) : PLT {
        // FileInputStream throws FileNotFoundException for a missing path, so this variant has no
        // null result.
        var plt =  parseAppPlt(filePath)
        scaleSize?.let { scaleSize ->
            plt =  plt.toScaleItems(min(scaleSize.width / plt.width.toFloat(),scaleSize.height / plt.height.toFloat()))
        }
        return plt
    }

    private fun parseAppPlt(filePath: String) : PLT{
        val ins = FileInputStream(filePath)
        return parsePlt(ins)
    }

    private fun parseUriPlt(uri: Uri, context: Context): PLT? {
        // A null stream from the resolver becomes a null PLT rather than an exception.
        val ins = context.contentResolver.openInputStream(uri) ?: return null
        return parsePlt(ins)
    }

    private fun parsePlt(ins: InputStream): PLT {
        // Reads line by line. Each PU line opens a new PLTItem, and the following PD lines append
        // to it. The bounds are gathered over every accepted point and passed to the PLT
        // constructor.
        val reader = BufferedReader(InputStreamReader(ins))
        var str: String? = null
        var key_values: List<String>
        var item: PLTItem? = null
        var items = ArrayList<PLTItem>()
        var itms = ArrayList<PLTItem>()
        var first = true
        //定义最大xy,最小xy, 用于计算宽度,高度
        var minx = 0f
        var maxx = 0f
        var miny = 0f
        var maxy = 0f

        while (reader.readLine().also { str = it } != null) {
            // Pen-select lines carry no coordinates and are skipped; SP1 and SP0 both land here.
            if (str!!.startsWith("SP")) {
            } else if (str!!.startsWith("PU")) {
                // A new PU ends the current stroke, so the finished item is stored before it is
                // replaced.
                if(item != null){
                    items.add(item!!)
                }
                item = PLTItem()
                key_values = str!!.split(' ')
                // Only a line of exactly two space-separated tokens is read. For "PU12.5 -30.0;" x
                // is the text after the two-letter prefix, "12.5", and y is the text before ';',
                // "-30.0", which gives the point (12.5, 30.0) after negation. A PU line of any
                // other shape still opens an item, but that item has no start point.
                if (key_values.size == 2) {
                    var x = key_values[0].substring(2)
                    var y = key_values[1].substring(0, key_values[1].indexOf(";"))
                    // The y negation undoes the negation that textToPlt and savePlt apply on
                    // write.
                    item?.sPoint = getPoint(x.toFloat() / scaleMultiple, -y.toFloat() / scaleMultiple, PLTPoint.Type.PU)
                    //判断最大值 最小值
                    if(first){
                        minx = item!!.sPoint!!.x
                        maxx = item!!.sPoint!!.x

                        miny = item!!.sPoint!!.y
                        maxy = item!!.sPoint!!.y
                        first = false
                    }
                    if(item!!.sPoint!!.x > maxx){
                        maxx = item!!.sPoint!!.x
                    }
                    if(item!!.sPoint!!.y > maxy){
                        maxy = item!!.sPoint!!.y
                    }
                    if(item!!.sPoint!!.x < minx){
                        minx = item!!.sPoint!!.x
                    }
                    if(item!!.sPoint!!.y < miny){
                        miny = item!!.sPoint!!.y
                    }
                }
            } else if (str!!.startsWith("PD")) {
                // A PD line needs an earlier PU line in the file, because it appends to the
                // current item through a non-null assertion.
                key_values = str!!.split(' ')
                if (key_values.size == 2) {
                    var x = key_values[0].substring(2)
                    var y = key_values[1].substring(0, key_values[1].indexOf(";"))
                    item!!.list.add(getPoint(x.toFloat() / scaleMultiple, -y.toFloat() / scaleMultiple, PLTPoint.Type.PD))
                    if(first){
                        minx = item!!.list.last().x
                        maxx = item!!.list.last().x

                        miny = item!!.list.last().y
                        maxy = item!!.list.last().y
                        first = false
                    }
                    if(item!!.list.last().x > maxx){
                        maxx = item!!.list.last().x
                    }
                    if(item!!.list.last().y > maxy){
                        maxy = item!!.list.last().y
                    }
                    if(item!!.list.last().x < minx){
                        minx = item!!.list.last().x
                    }
                    if(item!!.list.last().y < miny){
                        miny = item!!.list.last().y
                    }
                }
            }
        }
        // The stroke still open at end of input has no following PU to store it, so it is added
        // here.
        if(item != null){
            items.add(item!!)
        }
        var plt = PLT(maxx, maxy, minx, miny, items)
        plt.originMinX = minx
        plt.originMinY = miny
        // The raw minimums are kept in originMinX/originMinY before toIntItems produces the PLT
        // that is returned.
        return plt.toIntItems()
    }

    /**
     * Works on a clone, so the caller's PLT keeps its own list while getFill replaces the clone's
     * list. With isReverse, a rectangular frame is added around the shape before filling.
     */
    fun newGetFill(originPlt : PLT, fillAngle: Float , fillSpace :Float, isDrawProfile: Boolean , isFirstProfile: Boolean, fiType: Type,
                   margin : Float = 0.1F, isReverse: Boolean = false,is_fillAngle : Boolean = false,fillAngle1: Float = 0F): PLT{
        // 制作 边框lin
        val gry_plt = originPlt.clone() as PLT
        gry_plt.let {
            Logger.d("$margin")
            if(isReverse){
                val item = PLTItem()
                // The frame grows each side by margin times the extent. With minX 0, maxX 100 and
                // margin 0.1, it spans x from -10 to 110.
                val min_y = it.minY - (it.height * margin)
                val max_y = it.maxY + (it.height * margin)
                val min_x = it.minX - (it.width * margin)
                val max_x = it.maxX + (it.width * margin)

                // The frame is drawn as one closed stroke: a pen-up at one corner, then four
                // pen-down moves that end back at the start corner.
                item.sPoint = getPoint(min_x, min_y, PLTPoint.Type.PU)
                item.list.add(getPoint(min_x, max_y, PLTPoint.Type.PD))
                item.list.add(getPoint(max_x, max_y, PLTPoint.Type.PD))
                item.list.add(getPoint(max_x, min_y, PLTPoint.Type.PD))
                item.list.add(getPoint(min_x, min_y, PLTPoint.Type.PD))
                it.list.add(item)

                // The bounds are widened to the frame, so both the fill scan and the returned PLT
                // cover it.
                it.maxX = max_x
                it.minX = min_x
                it.maxY = max_y
                it.minY = min_y
            }
            Logger.d("$isReverse, ${it.minX} - ${it.maxX}, ${it.minY} - ${it.maxY}")
            var ori_plt = getFill(it, fillAngle, fillSpace, isDrawProfile, isFirstProfile, fiType, is_fillAngle, fillAngle1)
            // The result carries the bounds of the clone, which include the frame when isReverse
            // is set.
            return PLT(it.maxX, it.maxY, it.minX, it.minY, ori_plt)
        }
    }

    /**
     * Returns the list object of originPlt itself, after filling it with fill strokes and,
     * depending on the flags, densified outlines or short contour dashes. Any earlier contents are
     * replaced.
     */
    fun getFill(originPlt : PLT, fillAngle: Float , fillSpace :Float, isDrawProfile: Boolean , isFirstProfile: Boolean, fiType: Type,is_fillAngle : Boolean = false,fillAngle1: Float = 0F): ArrayList<PLTItem>{
        Logger.d("")
        val items = originPlt.list
        //由轮廓转化为多边形边界数据

        val ptslist = ArrayList<ArrayList<Float>>()
        val ptslist_all = ArrayList<ArrayList<Float>>()
        //轮廓
        var items2 = ArrayList<PLTItem>()
        var item2 = PLTItem()
        // For each stroke, pts collects the flat x,y vertex list used for the polygon work, and
        // item2 collects a denser copy of the outline.
        for (item in items){
            var pts = ArrayList<Float>()
            pts.add(item.sPoint!!.x)
            pts.add(item.sPoint!!.y)
            item2.sPoint = item.sPoint
            var mid_n : PLTPoint
            var mid: PLTPoint
            var mid_r : PLTPoint
            var pre_point = item.sPoint
            // Every segment gets its quarter, half and three-quarter points ahead of its end
            // point. The segment (0,0) to (8,0) adds (2,0), (4,0), (6,0) and then (8,0).
            item.list.forEachIndexed { index, it ->
                pts.add(it.x); pts.add(it.y)
                //插值点
                mid_n = getPoint((pre_point!!.x + it.x)/2,(pre_point!!.y + it.y)/2, PLTPoint.Type.PD)
                mid = getPoint((pre_point!!.x + mid_n.x)/2,(pre_point!!.y + mid_n.y)/2, PLTPoint.Type.PD)
                mid_r = getPoint((mid_n.x + it.x)/2,(mid_n.y + it.y)/2, PLTPoint.Type.PD)

                item2?.list?.add(mid)
                item2?.list?.add(mid_n)
                item2?.list?.add(mid_r)
                item2?.list?.add(it)

                pre_point = it
            }
            ptslist.add(pts)
            // The same pts object goes into both lists, so an in-place rotation through one list
            // is seen through the other.
            ptslist_all.add(pts)
            //边框图层
            items2.add(item2)
            item2 = PLTItem()
        }
        var fill_list = ArrayList<PLTItem>()

        //获取固定角度的点集合(旋转后)
        var ptslist_f = ArrayList<ArrayList<Float>>()
        var fill_angle_fixed = fillAngle
        var fill_angle__init_fixed = fillAngle1
        // With a second angle, the smaller angle is applied first through ptslist_all. Because
        // that rotation changes the shared lists in place, the second call rotates the already
        // rotated points again. Its mt1 then undoes the sum of both angles.
        if (is_fillAngle){
            if (fillAngle<fillAngle1){
                fill_angle__init_fixed = fillAngle
                fill_angle_fixed = fillAngle1
            }
            get_lists(fill_list,ptslist_all,fill_angle__init_fixed,fillSpace,fiType,is_fillAngle)
        }
        // This call's returned rotated polygons, scan range and inverse matrix drive the contour
        // pass below.
        val pt_result = get_lists(fill_list,ptslist,fill_angle_fixed,fillSpace,fiType,is_fillAngle, fill_angle__init_fixed)
        ptslist_f = pt_result.ptslist
        val min_y1 = pt_result.min
        val max_y1 = pt_result.max
        val mt1 = pt_result.mt1
        // items is originPlt.list, so the input PLT now holds the densified outline strokes.
        items.clear()
        items.addAll(items2)

        if(isDrawProfile){
            //打轮廓 需要
            var scan_y = min_y1 + 1 / 3f
            var end_y = max_y1
            var step_y = min(0.3f,fillSpace) //生成间距
            // Each dash reaches this many units to either side of its crossing point. The value is
            // truncated to an integer, so a width of 1200 gives 2 (dashes 4 long) and any width
            // under 500 gives 0.
            val off_set_y =  (originPlt.width / 500f).toInt()
            //正向凹陷打轮廓
            if(!isFirstProfile){
                //记录方向
                var isleftright =false
                do {
                    var points = ArrayList<PointF>()
                    for (pts in ptslist_f){
                        val poly = Polygon()
                        poly.append(pts.toFloatArray())
                        if (poly.polygonArea() != 0.0) {
                            val pt2 = min_y1 - 10
                            val pt3 = max_y1 + 10
                            // The second call swaps the coordinate arguments, so scan_y is also
                            // used as an x position. Both result lists are put in front of the
                            // points found so far.
                            points.addAll(0, poly.intersect(pt2, scan_y, pt3, scan_y))
                            points.addAll(0,poly.intersect(scan_y, pt2, scan_y, pt3))
                        }
                    }

                    // lefttoright and righttoleft sort every row the same way; bow alternates the
                    // direction on each row, so the pen zigzags.
                    if(fiType == Type.lefttoright){
                        if(points.size > 1){
                            points.sortBy { it.x }
                        }
                    }else if(fiType == Type.righttoleft){
                        if(points.size > 1){
                            points.sortByDescending { it.x }
                        }
                    }else if (fiType == Type.bow){
                        if (isleftright){
                            if(points.size > 1){
                                points.sortByDescending { it.x }
                            }
                        }else{
                            if(points.size > 1){
                                points.sortBy { it.x }
                            }
                        }
                        //方向需要改变
                        isleftright = !isleftright
                    }
                    // Only a point equal to its immediate predecessor is removed.
                    points = cleanRepeat(points)
                    //生成填充线条(逆序旋转)
                    var item3 = PLTItem()
                    points.forEach {
                        val pts = floatArrayOf(it.x, it.y)
                        // mt1 maps the crossing from the rotated frame back to the original
                        // orientation before the dash is built.
                        mt1.mapPoints(pts)
                        val point1 = getPoint(pts[0]-off_set_y,pts[1], PLTPoint.Type.PU)
                        val point2 = getPoint(pts[0]+off_set_y,pts[1],PLTPoint.Type.PU)
                        item3?.sPoint = point1
                        item3?.list?.add(point2)
                        fill_list.add(item3)
                        item3 = PLTItem()
                    }
                    scan_y += 5*step_y
                } while (scan_y < end_y)
                //打轮廓时候正向数据需要清掉
                items.clear()
                //将轮廓 放到下面
                fill_list.sortWith(compareBy({ it.sPoint!!.y },{ it.sPoint!!.x }))
                // The outline strokes are dropped in this branch, and fill lines plus dashes are
                // ordered by start y, then start x.
                items.addAll(fill_list)
            }else {
                // With isFirstProfile the outline strokes come first, followed by the fill lines.
                items.addAll(fill_list)
            }
        }else{
            // Without a profile only the fill lines remain.
            items.clear()
            items.addAll(fill_list)
        }
        Logger.d("")
        return items
    }
    /**
     * New inner lists are made, so later in-place rotation of the source lists leaves the copy as
     * it was.
     */
    fun ArrayList<ArrayList<Float>>.deepCopy(): ArrayList<ArrayList<Float>> {
        val newOuterList = ArrayList<ArrayList<Float>>()
        for (value in this) {
            newOuterList.add(value.toList() as ArrayList<Float>)
        }
        return newOuterList
    }

    /**
     * fills : 线条集合， ptslist : 多边形集合
     */
    fun get_lists(fills:ArrayList<PLTItem>, ptslist : ArrayList<ArrayList<Float>>, fillAngle : Float, fillSpace :Float, fiType: Type,is_fillAngle : Boolean = false,fillAngle1: Float = 0F):pt_list{
        // Rotates the polygons in ptslist in place by fillAngle about (0,0), scans them with
        // horizontal lines, and appends to fills each segment whose midpoint falls in a filled
        // region, mapped back through mt1. Returns the rotated lists, the scan range and mt1.
        val ptslist_new = ptslist.deepCopy()
        //绕原点(0,0)旋转
        val mt = Matrix()
        // The rotation is about (0,0), not about the shape centre.
        mt.setRotate(fillAngle)
        var min_y1 = 0f
        var max_y1 = 0f
        var mt1 : Matrix
        var first = true
        // Each inner list is cleared and refilled with its rotated values, which changes the
        // caller's lists.
        ptslist.forEach {
            //生成固定角度点集合
            var pts = floatArrayOf()
            it.forEach {
                pts = pts.plus(it)
            }
            val modifiedPoints = pts
            mt.mapPoints(modifiedPoints)
            if(first){
                // min and max run over the whole flat array, x and y values alike, so the range
                // spans both axes of the rotated points.
                min_y1 = modifiedPoints.min()
                max_y1 = modifiedPoints.max()
                first = false
            }else{
                min_y1 = min(min_y1, modifiedPoints.min())
                max_y1 = max(max_y1, modifiedPoints.max())
            }
            it.clear()
            it.addAll(modifiedPoints.toTypedArray())
        }

        //反向旋转角度, 绕(0,0)旋转
        mt1 =Matrix()
        val mt2 = Matrix()
        //先基准旋转，再加上自身角度
        if (is_fillAngle){
            mt1.setRotate(-(fillAngle+fillAngle1))
            mt2.setRotate(-(fillAngle1))
        }else{
            mt1.setRotate(-(fillAngle))
            mt2.setRotate(0f)
        }

        val fillPolygons = ArrayList<FillPolygons>()
        // Polygons with zero area are left out of the containment set.
        ptslist_new.forEach {
            val poly = Polygon()
            val pts = it.toFloatArray()
            mt2.mapPoints(pts)
            poly.append(pts)
            val area = poly.polygonArea()
            poly.append(it.toFloatArray())
            if (area != 0.0) {
                fillPolygons.add(FillPolygons(area, pts))
            }
        }
        val finalPolygons = ArrayList<Polygons>()
        val finalFillPolygons = getFillPolygons(fillPolygons)
        // The first scan line sits 1/3 unit above the lowest value.
        var scan_y = min_y1 + 1 / 3f
        val endy = max_y1

        //记录方向
        var isleftright =false
        // do-while: at least one scan line is processed even when the range is empty.
        do {
            var points = ArrayList<PointF>()
            ptslist.forEach {
                val poly = Polygon()
                poly.append(it.toFloatArray())
                if (poly.polygonArea() != 0.0) {
                    val pt2 = min_y1 - 10
                    val pt3 = max_y1 + 10
                    // Crossings are gathered from every polygon, holes included, so a ring yields
                    // four crossings per row.
                    val pt0 = poly.intersect(pt2, scan_y, pt3, scan_y)
                    points.addAll(0, pt0)
                }
            }

            if(fiType == Type.lefttoright){
                if(points.size > 1){
                    points.sortBy { it.x }
                }
            }else if(fiType == Type.righttoleft){
                if(points.size > 1){
                    points.sortByDescending { it.x }
                }
            }else if (fiType == Type.bow){
                if (isleftright){
                    if(points.size > 1){
                        points.sortByDescending { it.x }
                    }
                }else{
                    if(points.size > 1){
                        points.sortBy { it.x }
                    }
                }
                //方向需要改变
                isleftright = !isleftright
            }
            points = cleanRepeat(points)
            //生成填充线条(逆序旋转)
            var item3 = PLTItem()
            var  pt_f = floatArrayOf()
            points.forEach {
                pt_f = floatArrayOf(it.x,it.y)
                mt1.mapPoints(pt_f)
                // Crossings pair up left to right. The first becomes a pen-up start, and each
                // later one ends a segment only if that segment's midpoint is filled. For a ring
                // crossed at x 10, 20, 30 and 40, 10 to 20 is emitted, 30 starts a fresh item and
                // 30 to 40 is checked next.
                if (item3?.sPoint == null) {
                    val pp_pxy = getPoint(pt_f[0], pt_f[1], PLTPoint.Type.PU)
                    item3?.sPoint = pp_pxy
                } else {
                    val pp_pxy = getPoint(pt_f[0], pt_f[1], PLTPoint.Type.PD)
                    //插值点
                    val mid = getPoint(
                        (item3!!.sPoint!!.x + pt_f[0]) / 2,
                        (item3!!.sPoint!!.y + pt_f[1]) / 2, PLTPoint.Type.PD
                    )
                    // mid1 and mid2 are the quarter and three-quarter points of the segment.
                    val mid1 = midpoint(item3!!.sPoint!!, mid, PLTPoint.Type.PD)
                    val mid2 = getPoint(
                        (mid!!.x + pt_f[0]) / 2,
                        (mid!!.y + pt_f[1]) / 2, PLTPoint.Type.PD
                    )

                    //只判断mind点
                    val mid3 = ArrayList<PointF>()
                    mid3.add(PointF(mid.x, mid.y))
                    mid3.add(PointF(mid1.x, mid1.y))
                    mid3.add(PointF(mid2.x, mid2.y))

                    //边框内才填充线条
                    var isin = false
                    // Only the true midpoint is tested. An outer polygon sets isin to its isFill,
                    // an inner polygon that also contains the point overrides it, and later
                    // matches win.
                    var pt2 = PointF(mid.x, mid.y)
                    finalFillPolygons.forEach {
                        val poly = Polygon()
                        poly.append(it.polygon.pointList)
                        if (poly.isPointInPolygon(pt2)) {
                            isin = it.polygon.isFill
                            if (it.innerPolygon.size > 0) {
                                it.innerPolygon.forEach {
                                    val poly1 = Polygon()
                                    poly1.append(it.pointList)
                                    if (poly1.isPointInPolygon(pt2)) {
                                        isin = it.isFill
                                    }
                                }
                            }
                        }
                    }
                    // A filled segment is stored and a new item begins. An unfilled one moves the
                    // start to the current crossing, so the gap is skipped.
                    if (isin) {
                        //固定角度不需要 添加插值
                        if (fillAngle == 0f && !is_fillAngle){
                            item3?.list?.add(mid1)
                            item3?.list?.add(mid)
                            item3?.list?.add(mid2)
                        }
                        item3?.list?.add(pp_pxy)
                        fills.add(item3)
                        item3 = PLTItem()
                    }else{
                        //间隔则加到下一个id线条
                        item3?.sPoint = pp_pxy
                    }
                }
            }

            // Rows are 5 times fillSpace apart in the rotated frame.
            scan_y += 5*fillSpace
        } while (scan_y < endy)
        return pt_list(ptslist,min_y1,max_y1,mt1)
    }

    //填充边框边界处理
    fun getFillPolygons(polygons: ArrayList<FillPolygons>) : ArrayList<Polygons> {
        // Sorts by area, finds for each polygon which others it encloses and which enclose it, and
        // sets fill by nesting parity. Only polygons with no container are returned. Polygons of
        // equal area are never compared with each other.
        var polyList1  = mutableListOf<Polygon>()
        // Sort polygon list by descending area
        val polyList = ArrayList(polygons.sortedByDescending { it.area })
        var polygonsList = ArrayList<Polygons>()
        polyList.forEach { polygon1 ->
            var poly1 = Polygon()
            poly1.append(polygon1.pointList)
            val innerFillPolygons = ArrayList<FillPolygons>()
            val innerPolygons = ArrayList<FillPolygons>()
            // Check whether the other polygon lies inside the current one, and the other way round
            polyList.forEach { polygon2 ->
                if(polygon1.area != polygon2.area){
                    // A polygon counts as inside another only if every one of its vertices passes
                    // isPointInPolygon.
                    val poly2 = Polygon().apply{
                        append(polygon2.pointList)
                    }
                    var is_inthreepoint = true
                    poly2.pointList.forEach {
                        if (!poly1.isPointInPolygon(it)) {
                            is_inthreepoint = false
                        }
                    }
                    if (is_inthreepoint && !polyList1.contains(poly1)){
                        polyList1.add(poly1)
                    }
                    if (is_inthreepoint && !innerFillPolygons.contains(polygon2)){
                        innerFillPolygons.add(polygon2)
                    }
                    // innerPolygons collects the polygons that contain every vertex of polygon1.
                    var is_inthreepointss = true
                    poly1.pointList.forEach {
                        if (!poly2.isPointInPolygon(it)) {
                            is_inthreepointss = false
                        }
                    }
                    if (is_inthreepointss && !innerPolygons.contains(polygon2)){
                        innerPolygons.add(polygon2)
                    }

                }
            }

            val sortedInnerFillPolygons = ArrayList(innerFillPolygons.sortedByDescending { it.area })
            val sortedInnerPolygons =  ArrayList(innerPolygons.sortedByDescending { it.area })
            // With an even container count polygon1 is filled; with an odd count isFill is left
            // unchanged. For an outer ring, a hole and an island in the hole, the ring has 0
            // containers, the hole 1 and the island 2.
            if (innerPolygons.size%2==0){
                polygon1.isFill = true
            }
            // Only polygons with no container enter the result. Their sortedInnerPolygons list is
            // empty at this point.
            if (innerPolygons.size == 0){
                polygon1.isFill = true
                polygonsList.add(Polygons(polygon1, sortedInnerPolygons, sortedInnerFillPolygons, true))
            }
        }
        // For each filled polygon, entries in the result's innerPolygon lists whose first point
        // compares equal with == receive its fill flag.
        polyList.forEach { polygon1 ->
            if (polygon1.isFill){
                polygonsList.forEach {
                    it.innerPolygon.forEach {  inpolygon ->
                        if (polygon1.pointList.first() == inpolygon.pointList.first()){
                            inpolygon.isFill = polygon1.isFill
                        }
                    }
                }
            }
        }
        return polygonsList
    }

    private fun cleanRepeat(pts : ArrayList<PointF>) :ArrayList<PointF>{
        // (5,2), (5,2), (7,2) becomes (5,2), (7,2); equal points that are not neighbours are all
        // kept.
        val poly_list = ArrayList<PointF>()
        //判断重复2点问题
        pts.forEachIndexed { index, it ->
            if (index == 0){
                poly_list.add(it)
            }else{
                if (it.x == pts[index -1].x){
                    if (it.y != pts[index -1].y){
                        poly_list.add(it)
                    }
                }else{
                    poly_list.add(it)
                }
            }
        }
        return poly_list
    }

    /**
     * Both getPoint forms only build a PLTPoint; the Int form converts to Float first.
     */
    fun getPoint(x: Float, y: Float, type: PLTPoint.Type): PLTPoint {
        return PLTPoint(x, y, type)
    }

    fun getPoint(x: Int, y: Int, type: PLTPoint.Type): PLTPoint = getPoint(x.toFloat(), y.toFloat(), type)

    /**
     * Averages both coordinates, so (0,0) and (4,2) give (2,1).
     */
    fun midpoint(point1: PLTPoint, point2: PLTPoint, type: PLTPoint.Type): PLTPoint {
        return getPoint((point1.x + point2.x) / 2, (point1.y + point2.y) / 2, type)
    }

    fun savePltImage(imagePath: String, oriplt: PLT, padding: Int = 20): String {
        // Renders the integer form of the shape as black 2-pixel strokes on white and overwrites
        // any file already at imagePath with a PNG.
        var plt = oriplt.toIntItems()
        // The canvas is the shape size plus padding, so a 1000 by 500 shape with padding 20 gives
        // a 1020 by 520 bitmap.
        val bitmap = Bitmap.createBitmap(plt.width + padding , plt.height + padding,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        //抗锯齿样式设置
        val paint = Paint().apply {
            strokeWidth = 2F
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.BLACK
        }
        // Every point is shifted by half the padding, which centres the drawing with an equal
        // margin on each side.
        val half = padding/2
        val path_a = Path()
        plt.list.forEach {
            path_a.moveTo(it.sPoint!!.x + half, it.sPoint!!.y + half)
            it.list.forEach {
                path_a.lineTo(it.x + half,it.y + half)
            }
        }
        canvas.drawPath(path_a,paint)
        // An existing file is deleted first, so the PNG always replaces it.
        if (File(imagePath).exists()) {
            File(imagePath).delete()
        }
        // use closes the stream once the PNG is written; the bitmap is recycled afterwards, so it
        // cannot be drawn again.
        FileOutputStream(imagePath).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()  //及时回收
        return imagePath
    }

    fun savePltImage(imagePath: String, pltPath: String, padding: Int = 20, size: Size? = null): String {
        size?.let { scaleSize ->
            val size = Size(scaleSize.width - padding, scaleSize.height - padding)
            // The target shrinks by the padding before fitting, so a 1080 by 1120 size fits the
            // shape into 1060 by 1100, and the padded bitmap comes out at most 1080 by 1120.
            val plt = parsePlt(pltPath, size)
            return savePltImage(imagePath, plt, padding)
        } ?: run {
            val plt = parseAppPlt(pltPath)
            return savePltImage(imagePath, plt, padding)
        }
    }

    fun savePltImage(imagePath: String, pltPath: Uri, padding: Int = 20,context: Context, size: Size? = null): String? {
        size?.let { scaleSize ->
            val size = Size(scaleSize.width - padding, scaleSize.height - padding)
            // A null is returned when the URI cannot be opened; the origin minimums are logged.
            val plt = parsePlt(pltPath, context, scaleSize) ?: return null
            Logger.d("${plt.originMinX},${plt.originMinY}")
            return savePltImage(imagePath,plt,padding)
        } ?: run {
            // Without a size the shape is drawn at its parsed scale.
            val plt = parseUriPlt(pltPath, context) ?: return null
            return savePltImage(imagePath, plt, padding)
        }
    }

    /**
     * Every stroke is framed by SP1 and SP0. Its start is written only when present, and y is
     * negated, so (12, 30) becomes "PU12.0 -30.0;" and parses back to (12, 30).
     */
    fun savePlt(plt: PLT, path: String): String{
        val writer = FileWriter(path)
        plt.list.forEach {
            writer.writeLine("SP1;")
            if(it.sPoint != null){
                writer.writeLine("PU${it.sPoint!!.x} ${-it.sPoint!!.y};")
            }
            it.list.forEach {
                writer.writeLine("PD${it.x} ${-it.y};")
            }
            writer.writeLine("SP0;")
        }
        writer.flush()
        writer.close()
        return path
    }

    /**
     * Fits a bitmap size into scaleSize using integer ratios. A 2160 by 1000 bitmap against 1080
     * by 1120 gives a ratio of 2, a height of 500 and a result of 1080 by 500. A ratio from 1500
     * against 1080 truncates to 1.
     */
    private fun getScaleSize(scaleSize: Size, bitmapWidth: Int, bitmapHeight: Int): Size{
        var w = bitmapWidth
        var h = bitmapHeight
        val s = Size(scaleSize.width, scaleSize.height)
        if(w >= s.width){
            val scale = w / s.width
            val scaledH = h / scale
            if(scaledH > s.height){
                // When the halved height is still too tall, the height takes the limit and the
                // width is divided by the height ratio.
                w = w / (h / s.height)
                h = s.height
            }else{
                h = scaledH
                w = s.width
            }
        }else if (h > s.height){
            // Only the width is reduced in this branch; the height is returned unchanged.
            val scale = h / s.height
            w = w / scale
        }
        return Size(w, h)
    }

    /**
     * Every line ends in CR LF.
     */
    fun FileWriter.writeLine(str: String){
        write("$str\r\n")
    }

    /**
     * The same write is exposed as a plain two-argument function under the JVM name writeLineTo.
     */
    @JvmName("writeLineTo")
    fun writeLine(fw: FileWriter, str: String) = fw.writeLine(str)

    //复制文件到应用
    @DelicateCoroutinesApi
    suspend fun copyPlt(uri: Uri, context: Context): String? {
        // Only content-scheme URIs are copied; every other scheme returns null.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val input_file_name = uri.path?.getFileName()
            val input_file_full_name = uri.path!!.getFileFullName()
            // The plot directory is created if missing, and the file name is appended to it
            // directly, so the directory string must end with a separator.
            var save_path = FileTools.getLocalPltDir(context)
            val tempDir = File(save_path)
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            save_path += "$input_file_full_name"
            Logger.d("name:$input_file_name,fullname:$input_file_full_name")
            // The copy runs in a GlobalScope coroutine and is awaited, so the caller suspends
            // until it ends. A null input stream throws through the non-null assertion.
            GlobalScope.async {
                val input = context.contentResolver.openInputStream(uri)!!
                var file = FileOutputStream(save_path)
                var copy = FileTools.copy(input,file)
                // The local path is returned only when FileTools.copy reports success; otherwise
                // the result is null.
                if(copy){
                    save_path
                }else{
                    null
                }
            }.await()
        } else {
            null
        }
    }
}
