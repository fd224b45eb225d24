/*
 * Shows paged PltModel rows in a RecyclerView: onCreateViewHolder inflates item_local_plt into a
 * LocalPltViewHolder, and onBindViewHolder fills in the name and thumbnail and routes taps to the
 * two callbacks passed to the constructor. The companion diff lets the paging adapter match rows
 * across page loads and redraw only those whose model changed.
 */
package top.taltarix.engrave.ui.material

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.orhanobut.logger.Logger

import top.taltarix.engrave.R
import top.taltarix.engrave.sqlite.plt.PltModel

class LocalPltPageAdapter(val listener: (PltModel)->Unit, val longListener:(PltModel, View)->Unit)
    : PagingDataAdapter<PltModel, LocalPltViewHolder>(diff){

    override fun onBindViewHolder(holder: LocalPltViewHolder, position: Int) {
        // getItem returns null for a row whose page is not loaded yet, and then the holder keeps
        // whatever it showed before.
        getItem(position)?.let {
            holder.textViewName.text = it.name
            Logger.d("缩略图:${it.name},${it.thumb}")
            // Both the memory and disk caches are skipped, so each bind reads it.thumb again and a
            // thumbnail rewritten at the same path shows its new content.
            Glide.with(holder.imageThumb)
                .load(it.thumb)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageThumb)
            holder.itemView.setOnClickListener {_-> listener(it)}
            holder.itemView.setOnLongClickListener {v->
                longListener(it, v)
                // Returning true marks the long press as handled, so no ordinary click fires after
                // it.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalPltViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_local_plt, parent, false)
        return LocalPltViewHolder(view)
    }

    companion object {
        /** Rows are the same PLT when their ids match. */
        val diff = object : DiffUtil.ItemCallback<PltModel>() {
            override fun areItemsTheSame(oldItem: PltModel, newItem: PltModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PltModel, newItem: PltModel) = oldItem == newItem
        }
    }
}
