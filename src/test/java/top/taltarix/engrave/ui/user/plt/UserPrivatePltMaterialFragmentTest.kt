/*
 * Drives the plot-material screens end to end under Robolectric. Each test starts with a new
 * account from UserRun.centreOfNew and opens the shared screen, where pager tab 0 holds private
 * PLTs and tab 1 shared ones. It then fills or edits a form and finally asks the backend, through
 * Request or AppRun.backend.store, whether the upload or edit arrived. Uploads finish
 * asynchronously, so every step waits by polling AppRun.idleUntil on the navigation destination or
 * on a fragment field. editTitle seeds one PLT straight over RxHttp and then hands the edit to
 * UserRun.retitle.
 */
package top.taltarix.engrave.ui.user.plt

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.FdImageDecoder
import top.taltarix.engrave.R
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.user.UserRun
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserPrivatePltMaterialFragmentTest {

    @Test
    fun aPickedPltIsUploadedWithItsPreviewAndAdded() {
        val main = UserRun.centreOfNew("plotter")
        main.findViewById<View>(R.id.linearShared).performClick()
        UserRun.page(main, 0)
        main.findViewById<View>(R.id.addMaterial).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.addPrivatePltMaterialFragment })
        // The trailing condition checks that the form has produced a preview image path from the
        // picked file before the title is typed and the form is submitted.
        UserRun.pick(main, R.id.buttonPlt, UserRun.seed(main, "square.plt")) { (UserRun.screen(main) as AddPrivatePltMaterialFragment).previewImagePath != null }
        UserRun.type(main.window.decorView, R.id.editTextTitle, "Square")
        main.findViewById<View>(R.id.submit).performClick()
        // Submitting uploads both the plt and its preview before the list screen returns, so this
        // wait has an explicit 30_000 limit.
        assertTrue(AppRun.idleUntil(30_000) { AppRun.destination(main) == R.id.userPltMaterialFragment })
        // The account is new, so single() also proves that exactly one private PLT was created by
        // the submit.
        val added = AppRun.await(Request.userPrivatePlts(1, 0, "", "createtime", "")).list.single()
        assertEquals("Square", added.title)
        // Both stored paths lie under the upload folders, which shows that the server received the
        // plt file and its thumbnail as two separate uploads.
        assertTrue(added.plt.startsWith("/uploads/plt/") && added.thumb.startsWith("/uploads/thumb/"))
    }

    @Test
    @Config(shadows = [FdImageDecoder::class])
    fun aNewSharedPltIsUploadedWithItsPickedThumbnail() {
        val main = UserRun.centreOfNew("thumbsharer")
        main.findViewById<View>(R.id.linearShared).performClick()
        // The pager exists only once the shared screen has been built, so the test waits for it
        // before switching to the shared tab.
        assertTrue(AppRun.idleUntil { main.findViewById<ViewPager2>(R.id.pager) != null })
        main.findViewById<ViewPager2>(R.id.pager).currentItem = 1
        UserRun.page(main, 1)
        main.findViewById<View>(R.id.addMaterial).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.addSharedPltMaterialFragment })
        fun screen() = UserRun.screen(main) as AddSharedPltMaterialFragment
        UserRun.pick(main, R.id.buttonPlt, UserRun.seed(main, "square.plt")) { screen().previewImagePath != null }
        // a picture within 500x500, which scaleCompressImage leaves as it is
        val picked = UserRun.seed(main, "image-1.png")
        // A gallery pick is complete once the form holds desImageUrl, the picture that will be
        // sent as the thumbnail.
        UserRun.pick(main, R.id.buttonGallery, picked) { screen().desImageUrl != null }
        UserRun.type(main.window.decorView, R.id.editTextTitle, "Square")
        main.findViewById<View>(R.id.submit).performClick()
        assertTrue(AppRun.idleUntil(30_000) { AppRun.destination(main) == R.id.userPltMaterialFragment })
        // A newly added shared PLT is listed under the audit state, not among the approved ones.
        val added = AppRun.await(Request.userSharedPlts(1, 0, "", "createtime", "", UserSharedPltMaterialFragment.State.audit)).list.single()
        // Byte equality shows that the picked picture itself became the thumbnail, rather than the
        // preview rendered from the plt.
        assertArrayEquals(picked.readBytes(), AppRun.backend.store.fileOf(added.thumb)!!.readBytes())
    }

    /** A new account [name] adds a PLT through [addUrl]; its title is edited from the menu of tab [tab]'s row, with [edit] done. */
    private fun editTitle(name: String, addUrl: String, tab: Int, edit: (SingleMainActivity) -> Unit = {}) {
        val main = UserRun.centreOfNew(name)
        // Adds the PLT by posting the form directly with seeded file paths, so only the edit goes
        // through the UI; the empty object expression gives the parser its generic String type.
        AppRun.await(RxHttp.postForm(addUrl).add("cid", 2).add("plt", "/uploads/seed/square.plt")
            .add("thumb", "/uploads/seed/square-thumb.png").add("title", "Square").add("size", 181).toParser(object : ResponseParser<String>() {}))
        // the shared list shows approved PLTs at first: the backend's audit approves the new one
        if (tab == 1) AppRun.backend.store.sharedPlts.last().addProperty("status", "normal")
        main.findViewById<View>(R.id.linearShared).performClick()
        assertTrue(AppRun.idleUntil { main.findViewById<ViewPager2>(R.id.pager) != null })
        main.findViewById<ViewPager2>(R.id.pager).currentItem = tab
        // A local function, so each poll looks the page and its RecyclerView up again instead of
        // holding on to an earlier view.
        fun list() = UserRun.page(main, tab).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is ready once the single seeded row has been bound.
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 1 })
        // Renames the row from Square to Frame through its menu and expects to return to the list
        // screen; edit runs on the edit form before it is saved.
        UserRun.retitle(main, ::list, "Square", "Frame", R.id.userPltMaterialFragment) { edit(main) }
    }

    @Test
    fun anEditedTitleIsSavedOnTheServer() {
        editTitle("reviser", Url.URL_ADD_PRIVATE_PLT_MATERIAL, 0)
        assertEquals("Frame", AppRun.await(Request.userPrivatePlts(1, 0, "", "createtime", "")).list.single().title)
    }

    @Test
    fun anEditedKeywordIsSavedOnTheServer() {
        editTitle("labeller", Url.URL_ADD_PRIVATE_PLT_MATERIAL, 0) { UserRun.type(it.window.decorView, R.id.editTextKeyword, "frames") }
        assertEquals("frames", AppRun.await(Request.userPrivatePlts(1, 0, "", "createtime", "")).list.single().keyword)
    }

    @Test
    fun anEditedSharedPltTitleAndPickedThumbnailAreSavedOnTheServer() {
        // lateinit because the file is assigned inside the edit lambda, which only runs while
        // editTitle is executing.
        lateinit var picked: File
        // a picture within 500x500, which scaleCompressImage leaves as it is
        editTitle("resharer", Url.URL_ADD_SHARED_PLT_MATERIAL, 1) { main ->
            picked = UserRun.seed(main, "image-1.png")
            UserRun.pick(main, R.id.buttonGallery, picked) { (UserRun.screen(main) as EditSharedPltMaterialFragment).previewImagePath != null }
        }
        // The row was marked normal before the edit, yet it is queried in the audit state: after
        // the edit it is expected to be back under audit.
        val mine = AppRun.await(Request.userSharedPlts(1, 0, "", "createtime", "", UserSharedPltMaterialFragment.State.audit)).list
        assertEquals("Frame", mine.single().title)
        assertArrayEquals(picked.readBytes(), AppRun.backend.store.fileOf(mine.single().thumb)!!.readBytes())
    }
}
