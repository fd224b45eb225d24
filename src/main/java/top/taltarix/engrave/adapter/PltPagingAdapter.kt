/*
 * Shows paged Plt items in a RecyclerView. Comparator lets DiffUtil match entries by id and
 * compare their contents by equality, and each bound row passes clicks to listener with the item
 * and its position.
 */
package top.taltarix.engrave.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import top.taltarix.engrave.R
import top.taltarix.engrave.bean.Plt

class PltPagingAdapter(val listener: (Plt, Int) -> Unit) :
    PagingDataAdapter<Plt, PltViewHolder>(Comparator) {

    override fun onBindViewHolder(holder: PltViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet, so such a row is left
        // unbound and gets no click handler.
        getItem(position)?.let {
            holder.bind(it)
            holder.itemView.setOnClickListener { v ->
                listener(it, position)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PltViewHolder {
        return PltViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_image_item, parent, false)
        )
    }

    object Comparator : DiffUtil.ItemCallback<Plt>() {
        override fun areItemsTheSame(oldItem: Plt, newItem: Plt): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Plt, newItem: Plt): Boolean {
            return oldItem == newItem
        }
    }
}
