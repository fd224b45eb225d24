package top.taltarix.engrave.ui.user.plt

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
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
}
