/*
 * Binds UserImage items into rows using the plain image layout, with no language choice. Taps are
 * sent to listener with the item and its index.
 */
package top.taltarix.engrave.ui.material.image

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.UserImage

class UserImageAdapter(val datas:ArrayList<UserImage>, val listener:(UserImage,Int)->Unit):RecyclerView.Adapter<UserImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserImageViewHolder {
        val view=LayoutInflater.from(parent.context).inflate(R.layout.layout_image_item,parent,false)
        return UserImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserImageViewHolder, position: Int) {
        val data=datas[position]
        holder.bind(data)
        // The index passed is the bind-time position; it is not re-read when the click happens.
        holder.itemView.setOnClickListener { listener.invoke(data,position) }
    }

    override fun getItemCount(): Int {
       return datas.size
    }
}
