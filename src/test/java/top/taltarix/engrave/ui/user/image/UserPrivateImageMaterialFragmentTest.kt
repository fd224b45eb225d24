/*
 * Tests a new account's private images. add posts a record straight to the server with seed image
 * paths. The delete test removes the top row through its menu and confirms it. The add test
 * uploads a gallery pick through the add screen, and retitle edits the single row's title and,
 * optionally, its keyword. Each result is read back from the server with userPrivateImages and,
 * where relevant, from the list itself.
 */
package top.taltarix.engrave.ui.user.image

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.FdImageDecoder
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.tool.FormatterUtils
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.user.UserRun
import top.taltarix.engrave.ui.user.tools.UserPrivateImage

/** A new account's private images from the user centre's "My data": add, edit, delete. */
@RunWith(RobolectricTestRunner::class)
class UserPrivateImageMaterialFragmentTest {

    /** Adds a private image through the app's own request, as the add screen sends it. */
    private fun add(title: String) = AppRun.await(RxHttp.postForm(Url.URL_ADD_PRIVATE_IMAGE_MATERIAL).add("cid", 2)
        .add("image", "/uploads/seed/image-1.png").add("thumb", "/uploads/seed/image-1-thumb.png").add("title", title)
        .add("size", 10).add("resolution", "64x64").toParser(object : ResponseParser<String>() {}))

    @Test
    fun deletingARowRemovesThatRow() {
        val main = UserRun.centreOfNew("collector")
        // Older goes in first and Newer second; deleting row 0 must leave Older, so the list shows
        // Newer at the top.
        add("Older")
        add("Newer")
        main.findViewById<View>(R.id.linearPrivate).performClick()
        fun list() = UserRun.page(main, 0).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 2 })
        // Menu entry 1 of row 0 is the delete action, whose confirm dialog is answered next.
        UserRun.menu(list(), 0, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 1 })
        // Read from the server, so the deletion is checked beyond the adapter's count.
        val left = AppRun.await(Request.userPrivateImages(1, 0, "", "createtime", "")).list
        assertEquals(listOf("Older"), left.map { it.title })
        // the row's time label shows when the image was made
        assertEquals(FormatterUtils.formatDate(left[0].createtime), UserRun.layout(list()).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textViewCreateTime).text)
    }

    /**
     * The FdImageDecoder shadow applies to this test alone.
     */
    @Test
    @Config(shadows = [FdImageDecoder::class])
    fun aPickedPictureIsUploadedWithItsThumbnailAndAdded() {
        val main = UserRun.centreOfNew("photographer")
        main.findViewById<View>(R.id.linearPrivate).performClick()
        // Waits for the list page to exist before the add button is tapped.
        UserRun.page(main, 0)
        main.findViewById<View>(R.id.addMaterial).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.addPrivateImageMaterialFragment })
        // Done once the add screen holds a destination URL for the uploaded picture; UserRun.pick
        // allows up to 30 seconds.
        UserRun.pick(main, R.id.buttonGallery, UserRun.seed(main, "image-1.png")) { (UserRun.screen(main) as AddPrivateImageMaterialFragment).desImageUrl != null }
        UserRun.type(main.window.decorView, R.id.editTextTitle, "Tile")
        main.findViewById<View>(R.id.submit).performClick()
        // Submitting must return to the image list; up to 30 seconds are allowed for the uploads.
        assertTrue(AppRun.idleUntil(30_000) { AppRun.destination(main) == R.id.userImageMaterialFragment })
        val added = AppRun.await(Request.userPrivateImages(1, 0, "", "createtime", "")).list.single()
        assertEquals("Tile", added.title)
        // Both the image and its thumbnail must carry upload paths, not the seed paths that add
        // uses.
        assertTrue(added.image.startsWith("/uploads/image/") && added.thumb.startsWith("/uploads/image/thumb/"))
    }

    /** A new account [name] adds "Tile" and retitles it "Mosaic" from the list's menu, with [edit] done; the server's record. */
    private fun retitle(name: String, edit: (SingleMainActivity) -> Unit = {}): UserPrivateImage {
        val main = UserRun.centreOfNew(name)
        add("Tile")
        main.findViewById<View>(R.id.linearPrivate).performClick()
        fun list() = UserRun.page(main, 0).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 1 })
        // The title field must show Tile before it is replaced; edit runs between typing the new
        // title and submitting.
        UserRun.retitle(main, ::list, "Tile", "Mosaic", R.id.userImageMaterialFragment) { edit(main) }
        // single fails unless the edit left exactly one record on the server.
        return AppRun.await(Request.userPrivateImages(1, 0, "", "createtime", "")).list.single()
    }

    @Test
    fun anEditedTitleIsSavedOnTheServer() = assertEquals("Mosaic", retitle("retitler").title)

    @Test
    fun anEditedKeywordIsSavedOnTheServer() =
        assertEquals("tiles", retitle("tagger") { UserRun.type(it.window.decorView, R.id.editTextKeyword, "tiles") }.keyword)
}
