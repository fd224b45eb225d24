/*
 * Shows a list of title/value rows in a RecyclerView: each row is inflated from the device info
 * item layout, and its holder fills in the DeviceInfoItem at that position.
 */
package top.taltarix.engrave.ui.device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

class DeviceInfoAdapter(val datas: ArrayList<DeviceInfoItem > ):RecyclerView.Adapter<DeviceInfoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceInfoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_device_info_item,parent,false)
        return DeviceInfoViewHolder(view)
    }

    /**
     * The position comes from the RecyclerView and stays below getItemCount, which is the size of
     * datas.
     */
    override fun onBindViewHolder(holder: DeviceInfoViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    override fun getItemCount(): Int {
       return datas.count()
    }
}
