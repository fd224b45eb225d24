/*
 * Adds spacing to a two-column grid: items in the right column get a left gap, and every row after
 * the first gets a top gap.
 */
package top.taltarix.engrave.tool

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridRecyclerViewDecoration(
    var left: Int = 30,
    var top: Int = 30
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildLayoutPosition(view)
        val lastPosition = itemPosition + 1


        // Position 3 gives lastPosition 4, so odd positions, which form the second column, get the
        // left offset.
        if (lastPosition % 2 == 0)
            outRect.left = left


        if (itemPosition < 2) {
            outRect.top = 0
        } else {
            outRect.top = top
        }


    }
}
