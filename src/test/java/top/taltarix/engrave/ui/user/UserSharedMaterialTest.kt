package top.taltarix.engrave.ui.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.material.MaterialRun
import top.taltarix.hxlib.CateSpinnerView
import top.taltarix.hxlib.clickText

/** The seed account's shared images and PLTs, from the user centre's "My data", and the audit-state filter. */
@RunWith(RobolectricTestRunner::class)
class UserSharedMaterialTest {

    /** Opens [entry]'s shared page: the seeded approved [title] is listed; "In review" leaves none of it. */
    private fun sharedListNarrows(entry: Int, title: String) {
        AppRun.backend
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuUserInfo)
        main.findViewById<View>(entry).performClick()
        assertTrue(AppRun.idleUntil { main.findViewById<ViewPager2>(R.id.pager) != null })
        main.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        val page = UserRun.page(main, 1)
        fun list() = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 1 })
        assertEquals(title, UserRun.layout(list()).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textViewCreateTime).text)
        MaterialRun.settle(page)
        val cate = page.requireView().findViewById<CateSpinnerView>(R.id.cateView)
        cate.findViewById<View>(top.taltarix.hxlib.R.id.textViewMore).performClick()
        clickText(cate.moreView.composeView, main.getString(R.string.auditing))
        clickText(cate.moreView.composeView, main.getString(top.taltarix.hxlib.R.string.complete))
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 0 })
    }

    @Test
    fun sharedImagesListTheSeedImageAndTheAuditFilterNarrows() = sharedListNarrows(R.id.linearPrivate, "橙色方块")

    @Test
    fun sharedPltsListTheSeedPltAndTheAuditFilterNarrows() = sharedListNarrows(R.id.linearShared, "三角形")
}
