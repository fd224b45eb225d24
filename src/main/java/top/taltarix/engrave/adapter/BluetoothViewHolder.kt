/*
 * Caches the name and state text views of one Bluetooth list row.
 */
package top.taltarix.engrave.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

/**
 * Looks both views up once, when the holder is built.
 */
class BluetoothViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val textViewName: TextView = itemView.findViewById(R.id.textViewBluetoothName)
    val textViewState: TextView = itemView.findViewById(R.id.textViewBluetoothState)
}
