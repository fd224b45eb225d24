/*
 * Shows UserPrivateImage entries in a RecyclerView. Each holder inflates one row layout, and each
 * item is passed to UserPrivateImageViewHolder.bind. Taps and long presses on a row go to the
 * caller's listener with the click type, the item, its position and the touched view.
 */
package top.taltarix.engrave.ui.user.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R
import top.taltarix.engrave.ui.user.tools.UserPrivateImage
import top.taltarix.hxlib.RecyclerViewAllListenerClickType

class UserPrivateImageAdapter(
    val datas: ArrayList<UserPrivateImage>,
    val listener: (type: RecyclerViewAllListenerClickType, item: UserPrivateImage, position: Int, v: View) -> Unit,
) : RecyclerView.Adapter<UserPrivateImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPrivateImageViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_user_private_image_item, parent, false)
        return UserPrivateImageViewHolder(v)
    }

    /**
     * Listeners are reattached on every bind, so a recycled row reports the item and position it
     * was last bound to.
     */
    override fun onBindViewHolder(holder: UserPrivateImageViewHolder, position: Int) {
        val item = datas[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            listener(RecyclerViewAllListenerClickType.click, item, position, it)
        }
        holder.itemView.setOnLongClickListener {
            listener(RecyclerViewAllListenerClickType.longClick, item, position, it)
            // Returning true marks the long press as handled, so no plain click follows it.
            return@setOnLongClickListener true
        }
    }

    override fun getItemCount(): Int {
        // The count reads datas directly, so callers that change the list must notify the adapter.
        return datas.size
    }
}
