/*
 * Finds the serial, title, value and arrow views of one FAQ row once. bind fills the three text
 * views and leaves the arrow image as the layout defines it.
 */
package top.taltarix.engrave.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textViewSerial: TextView = itemView.findViewById(R.id.textViewSerial)
    val textViewTitle: TextView = itemView.findViewById(R.id.textViewTitle)
    val textViewValue: TextView = itemView.findViewById(R.id.textViewValue)
    val imageViewArrow: ImageView = itemView.findViewById(R.id.imageViewArrow)
    fun bind(data: Faq, position: Int) {
        // The serial is one-based, so position 0 shows "1".
        textViewSerial.text = "${position + 1}"
        textViewTitle.text = data.title
        textViewValue.text = data.value
    }
}
