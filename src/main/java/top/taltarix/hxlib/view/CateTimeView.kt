/*
 * A frame holding a list of string entries backed by a CateSpinnerAdapter, with a listener told
 * which row was clicked. Text size is kept in a field, so it survives each new adapter that
 * setEntries creates. Clicks record the row in selectPosition, and setSelection passes that row on
 * to the adapter when the caller asks.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import top.taltarix.hxlib.CateSpinnerAdapter
import top.taltarix.hxlib.R

class CateTimeView:FrameLayout {

    lateinit var root:ViewGroup
    lateinit var listView: ListView
    var adapter: CateSpinnerAdapter? = null
    var textSize = 16f
    var selectPosition:Int = 0
    private var listener: ((Int,Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        create(null)
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context,attributeSet) {
        create(attributeSet)
    }
    constructor(context: Context, attributeSet: AttributeSet?, intDef: Int) : super(context, attributeSet, intDef) {
        create(attributeSet)
    }
    constructor(context: Context, attributeSet: AttributeSet?, intDef: Int, def: Int) : super(context, attributeSet, intDef, def) {
        create(attributeSet)
    }
    private fun create(attributeSet: AttributeSet?) {
        root = inflate(context,R.layout.layout_cate_time,this) as ViewGroup
        // Looked up on this view rather than root, which is the same view since inflate attached
        // the layout here.
        listView = findViewById(R.id.list)
    }
    fun setItemTextSize(dp:Float) {
        textSize = dp
        adapter?.setTextSize(textSize)
    }
    fun setEntries(entries:List<String>) {
        entries.toTypedArray()
        // Each call replaces the adapter, so the size set earlier is applied again on the next
        // line.
        adapter = CateSpinnerAdapter(entries.toTypedArray())
        listView.adapter = adapter
        adapter?.setTextSize(textSize)
        listView.setOnItemClickListener { adapterView, view, i, l ->
            selectPosition = i
            // Both arguments carry the clicked row index.
            listener?.invoke(i, i)
        }
    }
    fun setOnItemClickListener(listener:((Int, Int) -> Unit)) {
        this.listener = listener
    }
    fun setSelection() {
        adapter?.setSelection(selectPosition)
    }
}
