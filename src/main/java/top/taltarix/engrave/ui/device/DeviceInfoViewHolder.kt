/*
 * Holds the label and value text views of one row, looked up once when the holder is created, and
 * writes an item's title and value into them on bind.
 */
package top.taltarix.engrave.ui.device

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

class DeviceInfoViewHolder( itemView: View):RecyclerView.ViewHolder(itemView) {

    val textViewLabel:TextView= itemView.findViewById(R.id.textViewLabel);
    val textViewValue:TextView= itemView.findViewById(R.id.textViewValue);
    fun bind(item: DeviceInfoItem){
        textViewLabel.text =item.title
        textViewValue.text=item.value;
    }
}
