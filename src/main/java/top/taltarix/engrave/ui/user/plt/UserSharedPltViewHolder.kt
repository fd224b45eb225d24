/*
 * Holds the row views of a list of shared items and fills them from one UserSharedPlt in bind: a
 * thumbnail loaded by Glide from the image base URL plus the item's thumb path, a readable file
 * size, a formatted date, a use count with a suffix, and a status label.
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
import top.taltarix.engrave.ui.user.tools.UserSharedPlt

class UserSharedPltViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewThumb: ImageView = itemView.findViewById(R.id.imageViewThumb)
    val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)
    val textViewCreateTime: TextView = itemView.findViewById(R.id.textViewCreateTime)
    val textViewUseCount: TextView = itemView.findViewById(R.id.textViewUseCount)
    val textStatus: TextView = itemView.findViewById(R.id.status)
    fun bind(item: UserSharedPlt) {
        Glide.with(itemView.context).load(Url.BASE_URL_IMG + item.thumb).into(imageViewThumb)
        textViewSize.text = Formatter.formatFileSize(itemView.context, item.size.toLong())
        textViewCreateTime.text = FormatterUtils.formatDate(item.createtime)
        textViewUseCount.text = item.use_count.toString() + " " + itemView.resources.getString(R.string.times)
        // Only "audit" and "fail" get a label, and any other status clears the text, so a recycled
        // holder never keeps the previous row's label.
        when {
            item.status == "audit" -> {
                textStatus.text = itemView.resources.getString(R.string.audit)
            }
            item.status == "fail" -> {
                textStatus.text = itemView.resources.getString(R.string.reject)
            }
            else -> {
                textStatus.text = ""
            }
        }
    }

}
