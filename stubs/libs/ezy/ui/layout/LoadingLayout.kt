// Stand-in for ezy.ui.layout.LoadingLayout (com.github.czy1121:loadinglayout, served by no registry here): a layout
// that shows either its own children (the content), an empty view or an error view.
package ezy.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val empty = message("No data")
    private val error = message("Failed to load")

    fun showContent() = show(null)

    fun showEmpty() = show(empty)

    fun showError() = show(error)

    private fun show(state: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val content = child !== empty && child !== error
            child.visibility = if (child === state || (state == null && content)) View.VISIBLE else View.GONE
        }
    }

    private fun message(text: String) = TextView(context).also {
        it.text = text
        it.gravity = Gravity.CENTER
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
