/*
 * Exercises the image material lists against the in-process backend store: searching the official
 * list, downloading an official or a shared image into the picture screen, paging, and sorting.
 * Each download test reads the item's use count from the store before the click. It then expects
 * that count to be one higher once the app has navigated to the picture screen. The paging and
 * sorting tests append copies of the first stored image under new ids and remove them in finally,
 * so the shared store is back to three images for the tests that count on it.
 */
package top.taltarix.engrave.ui.material.image

import android.view.View
import java.io.File
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.material.MaterialRun
import top.taltarix.engrave.ui.picture.PictureFragment
import top.taltarix.hxlib.clickText

@RunWith(RobolectricTestRunner::class)
class ImageFragmentTest {

    @Test
    fun officialImagesSearchAndAFreeOneDownloadsIntoThePictureScreen() {
        val store = AppRun.backend.store
        val main = AppRun.startLoggedIn()
        val official = MaterialRun.list<OfficialImageFragment>(main, 1, 0)
        assertEquals(3, official.datas.size)
        official.binding.searchView.setQuery("cat", true)
        // The query is submitted, so the list reloads; idleUntil polls until only id 1 is left.
        assertTrue(AppRun.idleUntil { official.datas.map { it.id } == listOf(1) })
        val before = MaterialRun.useCount(store.officialImages, 1)
        MaterialRun.detail(official, 0).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pictureFragment })
        assertEquals(before + 1, MaterialRun.useCount(store.officialImages, 1))
        val picture = MaterialRun.screen<PictureFragment>(main).requireArguments().getString("picture")!!
        // The picture argument is a path to the downloaded file, checked by its exact byte length.
        assertEquals(562, File(picture).length())
    }

    @Test
    fun sharedImagesDownloadIntoThePictureScreen() {
        val store = AppRun.backend.store
        val main = AppRun.startLoggedIn()
        val shared = MaterialRun.list<UserImageFragment>(main, 1, 1)
        assertEquals(listOf(1), shared.datas.map { it.id })
        val before = MaterialRun.useCount(store.sharedImages, 1)
        MaterialRun.detail(shared, 0).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pictureFragment })
        assertEquals(before + 1, MaterialRun.useCount(store.sharedImages, 1))
    }

    @Test
    fun officialImagesLoadTheNextPageAndRefreshBackToTheFirst() {
        val images = AppRun.backend.store.officialImages
        // Ids 4 to 23 add 20 copies to the three stored images, 23 in all.
        val extra = (4..23).map { id -> images[0].deepCopy().apply { addProperty("id", id) } }
        images.addAll(extra)
        try {
            val main = AppRun.startLoggedIn()
            val official = MaterialRun.list<OfficialImageFragment>(main, 1, 0)
            // The first page holds 20 items. Loading more adds the remaining 3 for 23, and a
            // refresh drops back to the first page of 20.
            assertEquals(20, official.datas.size)
            official.binding.smartRefreshLayout.autoLoadMore()
            assertTrue(AppRun.idleUntil { official.datas.size == 23 })
            MaterialRun.settle(official)
            official.binding.smartRefreshLayout.autoRefresh()
            assertTrue(AppRun.idleUntil { official.datas.size == 20 })
        } finally {
            images.removeAll(extra)
        }
    }

    @Test
    fun officialImagesSortByDownloadsWithinThisWeek() {
        val images = AppRun.backend.store.officialImages
        val now = Instant.now().epochSecond
        // Both copies are created now, so both count as this week: id 4 with 50 uses and id 5 with
        // 1.
        val fresh = listOf(50L, 1L).mapIndexed { i, uses ->
            images[0].deepCopy().apply { addProperty("id", 4 + i); addProperty("use_count", uses); addProperty("createtime", now) }
        }
        images.addAll(fresh)
        try {
            val main = AppRun.startLoggedIn()
            val official = MaterialRun.list<OfficialImageFragment>(main, 1, 0)
            // Unsorted, the list arrives with the highest id first.
            assertEquals(listOf(5, 4, 3, 2, 1), official.datas.map { it.id })
            val cate = official.binding.cateView
            cate.findViewById<View>(top.taltarix.hxlib.R.id.textViewMore).performClick()
            // The options panel is a Compose view, so choices are clicked by their text. Sorting
            // by downloads within this week keeps only the two new copies, with id 4 (50 uses)
            // ahead of id 5 (1 use).
            listOf("Downloads", "This week", "Done").forEach { clickText(cate.moreView.composeView, it) }
            assertTrue(AppRun.idleUntil { official.datas.map { it.id } == listOf(4, 5) })
        } finally {
            images.removeAll(fresh)
        }
    }
}
