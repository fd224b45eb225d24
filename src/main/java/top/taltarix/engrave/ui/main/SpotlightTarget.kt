/*
 * Base for spotlight tutorial steps. A subclass builds its overlay view in root, then buildTarget
 * turns that overlay into a Spotlight library Target circled around the anchor. The anchor can be
 * a View or a PointF. The step index, the step total and the two callbacks are kept for the
 * subclasses' buttons.
 */
package top.taltarix.engrave.ui.main

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle
import top.taltarix.engrave.R

open class SpotlightTarget(var context: Context, var anchor: Any, var maxTarget: Int, var currentTarget: Int, var offset: Rect = Rect(), var showNextButton: Boolean, var onNextClick: (Int, Int) -> Unit, var onCloseClick: (Int, Int) -> Unit,alignment: SpotlightTargetAlignment) {
    /**
     * A subclass must assign this in its initializer; reading it in buildTarget before then
     * throws.
     */
    lateinit var root: FrameLayout

    fun buildTarget(circleSize:Float): Target {
        // Consuming every touch on the overlay keeps taps from reaching the screen beneath while
        // the step is shown.
        root.setOnTouchListener { v, event ->
            //不能穿透
            return@setOnTouchListener true
        }

            val builder = Target.Builder()
            // The anchor must be a View or a PointF; any other type fails the cast on the else
            // branch.
            if (anchor is View) {
                builder.setAnchor(anchor as View)
            } else {
                builder.setAnchor(anchor as PointF)
            }
            // The circle's radius comes from the caller. The ripple takes its offset, radius and
            // colour from app resources, and the target listener does nothing on start or end.
            builder
                    .setShape(Circle(circleSize))
                    .setOverlay(root)
                    .setEffect(
                            RippleEffect(
                                    context.resources.getDimensionPixelSize(R.dimen.effectOffset),
                                    context.resources.getDimensionPixelSize(R.dimen.effectRadius),
                                    context.resources.getColor(R.color.primary_500)
                            )
                    )
                    .setOnTargetListener(object : OnTargetListener {
                        override fun onStarted() {}
                        override fun onEnded() {}
                    })

            return builder.build()
    }
}
