/*
 * Adapts a fixed PermissionItem array to layout_launch_item rows, one row per element, each
 * showing the item's title and content through a LaunchViewHolder.
 */
package top.taltarix.engrave.ui.launch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

class LaunchAdapter(
    var datas: Array<PermissionItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_launch_item, parent, false)
        val holder = LaunchViewHolder(rootView)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = datas[position]
        // The cast holds because onCreateViewHolder only ever creates LaunchViewHolder, with a
        // single view type.
        holder as LaunchViewHolder
        holder.textViewTitle.text =  data.title
        holder.textViewSubtitle.text = data.content
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
