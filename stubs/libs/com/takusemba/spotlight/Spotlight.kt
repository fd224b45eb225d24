// Stand-in for Spotlight (com.takusemba.spotlight, served by no registry here): dims the activity's window, cuts a hole
// around each target's anchor in turn with the target's overlay on top, and steps through the targets (start, next,
// finish), fading in and out with the given duration and interpolator.
package com.takusemba.spotlight

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * Only start, next and finish move through the targets here. The Spotlight library also has
 * previous() to go back and show(index) to jump to a given target; this stub has neither.
 */
class Spotlight private constructor(
    private val activity: Activity,
    private val targets: List<Target>,
    backgroundColor: Int,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?,
) {
    private val view = SpotlightView(activity, backgroundColor)
    private var index = -1
    private var ended = false

    fun start() {
        if (index >= 0 || ended) return
        (activity.window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(duration).setInterpolator(interpolator).start()
        listener?.onStarted()
        if (targets.isEmpty()) finish() else show(0)
    }

    /** Moves on to the next target; after the last one the spotlight ends. */
    fun next() {
        if (index < 0 || ended) return
        targets[index].listener?.onEnded()
        if (index + 1 < targets.size) show(index + 1) else end()
    }

    fun finish() {
        if (ended) return
        targets.getOrNull(index)?.listener?.onEnded()
        end()
    }

    private fun show(i: Int) {
        index = i
        view.show(targets[i])
        targets[i].listener?.onStarted()
    }

    private fun end() {
        ended = true
        view.animate().alpha(0f).setDuration(duration).setInterpolator(interpolator).withEndAction {
            view.show(null)
            (view.parent as? ViewGroup)?.removeView(view)
        }.start()
        listener?.onEnded()
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var backgroundColor = Color.argb(100, 0, 0, 0)
        private var duration = 1000L
        private var interpolator: TimeInterpolator = LinearInterpolator()
        private var listener: OnSpotlightListener? = null

        fun setTargets(targets: List<Target>) = apply { this.targets = targets }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setAnimation(interpolator: TimeInterpolator) = apply { this.interpolator = interpolator }
        fun setOnSpotlightListener(listener: OnSpotlightListener) = apply { this.listener = listener }
        fun build() = Spotlight(activity, targets, backgroundColor, duration, interpolator, listener)
    }
}

/** The dimmed layer with the current target's hole, ripple and overlay; it takes every touch. */
@SuppressLint("ViewConstructor")
private class SpotlightView(context: Context, private val backgroundColor: Int) : FrameLayout(context) {
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val ripple = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { invalidate() }
    }
    private var target: Target? = null

    init {
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isClickable = true
    }

    fun show(target: Target?) {
        this.target?.overlay?.let { removeView(it) }
        this.target = target
        target?.overlay?.let { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
        if (target?.effect != null) ripple.start() else ripple.cancel()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        val target = target ?: return
        val center = target.anchor
        target.shape.draw(canvas, center, clear)
        target.effect?.draw(canvas, center, target.shape.radius, ripple.animatedValue as Float)
    }
}
