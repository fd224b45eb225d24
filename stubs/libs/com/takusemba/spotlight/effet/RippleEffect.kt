// Stand-in for Spotlight's RippleEffect (com.takusemba.spotlight, served by no registry here): a ring in [color] that
// grows from [offset] px outside the shape by up to [radius] px and fades, over and over. Sizes are whole pixels.
package com.takusemba.spotlight.effet

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

class RippleEffect(private val offset: Int, private val radius: Int, private val color: Int) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }

    /** [fraction] runs from 0 to 1 in each round of the ripple. */
    fun draw(canvas: Canvas, center: PointF, shapeRadius: Float, fraction: Float) {
        paint.color = color
        paint.alpha = ((1 - fraction) * 255).toInt()
        canvas.drawCircle(center.x, center.y, shapeRadius + offset + radius * fraction, paint)
    }
}
