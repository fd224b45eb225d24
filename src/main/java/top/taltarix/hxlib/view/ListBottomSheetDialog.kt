/*
 * A bottom sheet dialog showing a title and a simple text list, with a cancel row always placed
 * last. The adapter is bound to the internal data list, so setEntries refills that list in place,
 * appends the cancel string and notifies the adapter. A row click dismisses on the cancel row and
 * otherwise passes the index and the dialog to onItemClickListener.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import top.taltarix.hxlib.R

class ListBottomSheetDialog: BottomSheetDialog {

    private var data = ArrayList<String>()

    private lateinit var list: ListView
    private lateinit var textViewTitle: TextView

    /**
     * Shares the data list object, so it sees every change setEntries makes.
     */
    private lateinit var adapter: ArrayAdapter<String>

    var onItemClickListener: ((Int, android.app.Dialog) -> Unit)? = null

    constructor(context: Context) : super(context, R.style.ListBottomSheetDialog) {
        val inflater = LayoutInflater.from(context)
        val contentView = inflater
            .inflate(R.layout.layout_list_bottom_sheet_dialog, null)
        setContentView(contentView)
        // Throws if the layout lacks a view with this id.
        list = findViewById(R.id.list)!!
        textViewTitle = findViewById(R.id.textViewTitle)!!

        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, android.R.id.text1, data)
        list.adapter = adapter

        // The last entry is the cancel item added by setEntries
        list.setOnItemClickListener { adapterView, view, i, l ->
            if (onItemClickListener != null) {
                // With no listener set, no click is handled at all, the cancel row included.
                if(i == data.size - 1)
                    dismiss()
                else
                    onItemClickListener?.invoke(i, this)
            }
        }

        val parent = contentView.parent as View
        val behavior = BottomSheetBehavior.from(parent);
    }

    /**
     * Entries are copied, so later changes to the caller's list do not show.
     */
    fun setEntries(data: ArrayList<String>) {
        this.data.clear()
        this.data.addAll(data)
        this.data.add(context.getString(R.string.settings_cancel))
        adapter.notifyDataSetChanged()
    }

    /**
     * Writes to the layout's own title view instead of the dialog's window title.
     */
    override fun setTitle(title: CharSequence?) {
        textViewTitle.text = title
    }
    override fun setTitle(titleId: Int) {
        textViewTitle.setText(context.getString(titleId))
    }
}
