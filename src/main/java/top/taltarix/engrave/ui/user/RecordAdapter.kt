/*
 * Shows BuyRecord purchases in a RecyclerView: each row is inflated from the buy-record layout,
 * filled by RecordViewHolder.bind, and passes taps to the listener with its record and position.
 */
package top.taltarix.engrave.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.BuyRecord

class RecordAdapter(var datas: ArrayList<BuyRecord>, val listener: (BuyRecord, Int) -> Unit) :
    RecyclerView.Adapter<RecordViewHolder>() {

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = datas[position]
        holder.bind(record)
        // Setting the listener on every bind overwrites the one left by whichever row this
        // recycled view showed before.
        holder.itemView.setOnClickListener {
            listener(record, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_recycler_buy_record, parent, false)
        return RecordViewHolder(view)
    }

    override fun getItemCount() = datas.size
}
