/*
 * Caches the views of one connected-device row: name and state text plus delete and disconnect
 * icons, which ConnectedAdapter wires to click types 2 and 1.
 */
package top.taltarix.engrave.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

class ConnectedViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val textViewName: TextView = itemView.findViewById(R.id.textViewBluetoothName)
    val textViewState: TextView = itemView.findViewById(R.id.textViewBluetoothState)
    val imageViewDelete: ImageView = itemView.findViewById(R.id.imageViewDelete)
    val imageViewDisconnect: ImageView = itemView.findViewById(R.id.imageViewDisconnect)
}
