/*
 * Looks up the icon, title and value views of one contact row once, when the holder is created.
 * bind then copies a Contact's fields into them on every rebind.
 */
package top.taltarix.engrave.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewIcon: ImageView = itemView.findViewById(R.id.imageViewIcon)
    val textViewTitle: TextView = itemView.findViewById(R.id.textViewTitle)
    val textViewValue: TextView = itemView.findViewById(R.id.textViewValue)
    fun bind(data: Contact) {
        // icon must be a drawable resource id, because it goes straight to setImageResource.
        imageViewIcon.setImageResource(data.icon)
        textViewTitle.text = data.title
        textViewValue.text = data.value
    }
}
