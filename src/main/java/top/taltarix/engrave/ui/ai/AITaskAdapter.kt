/*
 * Binds AITask items into RecyclerView rows and sends taps and long presses to one listener, with
 * the click type, the item, its position and the row view.
 */
package top.taltarix.engrave.ui.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.hxlib.RecyclerViewAllListenerClickType

class AITaskAdapter(val datas:ArrayList<AITask>
                    ,val listener:(RecyclerViewAllListenerClickType, t: AITask?,
                                   position: Int, view: View) -> Unit): RecyclerView.Adapter<AITaskViewHolder>() {
    var position = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AITaskViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_ai_task_item, parent, false)
        val vh = AITaskViewHolder(v)
        return vh
    }

    override fun onBindViewHolder(holder: AITaskViewHolder, position: Int) {
        datas[position].let {item->
            holder.bind(item,this)
            holder.itemView.setOnClickListener{
                // The position given is the one captured when this row was last bound.
                listener.invoke(RecyclerViewAllListenerClickType.click,item,position,it)
            }
            holder.itemView.setOnLongClickListener {
                listener.invoke(RecyclerViewAllListenerClickType.longClick,item,position,it)
                // Returning true marks the long press as consumed, so a normal click does not also
                // fire.
                true
            }

        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
