package top.taltarix.engrave.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** A picture shown full size: two fingers zoom it, one finger moves it. */
class ScalableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val zoom = Matrix()
    private var fitPending = true
    private var lastX = 0f
    private var lastY = 0f
    private var lastPointers = 0
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoom.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            imageMatrix = zoom
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    /** Shows the image file; with fit (the default) it is first fitted into the view, else it keeps the zoom. */
    fun setImagePath(path: String, fit: Boolean = true) {
        setImageBitmap(BitmapFactory.decodeFile(path))
        fitPending = fitPending || fit
        fitIfLaidOut()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        fitIfLaidOut()
    }

    private fun fitIfLaidOut() {
        val image = drawable ?: return
        if (!fitPending || width == 0 || height == 0) return
        val bounds = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        zoom.setRectToRect(bounds, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        imageMatrix = zoom
        fitPending = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // One finger moves the picture. After a second finger lifts, the next step only sets the
        // start, as the finger left may not be the one last reported.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && event.pointerCount == 1 && lastPointers == 1) {
            zoom.postTranslate(event.x - lastX, event.y - lastY)
            imageMatrix = zoom
        }
        lastX = event.x
        lastY = event.y
        lastPointers = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) 0 else event.pointerCount
        return true
    }
}
