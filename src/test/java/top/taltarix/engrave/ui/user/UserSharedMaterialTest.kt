/*
 * Covers the seed account's shared images and PLTs, reached from the user centre by linearPrivate
 * and linearShared. sharedPage switches the pager to tab 1, waits for the one seeded row, lays the
 * list out and lets MaterialRun settle it. The list tests check the row's formatted time and that
 * the auditing filter empties the list. The download tests open the row's detail and check the
 * file's path and byte length. They also check that the file was handed to the next screen's
 * arguments.
 */
package top.taltarix.engrave.ui.user

import android.view.View
import java.io.File
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.GlFreeGPUImage
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.material.MaterialRun
import top.taltarix.hxlib.CateSpinnerView
import top.taltarix.hxlib.clickText

/** The seed account's shared images and PLTs, from the user centre's "My data": the audit-state filter, the downloads. */
@RunWith(RobolectricTestRunner::class)
class UserSharedMaterialTest {

    /** From the start, logged in as the seed account, to [entry]'s shared page, once it lists its one seeded row. */
    private fun sharedPage(entry: Int): Pair<SingleMainActivity, Fragment> {
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuUserInfo)
        main.findViewById<View>(entry).performClick()
        assertTrue(AppRun.idleUntil { main.findViewById<ViewPager2>(R.id.pager) != null })
        // Tab 1 holds the shared list; UserRun.page then waits for the fragment tagged f1.
        main.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        val page = UserRun.page(main, 1)
        // Exactly one row, the seeded one, must be listed before layout goes on.
        assertTrue(AppRun.idleUntil { page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 1 })
        // Layout gives row 0 a view holder for the later lookups and detail clicks.
        UserRun.layout(page.requireView().findViewById(R.id.recyclerView))
        MaterialRun.settle(page)
        return main to page
    }

    /** Opens [entry]'s shared page: the seeded approved row is listed with its time; "In review" leaves none of it. */
    private fun sharedListNarrows(entry: Int) {
        val (main, page) = sharedPage(entry)
        fun list() = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the seed's createtime, 2024-03-01 in UTC
        assertEquals(FormatterUtils.formatDate(1709251200), list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textViewCreateTime).text)
        val cate = page.requireView().findViewById<CateSpinnerView>(R.id.cateView)
        cate.findViewById<View>(top.taltarix.hxlib.R.id.textViewMore).performClick()
        // Auditing is picked in the more panel and complete applies it; the approved seed row must
        // then drop out of the list.
        clickText(cate.moreView.composeView, main.getString(R.string.auditing))
        clickText(cate.moreView.composeView, main.getString(top.taltarix.hxlib.R.string.complete))
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 0 })
    }

    @Test
    fun sharedImagesListTheSeedImageAndTheAuditFilterNarrows() = sharedListNarrows(R.id.linearPrivate)

    @Test
    fun sharedPltsListTheSeedPltAndTheAuditFilterNarrows() = sharedListNarrows(R.id.linearShared)

    @Test
    fun aSharedPltIsDownloadedToThePltFolderAndOpensInPltSettings() {
        val (main, page) = sharedPage(R.id.linearShared)
        MaterialRun.detail(page, 0).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        val param = UserRun.screen(main).requireArguments().getSerializable("plt") as PltParam
        // The expected path comes from the same ImageTools call with the remote path, so the test
        // follows the app's naming rule rather than a fixed string.
        assertEquals(ImageTools.getDownloadPath(main, "/uploads/seed/triangle.plt", ImageTools.Type.DOWNLOAD_PLT), param.plt)
        // The byte count must match the seeded PLT's size, so a partial or empty download fails
        // here.
        assertEquals(78L, File(param.plt).length())
    }

    @Test
    @Config(shadows = [GlFreeGPUImage::class])
    fun aSharedImageIsDownloadedToTheImageFolderAndOpensInThePictureScreen() {
        val (main, page) = sharedPage(R.id.linearPrivate)
        // Done before the detail click, so the GPU image shadow and this setup are both in place
        // when the picture screen opens.
        AppRun.glEs2(main)
        MaterialRun.detail(page, 0).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pictureFragment })
        val picture = UserRun.screen(main).requireArguments().getString("picture")!!
        assertEquals(ImageTools.getDownloadPath(main, "/uploads/seed/shared-image-1.png", ImageTools.Type.DOWNLOAD_IMAGE), picture)
        // As with the PLT, the file length catches a partial download.
        assertEquals(298L, File(picture).length())
    }
}
