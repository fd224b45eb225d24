/*
 * Shows a title row that works as a drop-down: the entry list is built once in the constructor and
 * stays detached until open() adds it to a LinearLayout the caller supplies. close() empties and
 * hides that layout. The title's trailing icon switches between openIndicator and closeIndicator
 * with the state. Tapping a row records its position and, when a listener is set, copies the row
 * text into the title and reports the position.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import top.taltarix.hxlib.R

class SpinnerView(
    context: Context,
    var title: String,
    var textSize: Float,
    private var entries: ArrayList<String>
) : FrameLayout(context) {
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var textView: TextView
    private lateinit var listView: ListView
    private lateinit var listAdapter: SpinnerAdapter

    var isOpen = false

    var selectPosition = 0
    var selectTextColor = Color.RED
    var textColor = Color.BLACK

    var listener: ((View, Int) -> Unit)? = null

    /**
     * Only the bounds are set here; the drawable reaches the title when open() runs.
     */
    var openIndicator: Drawable? = null
        set(value) {
            value?.setBounds(0, 0, value.minimumWidth, value.minimumHeight)
            field = value
        }

    /**
     * Applied to the title at once, even while the list is open.
     */
    var closeIndicator: Drawable? = null
        set(value) {
            value?.setBounds(0, 0, value.minimumWidth, value.minimumHeight)
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, value, null)
            field = value
        }

    init {
        create(null)
    }

    private fun create(attrs: AttributeSet?) {
        layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_search_spinner, this, true)
        textView = findViewById(R.id.textViewTitle)
        textView.text = title
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        textView.setTextColor(textColor)
        listView = ListView(context)
        // The adapter gets an array copy, so later changes to entries do not reach the list.
        listAdapter = SpinnerAdapter(entries.toTypedArray())
        listView.adapter = listAdapter
        listAdapter.setTextSize(textSize)
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIndicator, null)
        listView.setBackgroundColor(Color.WHITE)
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                selectPosition = position
                // selectPosition changes on every tap, but the title text changes only when a
                // listener is set.
                if (listener != null) {
                    val name = listAdapter.getItem(position) as String
                    textView.text = name
                    listener?.let { it(this, position) }
                }
            }
    }

    fun open(root: LinearLayout) {
        isOpen = true
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, openIndicator, null)
        // addView fails if listView already has a parent, so close() must run before the next
        // open().
        root.addView(listView)
        listAdapter.setSelection(selectPosition)
    }

    fun close(root: LinearLayout) {
        isOpen = false
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIndicator, null)
        // Removes every child of root, not just this list. open() does not make root visible
        // again.
        root.removeAllViews()
        root.visibility = View.GONE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textView.isEnabled = enabled
    }
}
