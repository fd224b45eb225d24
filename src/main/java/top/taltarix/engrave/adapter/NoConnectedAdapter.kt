/*
 * Lists Bluetooth devices with their bond state, or shows one placeholder row saying no device is
 * nearby when datas is empty. getItemCount and getItemViewType agree on that case: an empty list
 * counts as one item of view type 1, which onCreateViewHolder maps to NoContentViewHolder.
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

class NoConnectedAdapter(val context: Context, var datas: ArrayList<BluetoothDevice>, val onItemClickListener: (bluetoothDevice: BluetoothDevice, position: Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

		val view: View

		when (viewType) {
			1 -> {

				view = LayoutInflater.from(parent.context).inflate(NoContentViewHolder.getLayoutId(), parent, false)
				return NoContentViewHolder(view)
			}
			else -> {
				view = LayoutInflater.from(parent.context).inflate(R.layout.layout_recycler_bluetooth_item, parent, false)
				return BluetoothViewHolder(view)
			}
		}
	}

	override fun getItemViewType(position: Int): Int {

		return if (position == 0 && datas.size == 0) {

			1
		} else {

			0
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		when (holder) {
			is BluetoothViewHolder -> {

				val device = datas[position]
				holder.textViewName.text = device.name
				// Any state other than BOND_BONDING, including a device that is already bonded, is
				// shown with the not-bonded text.
				if (device.bondState == BluetoothDevice.BOND_BONDING) {

					holder.textViewState.text = context.getString(R.string.bonding)
				} else {

					holder.textViewState.text = context.getString(R.string.notBond)
				}
				holder.itemView.setOnClickListener {

					// This reads datas again at tap time, using the position captured when the row
					// was bound.
					onItemClickListener(datas[position], position)
				}
			}

			is NoContentViewHolder -> {

				holder.textViewTitle.text = context.getString(R.string.nearbyNotDevice)

			}
		}


	}

	override fun getItemCount(): Int {

		return if (datas.size == 0) {

			1
		} else {

			datas.size
		}
	}
}
