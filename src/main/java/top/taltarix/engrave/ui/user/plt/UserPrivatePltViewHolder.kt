/*
 * Finds the views of one private PLT row once, and fills them from an item on each bind.
 */
package top.taltarix.engrave.ui.user.plt

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.ui.user.tools.UserPrivatePlt

class UserPrivatePltViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewThumb = itemView.findViewById(R.id.imageViewThumb) as ImageView
    val textViewSize = itemView.findViewById(R.id.textViewSize) as TextView
    val textViewCreateTime = itemView.findViewById(R.id.textViewCreateTime) as TextView
    val textViewTitle = itemView.findViewById(R.id.textViewTitle) as TextView
    fun bind(item: UserPrivatePlt) {
        // The image URL is Url.BASE_URL_IMG followed directly by item.thumb, with no separator
        // added, and Glide loads it into the thumbnail.
        Glide.with(itemView.context).load("${Url.BASE_URL_IMG}${item.thumb}").into(imageViewThumb)
        // Formats item.size as a byte count with a locale-aware unit, so 1500 shows as roughly 1.5
        // kB.
        textViewSize.text = Formatter.formatFileSize(itemView.context, item.size)
        textViewCreateTime.text = FormatterUtils.formatDate(item.createtime)
        textViewTitle.text = item.title
    }
}
