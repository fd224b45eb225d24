/*
 * Holds one image row. The ImageView is looked up once when the holder is created, and bind has
 * Glide load the thumbnail from BASE_URL_IMG joined directly to the item's thumb.
 */
package top.taltarix.engrave.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.Plt

class PltViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewThumb = itemView.findViewById<ImageView>(R.id.imageViewThumb)

    fun bind(item: Plt) {
        Glide.with(itemView.context).load(Url.BASE_URL_IMG + item.thumb).into(imageViewThumb)
    }
}
