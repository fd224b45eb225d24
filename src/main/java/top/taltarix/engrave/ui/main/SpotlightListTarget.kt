/*
 * Builds a spotlight overlay that shows a title above a list of strings, with next and close
 * buttons that report the step position. The constructor inflates the list layout into a new root
 * frame. The parent's buildTarget later uses that frame as the overlay, so it has to be set here
 * before that call.
 */
package top.taltarix.engrave.ui.main

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import top.taltarix.engrave.R

class SpotlightListTarget(var texts: Array<String>, var text: String, context: Context, anchor: Any, maxTarget: Int, currentTarget: Int,offset: Rect=Rect(), showNextButton: Boolean, onNextClick: (Int, Int) -> Unit, onCloseClick: (Int, Int) -> Unit,alignment: SpotlightTargetAlignment=SpotlightTargetAlignment.BOTTOM) : SpotlightTarget(context, anchor, maxTarget, currentTarget, offset, showNextButton, onNextClick, onCloseClick,alignment) {
    var buttonNext: Button
    var buttonClose: Button
    var listViewContent: ListView
    var textViewTitle: TextView
    init {
        root = FrameLayout(context)
        LayoutInflater.from(context).inflate(R.layout.layout_list_target, root)
        buttonNext = root.findViewById<Button>(R.id.buttonNextTarget)
        buttonClose = root.findViewById<Button>(R.id.buttonCloseSpolight)
        listViewContent = root.findViewById<ListView>(R.id.listViewContent)
        textViewTitle = root.findViewById<TextView>(R.id.textViewTitle)
        textViewTitle.setText(text)
        // Each string in texts becomes one row in the platform's simple item layout, whose single
        // text view has the id text1.
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, texts)
        listViewContent.adapter = adapter
        // GONE, unlike INVISIBLE, gives up the button's space in the layout when there is no next
        // step.
        if (showNextButton) {
            buttonNext.visibility = View.VISIBLE
        } else {
            buttonNext.visibility = View.GONE
        }
        // Both listeners capture the constructor arguments currentTarget and maxTarget. Assigning
        // the inherited properties later does not change the numbers these buttons report.
        buttonNext.setOnClickListener {
            onNextClick(currentTarget, maxTarget)
        }
        buttonClose.setOnClickListener {
            onCloseClick(currentTarget, maxTarget)
        }
    }
}
