/*
 * Holds one task row and fills its thumbnail, status label, title and subtitle from an AITask.
 * bind picks the thumbnail source from img and ai_type, maps the status string to a label and a
 * colour, and formats the creation time into the subtitle. The holder also implements the
 * context-menu callback, which adds a single delete entry.
 */
package top.taltarix.engrave.ui.ai

import android.graphics.Color
import android.view.ContextMenu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.hxlib.dp2px
import top.taltarix.hxlib.tool.HXLog

/**
 * AI任务 ViewHolder
 * @property imageViewThumb ImageView
 * @property textTitle TextView
 * @property textSubTitle TextView
 * @property textStatus TextView
 * @constructor
 */
class AITaskViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnCreateContextMenuListener {
    val imageViewThumb = itemView.findViewById<ImageView>(R.id.imageViewThumb)
    val textStatus = itemView.findViewById<TextView>(R.id.textStatus)
    val textTitle = itemView.findViewById<TextView>(R.id.textTitle)
    val textSubTitle = itemView.findViewById<TextView>(R.id.textSubTitle)


    fun bind(
        item: AITask,adapter: AITaskAdapter
    ){
        if (item.img != ""){
            // ai_type 0 loads img exactly as given, with ic_no_image as placeholder and error
            // image; any other type prefixes Url.BASE_URL, treating img as a path on the server,
            // with no placeholder.
            if (item.ai_type == 0){
                Glide.with(imageViewThumb).load(item.img)
                    .placeholder(R.drawable.ic_no_image)
                    .error(R.drawable.ic_no_image)
                    .into(imageViewThumb)
            }else{
                Glide.with(imageViewThumb).load(Url.BASE_URL  + item.img)
                    .into(imageViewThumb)
            }
        }else{
            // An empty img shows the default resource drawable, inset by 40dp of padding on every
            // side.
            Glide.with(imageViewThumb).load(R.drawable.resource_default)
                .into(imageViewThumb!!)
            val padding = 40.dp2px(itemView.context)
            imageViewThumb!!.setPadding(padding,padding,padding,padding)
        }
        HXLog.d("测试",item.finishtime)

        // Any status other than "success" or "fail" keeps the submitted label in the primary
        // colour.
        var status = itemView.resources.getString(R.string.submitted)
        var statusColor = itemView.resources.getColor(R.color.primary)
        when(item.status){
            "success" ->{
                status = itemView.resources.getString(R.string.success)
                statusColor = Color.parseColor("#228B22")
            }

            "fail" ->{
                status = itemView.resources.getString(R.string.fail)
                statusColor = Color.parseColor("#ff0000")
            }
        }
        textStatus.text = status
        textStatus.setTextColor(statusColor)
        textTitle.text = item.text

        // The subtitle is the creation time formatted to seconds, a space, then the submit label.
        textSubTitle.text = FormatterUtils.formatDate(item.createtime,FormatterUtils.dateTimeSecondsFormat) + " " + itemView.resources.getString(R.string.submit)
    }

    override fun onCreateContextMenu(p0: ContextMenu?, p1: View?, p2: ContextMenu.ContextMenuInfo?) {
        p0?.add(0, 0, 0, "删除") //添加一个菜单项
    }
}
