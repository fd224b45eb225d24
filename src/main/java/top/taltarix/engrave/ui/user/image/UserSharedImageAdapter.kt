/*
 * Shows UserSharedImage entries in a RecyclerView, one inflated row per holder, with binding
 * delegated to UserSharedImageViewHolder. Row taps and long presses go to the caller's listener
 * with the click type, the item, its position and the touched view, so the screen decides what
 * each gesture does.
 */
package top.taltarix.engrave.ui.user.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R
import top.taltarix.engrave.ui.user.tools.UserSharedImage
import top.taltarix.hxlib.RecyclerViewAllListenerClickType

class UserSharedImageAdapter(
    val datas: ArrayList<UserSharedImage>,
    val listener: (type: RecyclerViewAllListenerClickType, item: UserSharedImage, position: Int, v: View) -> Unit,
) : RecyclerView.Adapter<UserSharedImageViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSharedImageViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_user_shared_image_item, parent, false)
        return UserSharedImageViewHolder(v)
    }

    /**
     * Click handlers are set again on each bind, so a reused holder reports only its current item
     * and position.
     */
    override fun onBindViewHolder(holder: UserSharedImageViewHolder, position: Int) {

        val userSharedImage = datas[position]
        holder.bind(userSharedImage)

        holder.itemView.setOnClickListener {
            listener(RecyclerViewAllListenerClickType.click, userSharedImage, position, it)
        }

        holder.itemView.setOnLongClickListener {
            listener(RecyclerViewAllListenerClickType.longClick, userSharedImage, position, it)
            // Consumes the long press, so the row's click handler does not also run.
            return@setOnLongClickListener true
        }

    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
