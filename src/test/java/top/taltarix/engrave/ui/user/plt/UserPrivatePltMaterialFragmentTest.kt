package top.taltarix.engrave.ui.user.plt

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.ui.user.UserRun

@RunWith(RobolectricTestRunner::class)
class UserPrivatePltMaterialFragmentTest {

    @Test
    fun aPickedPltIsUploadedWithItsPreviewAndAdded() {
        val main = UserRun.centreOfNew("plotter")
        main.findViewById<View>(R.id.linearShared).performClick()
        UserRun.page(main, 0)
        main.findViewById<View>(R.id.addMaterial).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.addPrivatePltMaterialFragment })
        UserRun.pick(main, R.id.buttonPlt, UserRun.seed(main, "square.plt")) { (UserRun.screen(main) as AddPrivatePltMaterialFragment).previewImagePath != null }
        UserRun.type(main.window.decorView, R.id.editTextTitle, "Square")
        main.findViewById<View>(R.id.submit).performClick()
        assertTrue(AppRun.idleUntil(30_000) { AppRun.destination(main) == R.id.userPltMaterialFragment })
        val added = AppRun.await(Request.userPrivatePlts(1, 0, "", "createtime", "")).list.single()
        assertEquals("Square", added.title)
        assertTrue(added.plt.startsWith("/uploads/plt/") && added.thumb.startsWith("/uploads/thumb/"))
    }

    @Test
    fun anEditedTitleIsSavedOnTheServer() {
        val main = UserRun.centreOfNew("reviser")
        AppRun.await(RxHttp.postForm(Url.URL_ADD_PRIVATE_PLT_MATERIAL).add("cid", 2).add("plt", "/uploads/seed/square.plt")
            .add("thumb", "/uploads/seed/square-thumb.png").add("title", "Square").add("size", 181).toParser(object : ResponseParser<String>() {}))
        main.findViewById<View>(R.id.linearShared).performClick()
        fun list() = UserRun.page(main, 0).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(AppRun.idleUntil { list().adapter?.itemCount == 1 })
        UserRun.menu(list(), 0, 0)
        assertTrue(AppRun.idleUntil { main.findViewById<EditText>(R.id.editTextTitle)?.text?.toString() == "Square" })
        UserRun.type(main.window.decorView, R.id.editTextTitle, "Frame")
        main.findViewById<View>(R.id.submit).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.userPltMaterialFragment })
        assertEquals("Frame", AppRun.await(Request.userPrivatePlts(1, 0, "", "createtime", "")).list.single().title)
    }
}
