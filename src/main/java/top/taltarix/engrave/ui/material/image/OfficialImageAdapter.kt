/*
 * Binds a list of OfficialImage items into rows. It passes the language to each holder for the
 * title choice and reports taps through listener with the item and its index.
 */
package top.taltarix.engrave.ui.material.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.hxlib.Language

class OfficialImageAdapter(val language: Language,val datas:ArrayList<OfficialImage>, val listener:(OfficialImage,Int)->Unit):RecyclerView.Adapter<OfficialImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficialImageViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.layout_offical_image_item,parent,false)
        return OfficialImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: OfficialImageViewHolder, position: Int) {
        val data=datas[position]
        holder.bind(data,language)
        // Position is captured at bind time, so the listener gets the index as of the last bind.
        holder.itemView.setOnClickListener { listener.invoke(data,position) }
    }

    override fun getItemCount(): Int {
       return datas.size
    }

}
