/*
 * Fills one user plt row with its thumbnail, title, use count and formatted file size. There is no
 * fee or language handling here. A missing thumbnail falls back to the launcher icon.
 */
package top.taltarix.engrave.ui.material.plt

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.UserPlt

/**
 * user plt viewholder
 */
class UserPltViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewThumb = itemView.findViewById<ImageView>(R.id.imageViewThumb)
    val textViewTitle = itemView.findViewById<TextView>(R.id.textViewTitle)
    val textViewSize = itemView.findViewById<TextView>(R.id.textViewSize)
    val textViewUseCount = itemView.findViewById<TextView>(R.id.textViewUseCount)

    fun bind(item: UserPlt) {
        // The address is logged at debug level; when thumb is null, Kotlin string concatenation
        // writes it as "null".
        Logger.d("加载图片:" + Url.BASE_URL + item.thumb)
        if (item.thumb == null) {
            // Clearing cancels a pending Glide load for this reused view, so an older image cannot
            // replace the placeholder.
            Glide.with(itemView.context).clear(imageViewThumb)
            imageViewThumb.setImageResource(R.mipmap.ic_launcher)
        } else {
            Glide.with(itemView.context).load(Url.BASE_URL_IMG + item.thumb).into(imageViewThumb)
        }
        textViewTitle.text = item.title
        // For example, a use_count of 5 shows "5" followed by a space and the times string.
        textViewUseCount.text = "${item.use_count} ${itemView.resources.getString(R.string.times)}"
        textViewSize.text = Formatter.formatFileSize(itemView.context, item.size)

    }
}
