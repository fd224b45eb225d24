/*
 * Shows a popup list of entries. The init block inflates the layout, binds an OptionMenuAdapter
 * over the items list and takes the width from a dimension resource. setEntires replaces the list
 * contents and refreshes the adapter, and assigning onItemClickListener installs a click handler
 * that dismisses the popup before forwarding the click.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import razerdp.basepopup.BasePopupWindow
import top.taltarix.hxlib.R

class MaterialOptionMenu(context: Context) :
    BasePopupWindow(context) {

    private val items = ArrayList<MaterialOptionMenuBean>()
    private lateinit var list: ListView
    private lateinit var adapter: OptionMenuAdapter
    var item: Any?= null

    init {
        setContentView(R.layout.layout_option_menu)
        list = findViewById(R.id.list)
        adapter = OptionMenuAdapter(items)
        list.adapter = adapter
        width = context.resources.getDimensionPixelSize(R.dimen.optionMenuMinWidth)
    }

    var onItemClickListener: OnItemClickListener? = null
        set(value) {
            field = value
            // The wrapper reads the property when a click happens, so setting null later stops
            // forwarding but still dismisses.
            list.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    dismiss()
                    onItemClickListener?.onItemClick(parent, view, position, id)
                }
            })
        }



    fun setEntires(arrayList: List<MaterialOptionMenuBean>) {
        items.clear()
        items.addAll(arrayList)
        adapter.notifyDataSetChanged()
    }
}
