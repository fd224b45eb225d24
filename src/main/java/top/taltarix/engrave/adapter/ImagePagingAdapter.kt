/*
 * Shows paged OfficialImage items as image rows and reports taps, with the item and its position,
 * to the listener. Comparator lets the paging diff match rows by id and redraw a row only when the
 * items are no longer equal.
 */
package top.taltarix.engrave.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.OfficialImage

class ImagePagingAdapter(val listener: (item: OfficialImage, position: Int) -> Unit) : PagingDataAdapter<OfficialImage, ImageViewHolder>(Comparator) {
	override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {

		// getItem returns null for placeholder slots, and those rows are left unbound.
		getItem(position)?.let { item ->

			holder.bind(item)
			holder.itemView.setOnClickListener {

				// The position is captured when the row is bound, so it is the row index as of
				// that bind.
				listener(item, position)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {

		val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_image_item, parent, false)
		return ImageViewHolder(view)
	}

	object Comparator : DiffUtil.ItemCallback<OfficialImage>() {
		override fun areItemsTheSame(oldItem: OfficialImage, newItem: OfficialImage): Boolean {
			return oldItem.id == newItem.id
		}

		override fun areContentsTheSame(oldItem: OfficialImage, newItem: OfficialImage): Boolean {

			return oldItem == newItem
		}
	}

}
