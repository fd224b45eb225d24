/*
 * Binds AITextTemplate items into RecyclerView rows, passing the current AiApi to each holder so
 * it can choose the text language, and reports a row tap with the item and its bound position.
 */
package top.taltarix.engrave.ui.ai

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.AITextTemplate
import top.taltarix.engrave.ui.setting.AiApi

/**
 * Changing aiApi only affects rows when they are bound again.
 */
class AITextTemplateAdapter(val datas:ArrayList<AITextTemplate>,var aiApi:AiApi,
                            val listener:(t: AITextTemplate?,position: Int) -> Unit): RecyclerView.Adapter<AITextTemplateHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AITextTemplateHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_ai_text_template_item, parent, false)
        val vh = AITextTemplateHolder(v)
        return vh
    }

    override fun onBindViewHolder(holder: AITextTemplateHolder, position: Int) {
        datas[position].let { item ->
            holder.bind(item,aiApi)
            holder.itemView.setOnClickListener{
                listener.invoke(item,position)
            }

        }

    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
