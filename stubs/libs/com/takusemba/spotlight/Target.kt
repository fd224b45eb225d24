// Stand-in for Spotlight's Target (com.takusemba.spotlight, served by no registry here): one step of a spotlight
// tour: where it points (a view's centre or a point in window coordinates), the hole's shape, the overlay view shown
// over the dimmed screen, a ripple and a listener.
package com.takusemba.spotlight

import android.graphics.PointF
import android.view.View
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle

class Target private constructor(
    private val anchorView: View?,
    private val anchorPoint: PointF,
    val shape: Circle,
    val overlay: View?,
    val effect: RippleEffect?,
    val listener: OnTargetListener?,
) {
    /** Read when the target is shown, so a view anchor is taken where it is laid out then. */
    val anchor: PointF
        get() = anchorView?.let { view ->
            val location = IntArray(2)
            view.getLocationInWindow(location)
            PointF(location[0] + view.width / 2f, location[1] + view.height / 2f)
        } ?: anchorPoint

    class Builder {
        private var anchorView: View? = null
        private var anchorPoint = PointF()
        private var shape = Circle(100f)
        private var overlay: View? = null
        private var effect: RippleEffect? = null
        private var listener: OnTargetListener? = null

        fun setAnchor(view: View) = apply { anchorView = view }
        fun setAnchor(point: PointF) = apply { anchorView = null; anchorPoint = point }
        fun setShape(shape: Circle) = apply { this.shape = shape }
        fun setOverlay(view: View) = apply { overlay = view }
        fun setEffect(effect: RippleEffect) = apply { this.effect = effect }
        fun setOnTargetListener(listener: OnTargetListener) = apply { this.listener = listener }
        fun build() = Target(anchorView, anchorPoint, shape, overlay, effect, listener)
    }
}
