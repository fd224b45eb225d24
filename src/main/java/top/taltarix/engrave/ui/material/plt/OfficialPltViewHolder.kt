/*
 * Fills one official plt row with a thumbnail, a title chosen by language, the use count, a
 * formatted size and a fee area. The fee area ends in one of three states: free, priced with its
 * unit shown, or bought. The fee and unit visibility are set again on every bind because the
 * holder is reused for other items.
 */
package top.taltarix.engrave.ui.material.plt

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.OfficialPlt
import top.taltarix.hxlib.Language

class OfficialPltViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewThumb = itemView.findViewById<ImageView>(R.id.imageViewThumb)
    val textViewCreateTime = itemView.findViewById<TextView>(R.id.textViewCreateTime)
    val textViewSize = itemView.findViewById<TextView>(R.id.textViewSize)
    val textViewResolution = itemView.findViewById<TextView>(R.id.textViewResolution)
    val textViewFee = itemView.findViewById<TextView>(R.id.textViewFee)
    val textViewUnit = itemView.findViewById<TextView>(R.id.textViewUnit)

    val imageViewBuy = itemView.findViewById<ImageView>(R.id.imageViewBuy)

    fun bind(item: OfficialPlt, language: Language) {
        // 加载缩略图
        if (item.thumb == null) {
            // Clearing cancels any Glide request still pending for this recycled view, so an
            // earlier image cannot replace the placeholder.
            Glide.with(itemView.context).clear(imageViewThumb)
            imageViewThumb.setImageResource(R.mipmap.ic_launcher)
        } else {
            // thumb holds a path that is appended to the image base URL.
            Glide.with(itemView.context).load(Url.BASE_URL_IMG + item.thumb).into(imageViewThumb)
        }
        textViewResolution.text = "${item.use_count} ${itemView.resources.getString(R.string.times)}"
        // 标题（根据当前语言选择显示中文名还是英文名）
        textViewCreateTime.text = if (language == Language.EN) item.title_en else item.title
        // formatFileSize turns the byte count into a localized string with a unit such as kB or
        // MB.
        textViewSize.text = Formatter.formatFileSize(itemView.context, item.size)
        // 默认不显示"已购买"
        imageViewBuy.visibility = View.GONE
        // fee_type 0 shows the free text in place of the fee value, with the unit hidden.
        if (item.fee_type == 0) {
            // Free items show the free string instead of a number.
            textViewFee.text = itemView.resources.getString(R.string.free)
            textViewUnit.visibility = View.GONE // 隐藏掉单位
            textViewFee.visibility = View.VISIBLE
        } else {
            // Paid items first show the numeric fee next to its unit.
            textViewUnit.visibility = View.VISIBLE
            textViewFee.visibility = View.VISIBLE
            textViewFee.text = item.fee.toString()
            // 如果已经购买过
            if (item.buy == 1) {
                // A buy value of 1 overrides the price set just above with the bought label and
                // hides the unit; other values keep the price.
                textViewFee.text = itemView.resources.getString(R.string.buys)
                textViewUnit.visibility = View.GONE
            }
        }
    }
}
