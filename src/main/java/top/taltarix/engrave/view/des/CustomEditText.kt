/*
 * Draws one line of text, or the hint when the text is empty, centred on a stored point with a
 * stroked border around it, and lets the user drag the text and double-tap inside the border to
 * edit it. Touches go to a GestureDetector with this view as its listener. onDown checks whether
 * the press began inside the border, onScroll stores the step since the previous scroll and
 * invalidates, and onDraw shifts both the centre and the border by that step. A second, rotated
 * copy and two centre lines are drawn as well. borderRect stays null until a draw runs, and the
 * gesture callbacks dereference it.
 */
package top.taltarix.engrave.view.des

import android.app.AlertDialog
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.hxlib.dip2px
import top.taltarix.hxlib.sp2px

/**
 * 自定义编辑控件
 */
class CustomEditText : View, GestureDetector.OnDoubleTapListener,
    GestureDetector.OnGestureListener {
    /**
     * An empty value means the hint is drawn instead; see getRealDrawText.
     */
    var text: String = ""

    /**
     * 提示文字,如"双击编辑"
     */
    var hint: String = "请双击输入内容"
    var fontSize: Int = 20
    var defaultFontSize: Int = 20
    var padding: Int = 8
    /**
     * Written by getBaseLine and subtracted from the border's top edge.
     */
    var textBaseline: Int = 0

    /**
     * 控件的中点
     */
    var textCenterX: Int = 0
    /**
     * The pair (0, 0) marks text that has not been placed; if a drag brings the centre back to
     * exactly (0, 0), the next draw recentres it.
     */
    var textCenterY: Int = 0

    //控件初始的一个矩形,用于表示内容
    var borderRect: Rect? = null

    //文字画笔
    var paint: Paint = Paint()

    //边框画笔
    var borderPaint: Paint = Paint()

    /**
     * 手势识别
     */
    lateinit var gesture: GestureDetector

    /**
     * Clearing borderRect makes the next draw rebuild the border around the new text's measured
     * size at the current centre.
     */
    fun setDrawText(string: String) {
        text = string
        borderRect = null
        invalidate()
    }

    fun getRealDrawText(): String {
        return if (text == "") {
            hint
        } else
            text
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    /**
     * Delegates to the four-argument constructor, the only one that reads the text and hint
     * attributes.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
        val ta: TypedArray? =
            context?.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        if (ta != null) {
            val hint1 = ta.getString(R.styleable.CustomEditText_android_text)
            val hint2 = ta.getString(R.styleable.CustomEditText_android_hint)
            // android:text wins when it is non-empty, otherwise android:hint is used; if both are
            // empty, the hint from init stays.
            val hintStr = if (hint1 == null || hint1 == "")
                hint2
            else hint1
            if (hintStr != null && hintStr != "")
                hint = hintStr
            ta.recycle()
        }
    }

    private fun init() {
        // Sets the default hint; a hint taken from the attributes afterwards may replace it.
        hint = resources.getString(R.string.doubleClickInput)
        fontSize = fontSize.sp2px(context, fontSize)
        padding = padding.dip2px(context, padding)
        paint.textSize = fontSize.toFloat()
        paint.isAntiAlias = true
        paint.color = Color.BLACK
        paint.textAlign = Paint.Align.CENTER

        // Shares size and colour with the text paint but only strokes, so the rectangle is drawn
        // as an outline.
        borderPaint.textSize = fontSize.toFloat()
        borderPaint.isAntiAlias = true
        borderPaint.color = Color.BLACK
        borderPaint.textAlign = Paint.Align.CENTER
        borderPaint.style = Paint.Style.STROKE
        // This view is both the double-tap and the gesture listener, so every callback below
        // receives its touch stream.
        gesture = GestureDetector(context, this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawText = getRealDrawText()
        val realSize: Rect = calSize(drawText, paint)

        val allRect = Rect(0, 0, width, height)

        //首次使用控件中点 否则使用编辑后的中点
        if (textCenterX == 0 && textCenterY == 0) {
            textCenterX = allRect.centerX()
            textCenterY = allRect.centerY() + getBaseLine(paint)
        }
        // textX and textY add the pending move step here, moving the stored centre once for this
        // frame.
        canvas.drawText(drawText, textX(drawText), textY(drawText), paint)

        //设置边框范围
        borderRect(allRect, realSize)

        // On the first draw the border is built around the centre; on later draws it is shifted by
        // the same step, so the border and the text move together.
        canvas.drawRect(borderRect!!, borderPaint)
        // Zeroing the step after its first use lets the rotated copy below reuse the moved centre
        // and border without shifting them a second time.
        moveX = 0
        moveY = 0

        // The canvas is rotated 50 degrees about the view centre for the copy, then rotated back
        // before the axis-aligned centre lines are drawn.
        canvas.rotate(50f, (width / 2).toFloat(), (height / 2).toFloat())
        canvas.drawText(drawText, textX(drawText), textY(drawText), paint)
        //设置边框范围
        borderRect(allRect, realSize)
        canvas.drawRect(borderRect!!, borderPaint)
        canvas.rotate(-50f, (width / 2).toFloat(), (height / 2).toFloat())
        canvas.drawLine(0f, (height / 2).toFloat(), width.toFloat(), (height / 2).toFloat(), paint)
        canvas.drawLine((width / 2).toFloat(), 0f, (width / 2).toFloat(), height.toFloat(), paint)
    }

    private fun textX(text: String): Float {
        // Every call adds the current scroll step to the stored centre; onDraw clears the step
        // after its first use in a frame.
        textCenterX += moveX
        return textCenterX.toFloat()
    }

    /**
     * 加上移动的偏移量
     */
    private fun textY(text: String): Float {
        textCenterY += moveY
        return textCenterY.toFloat()
    }

    /**
     * The border is built once from the glyph box plus padding on every side. For example, with
     * centre (200, 110), a box 80 by 20, padding 16 and baseline 11, it gets left 144, right 256,
     * top 73 and bottom 125.
     */
    private fun borderRect(allRect: Rect, realSize: Rect) {
        if (borderRect == null) {
            borderRect = Rect()
            borderRect!!.left = textCenterX - realSize.width() / 2 - padding
            borderRect!!.right = borderRect!!.left + realSize.width() + 2 * padding
            borderRect!!.top = textCenterY - realSize.height() / 2 - padding - textBaseline
            borderRect!!.bottom = borderRect!!.top + realSize.height() + 2 * padding
        } else {
            // After that only the move step shifts it, so its size stays fixed until setDrawText
            // clears it.
            borderRect!!.left += moveX
            borderRect!!.right += moveX
            borderRect!!.top += moveY
            borderRect!!.bottom += moveY
        }
    }


    private fun calSize(text: String, paint: Paint): Rect {
        val bound = Rect()
        paint.measureText(text)
        // getTextBounds gives the tight box around the glyphs, and its width and height size the
        // border.
        paint.getTextBounds(text, 0, text.length, bound)
        return bound
    }

    private fun getBaseLine(textPaint: Paint): Int {
        val fontMetrics = textPaint.fontMetrics
        // Half the font's full height minus its bottom. For example, top -30 and bottom 8 give 38
        // / 2 - 8 = 11.
        textBaseline =
            (((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom).toInt())
        return textBaseline
    }

    /**
     * 文字超出控件宽度时缩小字号
     */
    private fun checkTextSize() {
        // Starting from defaultFontSize, the paint size drops one unit at a time until the text's
        // bounds fit the view width or the size reaches 0.
        val drawText: String = getRealDrawText()
        val realSize: Rect = Rect()
        paint.textSize = defaultFontSize.toFloat()
        paint.getTextBounds(drawText, 0, drawText.length, realSize)
        var mFontSize = paint.textSize.toInt()
        // Nothing changes when the text measures zero wide or the view has no width yet.
        if (realSize.width() == 0 || width == 0)
            return
        if (realSize.width() > width) {
            while (realSize.width() > width
                && mFontSize > 0
            ) {
                mFontSize -= 1
                paint.textSize = mFontSize.toFloat()
                paint.getTextBounds(drawText, 0, drawText.length, realSize)
            }
            fontSize = paint.textSize.toInt()
            val preTextBaseline = getBaseline()
            val afterTextBaseline = getBaseLine(paint)
            // The vertical centre moves by the change in baseline offset, so the text keeps its
            // position as its size changes.
            textCenterY += (afterTextBaseline - preTextBaseline)
        } else {
            if (fontSize == defaultFontSize) {
                //默认字号=当前字号,不需要进行处理
                return
            }
            // When the text fits and fontSize differs from the default, fontSize goes back to the
            // default size already set on the paint.
            fontSize = paint.textSize.toInt()
            val preTextBaseline = getBaseline()
            val afterTextBaseline = getBaseLine(paint)
            textCenterY += (afterTextBaseline - preTextBaseline)
        }
    }

    /**
     * The EditText is prefilled with the real text, not the hint; only the positive button writes
     * back, through setDrawText, which also rebuilds the border.
     */
    fun dialogSetText() {
        val editText = EditText(context)

        editText.setText(text)
        val container = LinearLayout(context)
        // The activity_vertical_margin dimension pads all four sides of the container.
        val padding = context.resources.getDimension(R.dimen.activity_vertical_margin)
            .toInt()
        container.setPadding(padding, padding, padding, padding)
        container.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        editText.layoutParams = container.layoutParams
        container.addView(editText)
        AlertDialog.Builder(context)
            .setTitle(resources.getString(R.string.settingText))
            .setView(container)
            .setPositiveButton(
                resources.getString(R.string.settings_ok)
            ) { dialog, which -> setDrawText(editText.text.toString()) }
            .setNegativeButton(resources.getString(R.string.settings_cancel), null)
            .show()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // onDown returns true for every press, so the detector claims each down event and the rest
        // of the gesture keeps reaching this view.
        return gesture.onTouchEvent(event)
    }

    private fun checkRectScope(e: MotionEvent, scope: Rect): Boolean {
        val x = e.x
        val y = e.y
        // The edges are inclusive, so a touch exactly on the border line counts as inside.
        return x >= scope.left
                && x <= scope.right
                && y >= scope.top
                && y <= scope.bottom
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Only a double tap inside the current border opens the edit dialog.
        if (checkRectScope(e, borderRect!!)) {
            Logger.d("双击了")
            dialogSetText()
            return true
        }
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        //记住是按在哪个控件上的
        //判断按下的点是否在当前控件内
        onTouchText = if (checkRectScope(e, borderRect!!)) {
            println("执行一次:")
            moveX = 0
            moveY = 0
            lastMoveX = 0
            lastMoveY = 0
            true
        } else {
            false
        }
        // Returned whether the press is inside or outside the border, so scroll and double-tap
        // callbacks still arrive.
        return true
    }

    var lastMoveX: Int = 0
    var lastMoveY: Int = 0
    /**
     * Holds the latest scroll step, not a running total; onDraw zeroes it once the step has been
     * applied.
     */
    private var moveX: Int = 0
    private var moveY: Int = 0
    /**
     * True only when the current press began inside the border; scroll and fling move or redraw
     * the text only then.
     */
    var onTouchText: Boolean = false
    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (onTouchText) {
            println("移动距离:${e1.x}  -  ${e2.x}         ${e1.x - e2.x} $moveX,$moveY")
            println("移动距离:${distanceX.toInt()} - ${distanceY.toInt()}")
            // distanceX is the previous x minus the current x, so it is negated to follow the
            // finger. For example, a move from x = 100 to x = 112 gives distanceX -12 and moveX
            // 12.
            moveX = -distanceX.toInt()
            moveY = -distanceY.toInt()
            invalidate()
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        if (checkRectScope(e, borderRect!!)) {
            Logger.d("长按")
        }
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        println("onFling距离:$velocityX - $velocityY")
        // A fling adds no motion of its own; the redraw only applies any scroll step not yet
        // drawn.
        if (onTouchText) {
            invalidate()
        }
        return true
    }
}
