/*
 * Caches the name and font-name text views of one control row. It is open to subclassing, and
 * FontAdapter fills both fields.
 */
package top.taltarix.engrave.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

open class ControlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textViewName: TextView = itemView.findViewById(R.id.textViewName)
    val textViewFontName: TextView = itemView.findViewById(R.id.textViewFontName)
}
