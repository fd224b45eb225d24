/*
 * Shows popup menus anchored to a view: either a platform PopupMenu built from a menu resource or
 * a MaterialOptionMenu built from bean entries. Only the MaterialOptionMenu is kept in popupMenu,
 * so setSize can resize it.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import razerdp.basepopup.BasePopupWindow

object RecyclerViewPopupMenu {

    private var popupMenu: MaterialOptionMenu?= null

    fun showMenu(context: Context, anchorView: View,@MenuRes menu: Int,onMenuItemClickListener: PopupMenu.OnMenuItemClickListener){
        PopupMenu(context,anchorView,Gravity.CENTER).apply {
            inflate(menu)
            setOnMenuItemClickListener(onMenuItemClickListener)
        }.let {
            it.show()
        }
    }

    /**
     * Affects only the most recently shown MaterialOptionMenu and does nothing before the first
     * one is shown; the height is left unchanged when null.
     */
    fun setSize(width:Int,height:Int? = null){
        popupMenu?.width = width
        height?.apply {
            popupMenu?.height = this
        }
    }

    fun showMenu(context: Context, anchorView: View,entries: List<MaterialOptionMenuBean>,onMenuItemClickListener: OnItemClickListener){


        MaterialOptionMenu(context).apply {
            popupMenu = this
            setEntires(entries)
            onItemClickListener = onMenuItemClickListener
            setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,Gravity.CENTER)
            showPopupWindow(anchorView)
        }
    }
}
