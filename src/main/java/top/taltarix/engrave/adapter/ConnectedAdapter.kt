/*
 * Lists StateBluetoothDevice entries as connected-device rows, or one placeholder row when the
 * list is empty. getItemCount and getItemViewType together produce the placeholder: an empty datas
 * gives a count of 1 and type 1 at position 0, which onCreateViewHolder maps to
 * NoContentViewHolder. Rows report clicks through onItemClickListener with a type code.
 */
package top.taltarix.engrave.adapter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.hxlib.NoContentViewHolder

class ConnectedAdapter(
    val context: Context,
    var datas: ArrayList<StateBluetoothDevice>,
    val onItemClickListener: (bluetoothDevice: StateBluetoothDevice, position: Int, type: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 1) {
            return NoContentViewHolder(LayoutInflater.from(parent.context).inflate(NoContentViewHolder.getLayoutId(), parent, false))
        }

        return ConnectedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_recycler_connected_bluetooth_item, parent, false))
    }

    /**
     * Any row with data keeps the default type 0, so it gets a ConnectedViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0 && datas.size == 0) {
            return 1
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is NoContentViewHolder) {
            holder.textViewTitle.text = context.getString(R.string.notConnectedDevice)
        } else if (holder is ConnectedViewHolder) {
            val bluetoothDevice = datas[position]
            holder.textViewName.text = bluetoothDevice.bluetoothDevice.name
            // Clears the state first so a recycled row never keeps an earlier device's text.
            holder.textViewState.text = ""
            if (bluetoothDevice.bluetoothDevice.bondState == BluetoothDevice.BOND_BONDED) {
                holder.textViewState.text = context.getString(R.string.bond)
            }
            // Runs after the bond check, so a connected device shows connected even when bonded;
            // only state 1 shows the disconnect icon.
            if (bluetoothDevice.state == 1) {
                holder.textViewState.text = context.getString(R.string.connected)
                holder.imageViewDisconnect.visibility = View.VISIBLE
            } else {
                holder.imageViewDisconnect.visibility = View.GONE
            }

            // type: 0 = item click, 1 = disconnect, 2 = delete
            holder.imageViewDisconnect.setOnClickListener {
                onItemClickListener.invoke(bluetoothDevice, position, 1)
            }
            holder.imageViewDelete.setOnClickListener {
                onItemClickListener.invoke(bluetoothDevice, position, 2)
            }
            holder.itemView.setOnClickListener {
                onItemClickListener.invoke(bluetoothDevice, position, 0)
            }

        }
    }

    /**
     * For example, three devices give 3 rows, and none gives 1 placeholder row.
     */
    override fun getItemCount(): Int {
        return if (datas.size == 0) 1 else datas.size
    }
}
