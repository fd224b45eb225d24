/*
 * Holds a RecyclerView row that shows an empty-list message in textViewNoContent; getLayoutId
 * supplies the layout to inflate for it.
 */
package top.taltarix.hxlib

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class NoContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    val textViewTitle: TextView = itemView.findViewById(R.id.textViewNoContent)

    companion object {
        fun getLayoutId(): Int {
            return R.layout.layout_recycler_nocontent
        }
    }
}
