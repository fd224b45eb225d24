/*
 * Keeps the name, value and arrow views of one user-info row, found by id once when the holder is
 * built, so rebinding the row needs no further lookups.
 */
package top.taltarix.engrave.ui.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class UserInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textViewUserInfoName: TextView = itemView.findViewById(R.id.textViewUserInfoName)
    val textViewUserInfoValue: TextView = itemView.findViewById(R.id.textViewUserInfoValue)
    val imageViewArrow:ImageView = itemView.findViewById(R.id.imageViewArrow)
}
