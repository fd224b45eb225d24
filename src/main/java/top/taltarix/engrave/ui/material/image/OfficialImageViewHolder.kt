/*
 * Fills one official image row. It loads the thumbnail with Glide from BASE_URL_IMG plus the thumb
 * path, picks the English or default title and formats the byte size. It then shows one of three
 * things: the free label, the bought label, or the fee with its unit.
 */
package top.taltarix.engrave.ui.material.image

import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.hxlib.Language

class OfficialImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageViewThumb: ImageView = itemView.findViewById(R.id.imageViewThumb)
    val textViewCreateTime: TextView = itemView.findViewById(R.id.textViewCreateTime)
    val textViewSize: TextView = itemView.findViewById(R.id.textViewSize)          //大小
    val textViewResolution: TextView = itemView.findViewById(R.id.textViewResolution)
    val textViewFee: TextView = itemView.findViewById(R.id.textViewFee)
    val textViewUnit: TextView = itemView.findViewById(R.id.textViewUnit)
    val imageViewBuy: ImageView = itemView.findViewById(R.id.imageViewBuy)
    fun bind(item: OfficialImage,language: Language) {
        // Clearing first cancels any pending load for a recycled view, so that load cannot replace
        // the placeholder icon.
        if (item.thumb==null){
            Glide.with(itemView.context).clear(imageViewThumb)
            imageViewThumb.setImageResource(R.mipmap.ic_launcher)
        }else{
            Glide.with(itemView.context).load(Url.BASE_URL_IMG+item.thumb).into(imageViewThumb)
        }
        // Only Language.EN uses title_en; every other language falls back to title.
        textViewCreateTime.text = if (language==Language.EN)  item.title_en else item.title
        textViewSize.text = Formatter.formatFileSize(itemView.context,item.size)
        textViewResolution.text =  item.resolution
        imageViewBuy.visibility=View.GONE
        // fee_type 0 shows the free text in place of the fee value, with the unit hidden.
        if (item.fee_type==0){
            textViewFee.text=itemView.resources.getString(R.string.free)
            textViewUnit.visibility=View.GONE
            textViewFee.visibility=View.VISIBLE
        }else{
            // Visibilities are set on every branch because a recycled holder may still carry GONE
            // from an earlier item.
            textViewUnit.visibility=View.VISIBLE
            textViewFee.visibility=View.VISIBLE
            textViewFee.text=item.fee.toString()
            // A bought item overrides the fee just written. For example, fee 5 with buy 1 shows
            // the bought text and hides the unit.
            if (item.buy==1){
                textViewFee.text=itemView.resources.getString(R.string.buys)
                textViewUnit.visibility=View.GONE
            }
        }


    }
}
