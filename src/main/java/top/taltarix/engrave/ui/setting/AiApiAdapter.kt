/*
 * A list adapter that draws each AiApiDetail row with a title, a subtitle and a radio button. One
 * row at a time is shown as selected, chosen by selectedIndex rather than by each row's checked
 * flag.
 */
package top.taltarix.engrave.ui.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import top.taltarix.engrave.R

class AiApiAdapter(var context: Context, var datas: List<AiApiDetail>) : BaseAdapter() {
    /**
     * A value of -1 means no row is drawn checked; the owner sets this field and then calls
     * notifyDataSetChanged.
     */
    var selectedIndex = -1
    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): Any {
        return datas[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val convertView = LayoutInflater.from(context)
            .inflate(R.layout.layout_ai_api_item, parent, false)
        val title = convertView.findViewById<TextView>(R.id.textTitle)
        val subtitle = convertView.findViewById<TextView>(R.id.textSubtitle)
        val radioButton = convertView.findViewById<AppCompatRadioButton>(R.id.radiobutton)
        val item = datas[position]
        title.text = item.title
        subtitle.text = item.subTitle
        // Only the row whose position equals selectedIndex gets a checked radio, so at most one
        // appears selected.
        radioButton.isChecked = if (selectedIndex == position) true else false
        return convertView
    }

}
