/*
 * Holds one step of a spotlight tour: its texts, its position among max steps and a View anchor.
 * The constructor inflates the text prompt layout into a new FrameLayout root and reads the
 * anchor's place on screen. buildTarget then makes that root swallow touches. SpotlightListener's
 * two callbacks take a position and a max.
 */
package top.taltarix.engrave.tool

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.orhanobut.logger.Logger

import top.taltarix.engrave.R

open class SpotlightTarget {
    /**
     * The only constructor assigns root, so buildTarget can read it on any instance.
     */
    lateinit var context: Context
    lateinit var root: FrameLayout
    var title = ""
    var content = ""
    var nextTitle = ""
    var closeTitle = ""
    var showNext = true
    var position = 0
    var max = 0
    var anchor: Any? = null
    interface SpotlightListener{
        fun onNextClick(position: Int, max: Int)
        fun onCloseClick(position: Int, max: Int)
    }
    /**
     * anchor must be a View, or the cast below throws ClassCastException. The layout is inflated
     * into the new root.
     */
    constructor(context: Context, position: Int, title: String, content: String, nextTitle: String, closeTitle: String, showNext: Boolean, maxPosition: Int, anchor: Any) {
        this.context = context
        this.position = position
        this.title = title
        this.content = content
        this.nextTitle = nextTitle
        this.closeTitle = closeTitle
        this.showNext = showNext
        max = maxPosition
        this.anchor = anchor
        // Each target gets its own frame, and the inflated layout becomes that frame's child.
        root = FrameLayout(this.context)
        LayoutInflater.from(this.context).inflate(R.layout.layout_text_target, root)
        root.findViewById<View>(R.id.constraintContent)
        val arr = IntArray(2)
        val view = this.anchor as View
        Logger.d("${this.anchor}:${view.x} : ${view.y}")
        (this.anchor as View).getLocationOnScreen(arr)
    }
    /**
     * A View keeps one touch listener, so a second call replaces the first.
     */
    fun buildTarget(circleSize: Float) {
        // Consumes every touch on root, so views beneath it receive none.
        root.setOnTouchListener { v, event ->
            return@setOnTouchListener true
        }
    }
}
