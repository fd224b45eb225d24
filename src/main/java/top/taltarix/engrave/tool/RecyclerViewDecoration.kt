package top.taltarix.engrave.tool

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap above every row of a vertical list but the first. */
class RecyclerViewDecoration(var top: Int = 30) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildLayoutPosition(view) == 0) 0 else top
    }
}
