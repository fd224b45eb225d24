/*
 * Shows a list of font items with one row highlighted as selected and reports selection changes to
 * a listener. selectedPosition is the shared state: binding reads it to pick the text color and
 * background. Clicking another row calls the listener, moves the selection and redraws every row.
 * add, remove and removeAtIndex change the backing list and then redraw all rows.
 */
package top.taltarix.engrave.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

open class FontAdapter(
    var datas: ArrayList<FontItem>,
    val context: Context,
    var listener: (Int, FontItem) -> Unit
) : RecyclerView.Adapter<ControlViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any click. Removing items does not
     * adjust it, which is why getSelectedItem checks it against the size.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ControlViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_control_item, null)
        return ControlViewHolder(view)
    }

    override fun onBindViewHolder(holder: ControlViewHolder, position: Int) {
        val item: FontItem = datas[position]
        holder.textViewName.text = item.title
        if (selectedPosition == position) {
            holder.textViewName.setTextColor(
                holder.textViewName.resources.getColor(R.color.purple_500)
            )
            holder.itemView.setBackgroundResource(R.drawable.border_recycler_control_selected)
        } else {
            holder.textViewName.setTextColor(Color.BLACK)
            holder.itemView.setBackgroundResource(R.drawable.border_recycler_control)
        }
        holder.textViewFontName.text = item.name
        holder.textViewName.typeface = item.getTypeFace(context)
        holder.itemView.setOnClickListener {
            // Tapping the already selected row does nothing, and the listener is not called again.
            if (position == selectedPosition) {
                return@setOnClickListener
            }
            listener(position, item)
            selectedPosition = position
            // A full refresh rebinds both the old and the new selected rows so that they swap
            // colors and backgrounds.
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null when the index is past the end. For example, with 3 items and selectedPosition
     * 3 after the last one was removed, it returns null.
     */
    fun getSelectedItem(): FontItem? {
        if (selectedPosition < datas.size) {
            return datas[selectedPosition]
        }
        return null
    }

    open class OnControlItemClickListener

    enum class FontType {
        CACHE,
        APP,
        ST,
        FZKT,
    }

    fun add(font: FontItem) {
        datas.add(font)
        notifyDataSetChanged()
    }

    /**
     * Drops the first element equal to font. If none matches, the list stays as it was but is
     * still redrawn.
     */
    fun remove(font: FontItem) {
        datas.remove(font)
        notifyDataSetChanged()
    }

    fun removeAtIndex(index: Int){
        // An index at or above the size is ignored and causes no redraw.
        if (index < datas.size) {
            datas.removeAt(index)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

}
