/*
 * Fills one purchase-history row from a BuyRecord: title, price, order number, payment time,
 * payment method, and material kind with its icon. FormatterUtils decides how the payment time is
 * formatted. Payment method and material kind are each two-way choices, so any value that doesn't
 * match the compared code falls into the other branch.
 */
package top.taltarix.engrave.ui.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger

import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.BuyRecord
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.ui.material.PayType

class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textViewMaterialType: TextView = itemView.findViewById(R.id.textViewMaterialType)
    val textViewMaterialTitle: TextView = itemView.findViewById(R.id.textViewMaterialTitle)
    val textViewPrice: TextView = itemView.findViewById(R.id.textViewPrice)
    val textViewPayTime: TextView = itemView.findViewById(R.id.textViewPaytime)
    val textViewPayType: TextView = itemView.findViewById(R.id.textViewPayType)
    val imageViewMaterialType: ImageView = itemView.findViewById(R.id.imageViewMaterialType)
    val textViewOrderno: TextView = itemView.findViewById(R.id.textViewOrderno)

    fun bind(item: BuyRecord) {
        textViewMaterialTitle.text = item.material_title
        textViewPrice.text = item.price.toString()
        textViewOrderno.text = item.orderno
        // Payments from the current year use monthDayTimeFormat and older ones use dateTimeMinutesFormat.
        if (FormatterUtils.isNowYear(item.paytime)) {
            textViewPayTime.text = FormatterUtils.formatDate(item.paytime, FormatterUtils.monthDayTimeFormat)
        } else {
            textViewPayTime.text = FormatterUtils.formatDate(item.paytime, FormatterUtils.dateTimeMinutesFormat)
        }
        Logger.d("支付类型:${item.pay_type == PayType.alipay.value}")
        // Any pay_type other than the alipay code, including an unknown one, is shown as WeChat
        // Pay.
        if (item.pay_type == PayType.alipay.value) {
            textViewPayType.text = itemView.resources.getString(R.string.alipay)
        } else {
            textViewPayType.text = itemView.resources.getString(R.string.wechatPay)
        }
        // Only the IMAGE code gives the image label; PLT, ALL or any other code shows the plt
        // label.
        textViewMaterialType.text =
            if (item.material_type == RecordMaterialType.IMAGE.value) itemView.resources.getString(R.string.image) else itemView.resources.getString(
                R.string.plt
            )

        if (item.material_type == RecordMaterialType.IMAGE.value) {
            // Glide loads the bundled drawable into the type icon asynchronously; a later bind
            // into the same view replaces any load still pending.
            Glide.with(itemView).load(R.drawable.ic_buy_record_image).into(imageViewMaterialType)
        } else {
            Glide.with(itemView).load(R.drawable.ic_buy_record_plt).into(imageViewMaterialType)
        }
    }
}
