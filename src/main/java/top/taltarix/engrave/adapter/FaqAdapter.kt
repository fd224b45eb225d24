/*
 * Shows an array of Faq items as numbered rows, each backed by a FaqViewHolder. The adapter passes
 * the position to bind so that rows read 1, 2, 3 and so on. Taps and long presses report the
 * position and item to the constructor's callbacks.
 */
package top.taltarix.engrave.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class FaqAdapter(val datas: Array<Faq>, val longClick:((Int, Faq)->Unit), val click:(Int, Faq)->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_faq_item, parent, false)
        return FaqViewHolder(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]
        (holder as FaqViewHolder).bind(item, position)
        holder.itemView.setOnClickListener {
            click(position, item)
        }
        holder.itemView.setOnLongClickListener {
            longClick(position, item)
            // Consuming the long press keeps the tap callback from also firing.
            return@setOnLongClickListener true
        }
    }
    override fun getItemCount(): Int {
        return datas.size
    }
}
