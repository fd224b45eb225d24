/*
 * Freehand drawing view that records each touch stroke as a PaletteItem of raw points and renders
 * the strokes as Paths, with undo, redo, clear and zoom. Touch events build the in-progress mPath
 * and paletteItem. On finger lift the item goes into list and a copy of the path goes into
 * drawList, which onDraw paints. Undo, redo, zoom and state restore all rebuild drawList from list
 * through scale, so list holds the data and drawList is derived from it. Exports either render the
 * view to a PNG or convert drawList into plotter commands, both on the io scheduler.
 */
package top.taltarix.engrave.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View

import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.FileOutputStream
import java.io.FileWriter
import java.io.Serializable

import top.taltarix.engrave.R
import top.taltarix.engrave.tool.PLTItem
import top.taltarix.engrave.tool.PLTPoint
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.hxlib.HXPoint
import top.taltarix.hxlib.px2dip
import top.taltarix.hxlib.restoreParentState
import top.taltarix.hxlib.restoreSelfState
import top.taltarix.hxlib.saveInstanceState

class PaletteView : View {

    /**
     * Stroke being drawn, in raw touch coordinates; it is created on ACTION_DOWN, and MOVE and UP
     * rely on it having been set there.
     */
    var paletteItem: PaletteItem? = null
    /**
     * Shared stroke paint used for finished paths, the current path and, through draw(), the PNG
     * export.
     */
    val mPaint = Paint()
    /**
     * Path of the stroke under the finger, in unscaled view coordinates; it is reset after each
     * lift, so it only ever holds one stroke.
     */
    var mPath = Path()
    //已完成的绘制路径
    var drawList = ArrayList<Path>()
    //撤回的图形集合，用来恢复操作
    var deleteList = ArrayList<PaletteItem>()
    //当前图形集合
    var list = ArrayList<PaletteItem>()

    constructor(context: Context?) : super(context) {
        create(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        create(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        create(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        create(attrs)
    }

    /**
     * 初始化画笔
     */
    private fun create(attrs: AttributeSet?) {
        isFocusable = true
        isFocusableInTouchMode = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = 30.px2dip(context).toFloat()
        mPaint.color = Color.BLACK
    }

    /**
     * 开始画图
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) {
            return
        }
        // Filling white first gives the PNG export an opaque background, since a new ARGB_8888
        // bitmap starts transparent.
        canvas.drawColor(Color.WHITE)
        for (path in drawList) {
            canvas.drawPath(path, mPaint)
        }
        // The in-progress stroke is drawn last and unscaled, on top of the finished strokes.
        canvas.drawPath(mPath, mPaint)
    }

    /**
     * 接受触摸
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Matching on action rather than actionMasked means pointer events from extra fingers fall
        // into the else branch and are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new item starts at scale 1.0, with the down point as its start point.
                paletteItem = PaletteItem(HXPoint(x, y), 1.0f)
                mPath.moveTo(x.toFloat(), y.toFloat())
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                paletteItem!!.list.add(HXPoint(x, y))
                mPath.lineTo(x.toFloat(), y.toFloat())
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Raw points are kept for later rescaling; drawList gets a copy because mPath is
                // reset right after and reused for the next stroke.
                list.add(paletteItem!!)
                drawList.add(Path(mPath))
                mPath.reset()
                invalidate()
            }
            else -> {
            }
        }
        // Returning true claims the gesture so that MOVE and UP events keep arriving.
        return true
    }

    /**
     * 撤回操作
     */
    fun back() {
        // Moves the newest stroke onto deleteList; on an empty list this only redraws.
        if (list.size > 0) {
            deleteList.add(list.removeLast())
        }
        // scale(0f) keeps each item's zoom and rebuilds drawList from list, which drops the
        // removed stroke's path.
        scale(0f)
    }

    /**
     * 恢复操作
     */
    fun cancelBack() {
        // Pops the most recently undone stroke; drawing a new stroke does not clear deleteList, so
        // redo still works after new drawing.
        if (deleteList.size > 0) {
            list.add(deleteList.removeLast())
        }
        scale(0f)
    }

    /**
     * 清空所有绘图
     */
    fun clear() {
        //清空内部所有数据
        drawList.clear()
        // Clearing deleteList as well means cleared strokes cannot be brought back with
        // cancelBack.
        deleteList.clear()
        list.clear()

        //清空画布路径
        mPath.reset()
        //刷新画布
        invalidate()
    }

    /**
     * 扩大功能
     */
    fun add() {
        scale(0.1f)
    }

    /**
     * 缩小功能
     */
    fun sub() {
        scale(-0.1f)
    }


    /**
     * Adjusts every stroke's scale by the step, then rebuilds drawList by multiplying each raw
     * point by its item's scale, so zoom is relative to the view's top-left origin. A step is
     * applied only if the result stays strictly between 0 and 1; otherwise that item keeps its
     * scale. Example: from 1.0 a step of -0.1 gives 0.9, and point (200,100) draws at (180,90);
     * from 0.5 a step of +0.1 gives 0.6; from 1.0 a step of +0.1 gives 1.1, which is rejected.
     */
    private fun scale(scale: Float) {
        val cList = ArrayList<Path>()
        for (item in list) {
            val p = Path()
            if (item.scale + scale > 0 && item.scale + scale < 1) {
                item.scale = item.scale + scale
            }
            p.moveTo(
                item.startPoint.x * item.scale,
                item.startPoint.y * item.scale
            )
            for (point1 in item.list) {
                p.lineTo(
                    point1.x * item.scale,
                    point1.y * item.scale
                )
            }
            cList.add(p)
        }
        // Replacing drawList wholesale discards the path copies stored at lift time, so every
        // finished stroke is redrawn from its recorded points.
        drawList.clear()
        drawList.addAll(cList)
        invalidate()
    }

    /**
     * 保存为图片
     */
    @SuppressLint("CheckResult")
    fun saveToImage(path: String): Observable<String> {
        // Nothing runs until subscription, and the work then runs on the io scheduler. The whole
        // view, including the white background and the current stroke, is drawn into a bitmap of
        // the current width and height. The bitmap is written as PNG, where the quality value has
        // no effect because PNG is lossless, and the path is then emitted. A view that has not
        // been laid out has zero size, which makes createBitmap throw; that error and any write
        // failure go to onError.
        return Observable.create<String> {
            try {
                val bitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                this.draw(canvas)
                FileOutputStream(path).use { out ->
                    bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        out
                    )
                }
                bitmap.recycle()
                it.onNext(path)
            } catch (e: Exception) {
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 保存为plt
     */
    @SuppressLint("CheckResult")
    fun saveToPlt(path: String, screentSize: Size): Observable<String> {
        val paths = ArrayList(drawList)
        return Observable.create<String> {
            // Strokes are exported from a copy of drawList, so the file reflects the current zoom.
            if (paths.isEmpty()) {
                // An empty drawing reports the string-resource message as an error, and no file is
                // created.
                it.onError(Throwable(resources.getString(R.string.firstDraw)))
                it.onComplete()
                return@create
            }

            try {
                val fw = FileWriter(path)
                // Minimums start at the screen size and maximums at 0, so the sampled points pull
                // them in to the drawing's bounding box.
                var minX: Float = screentSize.width.toFloat()
                var minY: Float = screentSize.height.toFloat()
                var maxX: Float = 0f
                var maxY: Float = 0f

                // Flattened list of contours from every path; each contour becomes one
                // pen-up/pen-down run.
                val pLists = ArrayList<PLTItem>()
                //把每条路径解析为点列表
                for (path in paths) {
                    val p = parsePath(path)
                    pLists.addAll(p)
                }

                //找出最大点和最小点
                for (item in pLists) {
                    //没有起始点的跳过
                    if (item.sPoint == null) {
                        continue
                    }
                    //找出最大最小点
                    if (item.sPoint!!.x > maxX) maxX = item.sPoint!!.x
                    if (item.sPoint!!.y > maxY) maxY = item.sPoint!!.y

                    if (item.sPoint!!.x < minX) minX = item.sPoint!!.x
                    if (item.sPoint!!.y < minY) minY = item.sPoint!!.y

                    for (point in item.list) {
                        //找出最大最小点
                        if (point.x > maxX) {
                            maxX = point.x
                        }

                        if (point.y > maxY) {
                            maxY = point.y
                        }

                        if (point.x < minX) {
                            minX = point.x
                        }

                        if (point.y < minY) {
                            minY = point.y
                        }
                    }
                }



                //按最小点平移后写入坐标
                Logger.d("原图大小:${maxX},${maxY}, 裁剪后大小: ${maxX - minX},${maxY - minY}")
                // Each contour is written as SP1, a pen-up move to its start, then a pen-down move
                // to each sample. Points are shifted so the bounding box's top-left becomes the
                // origin, and y is negated to flip the screen's downward axis. Example: samples
                // (100,200) and (150,260) with minimum (100,200) give "PU0.0 -0.0;" and "PD50.0
                // -60.0;".
                for (item in pLists) {
                    //没有起始点的跳过
                    if (item.sPoint == null) {
                        continue
                    }
                    //起始点
                    val p1 = PLTPoint(
                        item.sPoint!!.x - minX,
                        item.sPoint!!.y - minY
                    )
                    PltUtils.writeLine(fw, "SP1;")
                    PltUtils.writeLine(fw, "PU${p1.x} ${-p1.y};")
                    //后续落笔点
                    for (point in item.list) {
                        val p = PLTPoint(
                            point.x - minX,
                            point.y - minY
                        )
                        PltUtils.writeLine(fw, "PD${p.x} ${-p.y};")
                    }
                }
                // SP0 is written once, after all contours.
                PltUtils.writeLine(fw, "SP0;")
                fw.flush()
                fw.close()
                it.onNext(path)
                it.onComplete()
            } catch (e: Exception) {
                it.onError(e)
                it.onComplete()
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 将一个路径解析为plt点集合
     */
    private fun parsePath(path: Path): ArrayList<PLTItem> {
        // Samples each contour's position every 1 unit of length, from 0 up to but not including
        // its length, so a contour of length 3.5 yields samples at 0, 1, 2 and 3. The first sample
        // becomes sPoint and the rest become the pen-down list. A zero-length contour yields no
        // samples, so its item never has sPoint assigned.
        val measure = PathMeasure()
        val aList = ArrayList<ArrayList<FloatArray>>()
        // forceClosed is false so that open strokes are not joined back to their start.
        measure.setPath(path, false)
        do {
            val list = ArrayList<FloatArray>()
            run {
                var len = 0f
                while (len < measure.length) {
                    val point = FloatArray(2)
                    // The tangent is passed as null because only the position is needed.
                    measure.getPosTan(len, point, null)
                    list.add(point)
                    len += 1f
                }
            }
            aList.add(list)
        } while (measure.nextContour())

        //创建列表
        val pLists = ArrayList<PLTItem>()

        //解析到列表
        for (list in aList) {
            val item = PLTItem().apply {
                this.list = ArrayList()
            }
            //第一个点为起始点
            for ((index, floats) in list.withIndex()) {
                val p = PLTPoint(floats[0], floats[1])
                if (index == 0) {
                    item.sPoint = p
                } else {
                    item.list.add(p)
                }
            }

            pLists.add(item)
        }

        return pLists
    }

    /**
     * 将一个路径写入到plt文件
     */
    private fun writePath(path: Path, fw: FileWriter) {
        val measure = PathMeasure()
        val aList = ArrayList<ArrayList<FloatArray>>()
        measure.setPath(path, false)
        do {
            val list = ArrayList<FloatArray>()
            run {
                var len = 0f
                while (len < measure.length) {
                    val point = FloatArray(2)
                    measure.getPosTan(len, point, null)
                    list.add(point)
                    len += 1f
                }
            }
            aList.add(list)
        } while (measure.nextContour())
        if (aList.size > 0) {
            val p1 = Path()
            for (list in aList) {
                val start = list[0]
                val end = list[1]
                println("$start - $end")
                for ((index, floats) in list.withIndex()) {
                    //第一个点抬笔移动，其余落笔
                    if (index == 0) {
                        PltUtils.writeLine(fw, "SP1;")
                        PltUtils.writeLine(fw, "PU${floats[0]} ${-floats[1]};")
                    } else {
                        PltUtils.writeLine(fw, "PD${floats[0]} ${-floats[1]};")
                    }
                }
            }
        }
        fw.flush()
    }


    /**
     * Only list and deleteList are saved; drawList and the in-progress stroke are not, because
     * restore rebuilds drawList from list.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superSavedState = super.onSaveInstanceState()
        val savedState = this.saveInstanceState(superSavedState, SavedState(deleteList, this.list))
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(this.restoreParentState(state))
        savedState = this.restoreSelfState(state) as SavedState
        deleteList = savedState!!.deleteList
        list = savedState!!.scaleList

        // scale(0f) regenerates drawList from the restored items without changing their zoom.
        scale(0f)
    }

    private var savedState: SavedState? = null

    data class SavedState(val deleteList: ArrayList<PaletteItem>, val scaleList: ArrayList<PaletteItem>) :
        Serializable
}
