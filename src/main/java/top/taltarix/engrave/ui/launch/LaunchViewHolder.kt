/*
 * Holds one launch list row, looking up its title and content views once, when the row is created.
 */
package top.taltarix.engrave.ui.launch

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

class LaunchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textViewTitle : TextView = itemView.findViewById(R.id.textViewLaunchItemTitle)
    val textViewSubtitle : TextView = itemView.findViewById(R.id.textViewLaunchItemContent)

}
