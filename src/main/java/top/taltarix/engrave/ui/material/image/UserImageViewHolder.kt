/*
 * Fills one user image row. It shows a Glide thumbnail from BASE_URL_IMG plus thumb, or the
 * launcher icon when thumb is null, then the title, a readable size and the resolution.
 */
package top.taltarix.engrave.ui.material.image

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.UserImage

class UserImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewThumb: ImageView = itemView.findViewById(R.id.imageViewThumb)
    val textViewCreateTime: TextView = itemView.findViewById(R.id.textViewCreateTime)
    val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)          //大小
    val textViewResolution: TextView = itemView.findViewById(R.id.textViewResolution)
    fun bind(item: UserImage) {
        // This log builds its path from BASE_URL and runs before the null check, so a null thumb
        // appears as the text null.
        Logger.d("加载图片:${Url.BASE_URL + item.thumb}")
        if (item.thumb==null){
            Glide.with(itemView.context).clear(imageViewThumb)
            imageViewThumb.setImageResource(R.mipmap.ic_launcher)
        }else{
            Glide.with(itemView.context).load(Url.BASE_URL_IMG+item.thumb).into(imageViewThumb)
        }
        // Unlike the official row, there is no language switch and no fee or buy fields to reset.
        textViewCreateTime.text =  item.title
        textViewSize.text = Formatter.formatFileSize(itemView.context,item.size)
        textViewResolution.text = item.resolution

    }
}
