package top.taltarix.engrave.ui.material

import android.widget.Button
import android.widget.GridView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.junit.Assert.assertTrue
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.view.CustomBottomSheetDialog

/** The material screens as the home grid opens them. */
object MaterialRun {
    fun <T : Fragment> screen(main: SingleMainActivity): T {
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    /** Taps the home grid's [cell] and waits for the screen it opens. */
    fun grid(main: SingleMainActivity, cell: Int, destination: Int) {
        AppRun.glEs2(main) // for the picture screen that image downloads open
        main.findViewById<GridView>(R.id.gridView).let { it.performItemClick(it.getChildAt(cell), cell, 0) }
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == destination })
    }

    /** Opens the images (grid cell 1) or PLTs (3) and returns the list page [tab] once its first page is shown. */
    fun <T : Fragment> list(main: SingleMainActivity, cell: Int, tab: Int): T {
        grid(main, cell, if (cell == 1) R.id.imageFragment else R.id.pltFragment)
        AppRun.idleUntil { main.findViewById<ViewPager2>(R.id.pager) != null }
        main.findViewById<ViewPager2>(R.id.pager).currentItem = tab
        val page = screen<Fragment>(main).childFragmentManager.findFragmentByTag("f$tab")!!
        assertTrue(AppRun.idleUntil { page.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 })
        settle(page)
        @Suppress("UNCHECKED_CAST")
        return page as T
    }

    /** Waits until the list's header or footer has closed after its finish delay: a new filter or pull reloads only then. */
    fun settle(list: Fragment) {
        val refresh = list.requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        assertTrue(AppRun.clockUntil(step = Duration.ofMillis(200)) { refresh.state == RefreshState.None })
    }

    /** Taps row [row] of [list] and returns the print/buy button of the detail sheet that opens. */
    fun detail(list: Fragment, row: Int): Button {
        list.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        AppRun.idleUntil { list.parentFragmentManager.findFragmentByTag("detail") != null }
        return (list.parentFragmentManager.findFragmentByTag("detail") as CustomBottomSheetDialog).findViewById(R.id.buttonPrint)
    }

    fun useCount(records: List<JsonObject>, id: Int) = records.first { it.get("id").asInt == id }.get("use_count").asLong
}
