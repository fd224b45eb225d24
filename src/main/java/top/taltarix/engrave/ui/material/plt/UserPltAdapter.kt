/*
 * Feeds a RecyclerView from an in-memory list of the user's own plt entries. Each row inflates the
 * user item layout and is filled by UserPltViewHolder. Taps report the item and its position to
 * the listener.
 */
package top.taltarix.engrave.ui.material.plt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.UserPlt

class UserPltAdapter(
    val datas: ArrayList<UserPlt>,
    val listener: (UserPlt, Int) -> Unit
) : RecyclerView.Adapter<UserPltViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserPltViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_user_plt_item, parent, false)
        return UserPltViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserPltViewHolder, position: Int) {
        val item = datas[position]
        holder.bind(item)
        // The listener is replaced on each bind, so a reused row reports its current item and the
        // position it had at bind time.
        holder.itemView.setOnClickListener {
            listener(item, position)
        }
    }

    override fun getItemCount(): Int = datas.size
}
