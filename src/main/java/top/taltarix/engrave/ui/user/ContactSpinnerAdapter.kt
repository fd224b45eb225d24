/*
 * Feeds a list of ContactType entries to an adapter-backed view such as a spinner, inflating a row
 * layout whose text view shows each entry's title.
 */
package top.taltarix.engrave.ui.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import top.taltarix.engrave.R

class ContactSpinnerAdapter(val types: ArrayList<ContactType>): BaseAdapter() {
    override fun getCount(): Int {
        return types.size
    }

    override fun getItem(position: Int): Any {
        return types[position]
    }

    /**
     * Row ids are simply positions, so an id only identifies an entry while the list is left
     * unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // parent is asserted non-null because its context is needed for inflating the row.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.layout_spinner_item, parent, false)
        val text: TextView = view.findViewById(R.id.text)
        text.text = types[position].title
        return view
    }
}
