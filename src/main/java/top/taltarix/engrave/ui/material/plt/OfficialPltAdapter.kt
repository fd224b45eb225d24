/*
 * Feeds a RecyclerView from an in-memory list of official plt entries. Each row inflates the
 * official item layout and is filled by OfficialPltViewHolder in the given language. Taps report
 * the item and its position to the supplied listener.
 */
package top.taltarix.engrave.ui.material.plt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.OfficialPlt
import top.taltarix.hxlib.Language

/**
 * plt列表适配器
 */
class OfficialPltAdapter(
    val language: Language,
    val datas: ArrayList<OfficialPlt>,
    val listener: (OfficialPlt, Int) -> Unit
) : RecyclerView.Adapter<OfficialPltViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficialPltViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_offical_plt_item, parent, false)
        return OfficialPltViewHolder(view)
    }

    override fun onBindViewHolder(holder: OfficialPltViewHolder, position: Int) {
        val item = datas[position]
        holder.bind(item, language)
        // The listener is set again on every bind, so a recycled row reports the item it shows
        // now; the position is the one captured at bind time.
        holder.itemView.setOnClickListener {
            listener(item, position)
        }
    }

    override fun getItemCount(): Int = datas.size
}
