/*
 * Binds a fixed array of Contact entries to list rows. Each holder inflates the contact row layout
 * and lets ContactViewHolder fill the icon and texts. Each bind attaches tap and long-press
 * handlers that pass the row position and its Contact to the callbacks given at construction.
 */
package top.taltarix.engrave.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class ContactAdapter(
    val datas: Array<Contact>,
    val longClick: ((Int, Contact) -> Unit),
    val click: ((Int, Contact) -> Unit)
) : RecyclerView.Adapter<ContactViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_contact_item, parent, false)
        return ContactViewHolder(view)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val data = datas[position]
        holder.bind(data)
        holder.itemView.setOnLongClickListener {
            longClick(position, data)

            // Returning true marks the long press as consumed, so no ordinary click fires after
            // it.
            return@setOnLongClickListener true
        }
        holder.itemView.setOnClickListener {
            click(position, data)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

}
