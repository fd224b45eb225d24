/*
 * A text box the user edits in place, then moves, turns and resizes. Calling init() resets its
 * position, rotation and text size, and attaches touch listeners to the frame and to the rotate
 * and scale handles. Those listeners share drag state held in local variables of that init() call.
 * center() and angleOf measure each touch against the box's centre on the screen. textBitmap
 * renders only the text layout, turned by the current rotation, so it can be burned, while
 * setControlViewVisibility hides the frame and handles.
 */
package top.taltarix.engrave.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.atan2
import kotlin.math.hypot
import top.taltarix.engrave.R
import top.taltarix.engrave.databinding.LayoutMovetextviewBinding

/**
 * A text box typed in place: dragged by its frame, turned by the rotate handle, sized by the
 * scale handle; reset clears it and puts it back, reset-rotate sets it upright.
 */
class MoveTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class Style { NORMAL, ITALIC, OUTLINE, BOLD }

    private val binding = LayoutMovetextviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read once, in pixels, right after inflation, so that init() and reset can restore the first
     * size.
     */
    private val defaultTextSize = binding.textViewContent.textSize

    /**
     * This is the text view's own Paint, so changing it changes the text on screen.
     */
    val paint: Paint get() = binding.textViewContent.paint
    val text: String get() = binding.textViewContent.text.toString()
    /**
     * Text made only of whitespace counts as no text.
     */
    val hasText: Boolean get() = text.isNotBlank()

    /** The text alone, black on white, turned as the box is; null before the box is laid out. */
    val textBitmap: Bitmap?
        get() {
            val content = binding.textViewContent
            val layout = content.layout ?: return null
            if (content.width == 0 || content.height == 0) return null
            // Turning about the origin can give the bounds a negative left or top, so they are
            // shifted back to start at 0,0. For example, 100x40 turned 90 degrees maps to left
            // -40, top 0, right 0 and bottom 100, so the bitmap is 40x100 after shifting by 40.
            val turn = Matrix().apply { setRotate(rotation) }
            val bounds = RectF(0f, 0f, content.width.toFloat(), content.height.toFloat()).also { turn.mapRect(it) }
            turn.postTranslate(-bounds.left, -bounds.top)
            val bitmap = Bitmap.createBitmap(bounds.width().toInt(), bounds.height().toInt(), Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                drawColor(Color.WHITE)
                concat(turn)
                // Layout coordinates start inside the padding, so this puts the text where the
                // TextView itself draws it.
                translate(content.totalPaddingLeft.toFloat(), content.totalPaddingTop.toFloat())
                layout.draw(this)
            }
            return bitmap
        }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MoveTextView)
        // Without the placeholder attribute, no hint is set.
        ta.getString(R.styleable.MoveTextView_placeholder)?.let { setHintText(it) }
        ta.recycle()
    }

    /** Puts the box back in the middle, upright and at its first size, and hooks up the handles. */
    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        translationX = 0f
        translationY = 0f
        rotation = 0f
        binding.textViewContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
        // These live in this init() call, and every call attaches fresh listeners, so dragging
        // restarts from new state.
        var lastX = 0f
        var lastY = 0f
        binding.frameBackground.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                // Raw coordinates are screen-based, so moving the box does not shift the
                // reference. ACTION_DOWN only records the starting point.
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
            }
            lastX = event.rawX
            lastY = event.rawY
            true
        }
        var startAngle = 0f
        binding.imageViewRotate.setOnTouchListener { _, event ->
            val angle = angleOf(event)
            // On press, this stores the gap between the finger's angle and the current rotation,
            // so the box does not jump. For example, rotation 30 with the finger at 120 gives 90;
            // moving the finger to 150 sets rotation to 60.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) startAngle = angle - rotation else rotation = angle - startAngle
            true
        }
        var startDistance = 1f
        var startSize = defaultTextSize
        binding.imageViewScale.setOnTouchListener { _, event ->
            val distance = center().let { hypot(event.rawX - it.x, event.rawY - it.y) }
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Clamping to 1 prevents a division by zero when the press lands on the centre.
                startDistance = distance.coerceAtLeast(1f)
                startSize = binding.textViewContent.textSize
            } else {
                // The size follows the finger's distance ratio. For example, 40px at distance 100
                // becomes 60px at distance 150, and it never drops below 8px.
                binding.textViewContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, (startSize * distance / startDistance).coerceAtLeast(8f))
            }
            true
        }
        binding.imageViewReset.setOnClickListener {
            binding.textViewContent.setText("")
            init()
        }
        // Only the rotation is reset; position and size stay.
        binding.imageViewResetRotate.setOnClickListener { rotation = 0f }
    }

    /** The box's centre on the screen, which turning it does not move. */
    private fun center(): PointF {
        val origin = IntArray(2).also { (parent as View).getLocationOnScreen(it) }
        // The parent's screen position plus this view's layout offset and translation. The cast
        // fails if the parent is not a View.
        return PointF(origin[0] + left + translationX + width / 2f, origin[1] + top + translationY + height / 2f)
    }

    private fun angleOf(event: MotionEvent) = center().let {
        // Screen y grows downward, so angles grow clockwise, the same way View.rotation turns.
        Math.toDegrees(atan2(event.rawY - it.y, event.rawX - it.x).toDouble()).toFloat()
    }

    fun setHintText(hint: String) {
        binding.textViewContent.hint = hint
    }

    fun setFont(typeface: Typeface) {
        binding.textViewContent.typeface = typeface
    }

    fun setFontStyle(style: Style) {
        // Each call sets all three paint properties, so styles never combine.
        paint.style = if (style == Style.OUTLINE) Paint.Style.STROKE else Paint.Style.FILL
        paint.isFakeBoldText = style == Style.BOLD
        paint.textSkewX = if (style == Style.ITALIC) -0.25f else 0f
        // Changing the Paint does not redraw by itself.
        binding.textViewContent.invalidate()
    }

    /** Hides (true) or shows (false) the frame and the handles, e.g. while the box is drawn into a picture. */
    fun setControlViewVisibility(hide: Boolean) {
        val visibility = if (hide) View.INVISIBLE else View.VISIBLE
        listOf(binding.imageViewRotate, binding.imageViewScale, binding.imageViewReset, binding.imageViewResetRotate)
            .forEach { it.visibility = visibility }
        // Resource 0 removes the border background.
        binding.frameBackground.setBackgroundResource(if (hide) 0 else R.drawable.border_movetextview)
    }
}
