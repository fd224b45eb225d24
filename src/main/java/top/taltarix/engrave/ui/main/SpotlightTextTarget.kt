/*
 * Builds a spotlight overlay with one prompt text and next and close controls, and moves the
 * prompt box beside the anchor view. It inflates the text layout into root for the parent's
 * buildTarget. It then reads the anchor's on-screen position and shifts the content box according
 * to alignment and offset.
 */
package top.taltarix.engrave.ui.main

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.hxlib.dp2px

class SpotlightTextTarget(var text: String, context: Context, anchor: Any, maxTarget: Int, currentTarget: Int, offset: Rect = Rect(), showNextButton: Boolean, onNextClick: (Int, Int) -> Unit, onCloseClick: (Int, Int) -> Unit,alignment:SpotlightTargetAlignment=SpotlightTargetAlignment.BOTTOM) : SpotlightTarget(context, anchor, maxTarget, currentTarget, offset, showNextButton, onNextClick, onCloseClick,alignment) {
    var buttonNext: TextView
    var buttonClose: TextView
    var textViewPrompt: TextView
    init {
        root = FrameLayout(context)
        LayoutInflater.from(context).inflate(R.layout.layout_text_target, root)
        val targetSpot = root.findViewById<View>(R.id.constraintContent)
        val location = IntArray(2)
        (anchor as View).getLocationOnScreen(location)
        Logger.d("${anchor}:${anchor.x} : ${anchor.y}")
        // With BOTTOM, offset left and top add and right and bottom subtract. For an anchor at x
        // 100 with offset left 30 and right 10, the box lands at x 120.
        if(alignment==SpotlightTargetAlignment.BOTTOM){
            targetSpot.x = location[0].toFloat() + offset.left - offset.right
            targetSpot.y = location[1].toFloat() + offset.top - offset.bottom
        }else if(alignment==SpotlightTargetAlignment.RIGHT){
            targetSpot.x = location[0].toFloat() + anchor.width/2 + (20).dp2px(context)
            targetSpot.y = location[1].toFloat()
        }else if(alignment==SpotlightTargetAlignment.LEFT){
            targetSpot.x = location[0].toFloat() -anchor.width + (20).dp2px(context)
            targetSpot.y = location[1].toFloat()
        }
        buttonNext = root.findViewById<TextView>(R.id.buttonNextTarget)
        buttonClose = root.findViewById<TextView>(R.id.buttonCloseSpolight)
        textViewPrompt = root.findViewById<TextView>(R.id.textViewPrompt)
        textViewPrompt.setText(text)
        if (showNextButton) {
            buttonNext.visibility = View.VISIBLE
        } else {
            buttonNext.visibility = View.GONE
        }
        // As in the list target, the callbacks report the step numbers captured at construction.
        buttonNext.setOnClickListener {
            onNextClick(currentTarget,maxTarget)
        }
        buttonClose.setOnClickListener {
            onCloseClick(currentTarget,maxTarget)
        }
    }
}
