/*
 * Adapter that builds a row for each MaterialOptionMenuBean, setting the title text and, when an
 * icon exists, the icon with its optional tint.
 */
package top.taltarix.hxlib.view

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import top.taltarix.hxlib.R
import top.taltarix.hxlib.tool.HXLog

class OptionMenuAdapter(val datas: ArrayList<MaterialOptionMenuBean>) : BaseAdapter() {


    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(position: Int): Any {
        return datas[position]
    }

    /**
     * Ids are the positions themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inflates a fresh row on every call without reusing convertView; parent must be non-null or
     * the !! throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.layout_option_menu_item, parent, false)

        val textView = view.findViewById<TextView>(R.id.text)
        val data = datas[position]
        textView.text = data.title

        val ivIcon = view.findViewById<ImageView>(R.id.icon)
        var drawable = data.icon
        // The tint is applied only when there is an icon; a null iconTint keeps the drawable's own
        // colors.
        if(drawable != null){
            ivIcon.setImageDrawable(drawable)
            data.iconTint?.apply {
                HXLog.d("编辑了一下",this)
                ivIcon.imageTintList = ColorStateList.valueOf(this.toArgb())
            }
        }
        return view
    }
}
