/*
 * Feeds a list of Personal rows into a RecyclerView, inflating one layout per row, filling it
 * through PersonalViewHolder.bind and reporting taps to the listener.
 */
package top.taltarix.engrave.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class PersonalRecyclerAdapter(var datas: ArrayList<Personal>, var listener: (Personal, Int) -> Unit) :
    RecyclerView.Adapter<PersonalViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_recycler_personal, parent, false)
        return PersonalViewHolder(view)
    }

    override fun onBindViewHolder(holder: PersonalViewHolder, position: Int) {
        val item = datas[position]
        // The click listener is replaced on every bind, so a recycled view reports the item and
        // position it was last bound to.
        holder.itemView.setOnClickListener {
            listener(item, position)
        }
        holder.bind(item)
    }

    override fun getItemCount() = datas.size
}
