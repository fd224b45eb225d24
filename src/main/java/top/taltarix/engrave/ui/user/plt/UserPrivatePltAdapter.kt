/*
 * Binds a list of private PLT items to rows inflated from the private item layout. Both tap and
 * long press go to one listener, which gets the click type, the item, its position and the row
 * view.
 */
package top.taltarix.engrave.ui.user.plt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.user.tools.UserPrivatePlt
import top.taltarix.hxlib.RecyclerViewAllListenerClickType

// 私有PLT列表
class UserPrivatePltAdapter(
    val datas: ArrayList<UserPrivatePlt>,
    var listener: (type: RecyclerViewAllListenerClickType, data: UserPrivatePlt, position: Int, itemView: View) -> Unit
) :
    RecyclerView.Adapter<UserPrivatePltViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPrivatePltViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.layout_user_private_plt_item, parent, false)
        return UserPrivatePltViewHolder(view)
    }

    /**
     * Listeners are set again on every bind, so each captures this item and its position at bind
     * time.
     */
    override fun onBindViewHolder(holder: UserPrivatePltViewHolder, position: Int) {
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
            // Returning true consumes the long press, so a plain click does not fire as well.
            return@setOnLongClickListener true
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }
}
