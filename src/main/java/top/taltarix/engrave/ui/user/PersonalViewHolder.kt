/*
 * Holds the views of one Personal row and copies an item's icon, title and arrow visibility into
 * them each time the row is bound.
 */
package top.taltarix.engrave.ui.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class PersonalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once per holder and reused whenever the row is recycled.
     */
    val imageViewIcon = itemView.findViewById<ImageView>(R.id.imageViewIcon)
    val textViewTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
    val imageViewArrow = itemView.findViewById<ImageView>(R.id.imageViewArrow)

    fun bind(item: Personal) {
        // GONE removes the arrow from the layout instead of leaving blank space.
        if (item.showArrow) {
            imageViewArrow.visibility = View.VISIBLE
        } else {
            imageViewArrow.visibility = View.GONE
        }
        imageViewIcon.setImageResource(item.icon)
        textViewTitle.text = item.title
    }
}
