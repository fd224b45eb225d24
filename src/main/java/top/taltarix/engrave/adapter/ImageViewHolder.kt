/*
 * Fills one image row with the thumbnail, which Glide loads from the image base URL plus the
 * item's thumb path, along with the formatted creation time, a human-readable file size and the
 * resolution text.
 */
package top.taltarix.engrave.adapter

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.engrave.tool.FormatterUtils

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

	val imageViewThumb = itemView.findViewById<ImageView>(R.id.imageViewThumb)
	val textViewCreateTime = itemView.findViewById<TextView>(R.id.textViewCreateTime)
	val textViewSize = itemView.findViewById<TextView>(R.id.textViewSize)
	val textViewResolution = itemView.findViewById<TextView>(R.id.textViewResolution)

	fun bind(item: OfficialImage) {

		Logger.d("加载图片:${Url.BASE_URL + item.thumb}")
		// Clearing the Glide target first cancels any load still pending from the row's previous
		// item, so that load cannot overwrite the launcher icon shown for a missing thumbnail.
		if (item.thumb == null) {

			Glide.with(itemView.context).clear(imageViewThumb)
			imageViewThumb.setImageResource(R.mipmap.ic_launcher)
		} else {

			Glide.with(itemView.context).load(Url.BASE_URL_IMG + item.thumb).into(imageViewThumb)

		}
		textViewCreateTime.text = FormatterUtils.formatDate(item.createtime)
		textViewSize.text = Formatter.formatFileSize(itemView.context, item.size)
		textViewResolution.text = item.resolution
	}

}
