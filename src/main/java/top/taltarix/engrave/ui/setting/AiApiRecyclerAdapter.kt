/*
 * RecyclerView adapter over AiApiDetail rows that inflates the shared row layout and lets a tap
 * toggle a single checked row.
 */
package top.taltarix.engrave.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

class AiApiRecyclerAdapter(var datas: List<AiApiDetail>) :
    RecyclerView.Adapter<AiApiViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiApiViewHolder {
        return AiApiViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_ai_api_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: AiApiViewHolder, position: Int) {
        val item = datas[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            // A tap flips the tapped row and clears every other row, so at most one stays checked.
            // Tapping an already checked row leaves none checked. The full refresh rebinds all
            // rows with fresh listeners.
            datas.forEachIndexed { index, aiApiDetail ->
                if (index == position) {
                    item.checked = !item.checked
                } else aiApiDetail.checked = false
            }
            notifyDataSetChanged()
        }
    }
}
