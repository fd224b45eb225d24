/*
 * Fills one template row with the template text in the language matching the AiApi, the release
 * date and a capped use count.
 */
package top.taltarix.engrave.ui.ai

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.AITextTemplate
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.ui.setting.AiApi

/**
 * AI文本模板 ViewHolder
 * @property textViewText TextView
 * @property textViewSubtitle TextView
 * @property textViewUserCount TextView
 * @constructor
 */
class AITextTemplateHolder(itemView: View): RecyclerView.ViewHolder(itemView){
    val textViewText: TextView = itemView.findViewById(R.id.textViewText)
    val textViewSubtitle = itemView.findViewById<TextView>(R.id.textSubTitle)
    val textViewUserCount = itemView.findViewById<TextView>(R.id.textViewUseCount)


    fun bind(item: AITextTemplate,aiApi: AiApi){

        // APISPACE shows text; every other AiApi value shows text_en.
        if (aiApi == AiApi.APISPACE){
            textViewText.text = item.text
        }else {
            textViewText.text = item.text_en
        }

        textViewSubtitle.text = "${FormatterUtils.formatDate(item.createtime)} ${itemView.resources.getString(R.string.release)}"
        // Counts above 1000 show as "1000+"; exactly 1000 still shows "1000".
        textViewUserCount.text = if (item.usecount > 1000){
            "1000+"
        }else{
            item.usecount.toString()
        }
    }
}
