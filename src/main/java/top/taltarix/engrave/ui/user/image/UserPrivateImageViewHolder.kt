/*
 * Looks up the thumbnail and three text views once per row. bind then fills them from a
 * UserPrivateImage. The thumbnail loads through Glide from Url.BASE_URL_IMG joined with the item's
 * thumb path. Size, create time and resolution are shown as text.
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
import top.taltarix.engrave.ui.user.tools.UserPrivateImage

class UserPrivateImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageViewThumb: ImageView = itemView.findViewById(R.id.imageViewThumb)
    val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)
    val textViewCreateTime: TextView = itemView.findViewById(R.id.textViewCreateTime)
    val textViewResolution: TextView = itemView.findViewById(R.id.textViewResolution)

    fun bind(item: UserPrivateImage) {
        Glide.with(itemView.context).load(Url.BASE_URL_IMG + item.thumb).into(imageViewThumb)
        // formatFileSize turns the byte count into a short locale-aware string with a unit, such
        // as 1.2 MB.
        textViewSize.text = Formatter.formatFileSize(itemView.context,item.size)
        textViewCreateTime.text = FormatterUtils.formatDate(item.createtime)
        textViewResolution.text = item.resolution
    }


}
