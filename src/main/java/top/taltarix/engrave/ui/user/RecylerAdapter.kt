/*
 * Lists UserInfoItem name and value pairs in a RecyclerView. An arrow appears only on editable
 * entries, but every row tap, editable or not, goes to the listener with the item and its
 * position.
 */
package top.taltarix.engrave.ui.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import top.taltarix.engrave.R

class RecylerAdapter(var datas: ArrayList<UserInfoItem>, val listener: (UserInfoItem, Int) -> Unit) :
    RecyclerView.Adapter<UserInfoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserInfoViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_recycler_userinfo, parent, false)
        return UserInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserInfoViewHolder, position: Int) {
        // A position at or beyond datas.size leaves the holder unbound, so it keeps whatever text,
        // arrow and click listener it had before.
        if (position < datas.size) {
            val item = datas[position]
            holder.textViewUserInfoName.text = item.name
            holder.textViewUserInfoValue.text = item.value
            if (item.edit) {
                holder.imageViewArrow.visibility = View.VISIBLE
            } else {
                holder.imageViewArrow.visibility = View.GONE
            }

            holder.itemView.setOnClickListener {
                listener(item, position)
            }
        }
    }

    override fun getItemCount() = datas.size
}
