/*
 * Looks up the name text view and thumbnail image view of one item_local_plt row once, when the
 * holder is created, so that LocalPltPageAdapter can fill them on every bind.
 */
package top.taltarix.engrave.ui.material

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class LocalPltViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
    val textViewName = itemView.findViewById<TextView>(R.id.textViewName)
    val imageThumb = itemView.findViewById<ImageView>(R.id.imageThumb)
}
