/*
 * Holds a row's title, subtitle and radio button views, each looked up once when the holder is
 * created.
 */
package top.taltarix.engrave.ui.setting

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R

class AiApiViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
  val textTitle:TextView = itemView.findViewById(R.id.textTitle)
    val textSubtitle:TextView = itemView.findViewById(R.id.textSubtitle)
    val radioButton:AppCompatRadioButton=itemView.findViewById(R.id.radiobutton)
    fun bind(item:AiApiDetail){

    }
}
