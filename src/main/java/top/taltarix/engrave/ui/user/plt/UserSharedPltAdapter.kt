/*
 * Binds shared PLT items to rows from the shared item layout. Tap and long press are reported to
 * one listener with the click type, the item, its position and the row view. It mirrors the
 * private adapter.
 */
package top.taltarix.engrave.ui.user.plt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.user.tools.UserSharedPlt
import top.taltarix.hxlib.RecyclerViewAllListenerClickType

class UserSharedPltAdapter(
    val datas: ArrayList<UserSharedPlt>,
    val listener: (RecyclerViewAllListenerClickType, UserSharedPlt, Int, View) -> Unit
) : RecyclerView.Adapter<UserSharedPltViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSharedPltViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_user_shared_plt_item, parent, false)
        return UserSharedPltViewHolder(view)
    }

    /**
     * Handlers are replaced on each bind so they capture the current item and its bind-time
     * position.
     */
    override fun onBindViewHolder(holder: UserSharedPltViewHolder, position: Int) {
        val item = datas[position]
        holder.bind(item)
        holder.itemView.setOnClickListener {
            listener(
                RecyclerViewAllListenerClickType.click,
                item,
                position,
                it
            )
        }
        holder.itemView.setOnLongClickListener {
            listener(
                RecyclerViewAllListenerClickType.longClick,
                item,
                position,
                it
            )
            // Consumes the long press so the click handler is not triggered after it.
            return@setOnLongClickListener true
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
