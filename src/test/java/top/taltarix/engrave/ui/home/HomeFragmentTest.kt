/*
 * Checks the home screen on a logged-in start. The banner loads two entries from the backend, and
 * a tap on its current page starts an activity with that banner's link. Each cell of the home grid
 * either starts an outside activity (the picker at cell 0, the camera at cell 6 once the camera
 * permission is granted) or navigates to its screen. The loop pops each of those screens again so
 * that the next cell is tapped from home.
 */
package top.taltarix.engrave.ui.home

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.GridView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.Banner as BannerData

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun gridEntriesOpenTheirScreensAndTheBannerShowsTheServersBanners() {
        val main = AppRun.startLoggedIn()
        val banner = main.findViewById<Banner<BannerData, *>>(R.id.banner)
        // realCount is the size of the banner's data, so the wait ends once both server entries
        // are bound.
        AppRun.idleUntil { banner.adapter.realCount == 2 }
        assertEquals("New materials", (banner.adapter.getData(0) as BannerData).en_title)
        // ViewPager2 holds its pages in an inner RecyclerView as its first child, so the current
        // page's view is found through that.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView.performClick()
        assertEquals("https://example.com/new-materials", shadowOf(main).nextStartedActivity.dataString)

        val grid = main.findViewById<GridView>(R.id.gridView)
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        assertEquals(Intent.ACTION_PICK, shadowOf(main).nextStartedActivity.action)
        shadowOf(AppRun.app).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission is granted just before this tap, and the looper is idled so that
        // the capture intent is started before it is checked.
        grid.performItemClick(grid.getChildAt(6), 6, 6)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).nextStartedActivity.action)

        val screens = mapOf(1 to R.id.imageFragment, 2 to R.id.localPltFragment, 3 to R.id.pltFragment,
            4 to R.id.navigation_text, 5 to R.id.navigation_palette, 7 to R.id.AIImageFragment)
        for ((position, screen) in screens) {
            // The grid is looked up again each round so that the view used is the one in place
            // after the last pop.
            main.findViewById<GridView>(R.id.gridView).let { it.performItemClick(it.getChildAt(position), position, 0) }
            assertEquals(screen, AppRun.destination(main))
            // Popping back and idling returns to home before the next cell is tapped.
            main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
