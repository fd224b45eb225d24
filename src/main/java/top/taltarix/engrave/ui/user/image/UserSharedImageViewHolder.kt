/*
 * Caches the row's views, then bind fills them from a UserSharedImage. It loads the thumbnail
 * through Glide from Url.BASE_URL_IMG plus the thumb path, then formats size, create time,
 * resolution and use count. It maps the status string to a label. Every field is rewritten on each
 * bind, so recycled rows show no stale data.
 */
package top.taltarix.engrave.ui.user.image

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.ui.user.tools.UserSharedImage

class UserSharedImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageViewThumb: ImageView = itemView.findViewById(R.id.imageViewThumb)
    val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)
    val textViewCreateTime: TextView = itemView.findViewById(R.id.textViewCreateTime)
    val textViewResolution: TextView = itemView.findViewById(R.id.textViewResolution)
    val textViewUseCount: TextView = itemView.findViewById(R.id.textViewUseCount)
    var imageViewStatus: ImageView = itemView.findViewById(R.id.imageViewStatus)
    val textStatus: TextView = itemView.findViewById(R.id.status)

    fun bind(item: UserSharedImage) {
        Glide.with(itemView.context).load(Url.BASE_URL_IMG + item.thumb).into(imageViewThumb)
        textViewSize.text = Formatter.formatFileSize(itemView.context,item.size)
        textViewCreateTime.text = FormatterUtils.formatDate(item.createtime)
        textViewResolution.text = item.resolution
        // Appends a space and the localized times string to the count; a use_count of 3 shows "3 "
        // followed by that string.
        textViewUseCount.text = item.use_count.toString() + " " + itemView.resources.getString(R.string.times)

        // The status icon is set to GONE before the branches, so it stays hidden whatever the
        // status is.
        imageViewStatus.visibility = View.GONE
        // Only the exact strings "audit" and "fail" get a label; matching is case-sensitive.
        if (item.status == "audit") {
            textStatus.text = itemView.resources.getString(R.string.audit)
        } else if (item.status == "fail") {
            textStatus.text = itemView.resources.getString(R.string.reject)
        } else {
            imageViewStatus.visibility = View.GONE
            // Any other status clears the label, so a reused row does not keep an earlier audit or
            // reject text.
            textStatus.text = ""
        }
    }


}
