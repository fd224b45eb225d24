// Stand-in for Spotlight's Circle shape (com.takusemba.spotlight, served by no registry here): the round hole cut
// around a target's anchor.
package com.takusemba.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

class Circle(val radius: Float) {
    fun draw(canvas: Canvas, center: PointF, paint: Paint) = canvas.drawCircle(center.x, center.y, radius, paint)
}
