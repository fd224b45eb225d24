package top.taltarix.engrave.ui.user

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.hxlib.clickText

/**
 * The gender row's dialog. The nickname and age dialogs focus a text field whose blinking cursor keeps Robolectric's
 * main looper from ever going idle, so they are not driven here.
 */
@RunWith(RobolectricTestRunner::class)
class UserDetailFragmentTest {

    @Test
    fun aPickedGenderIsSavedOnTheServer() {
        val main = UserRun.centreOfNew("editor")
        UserRun.tapRow(main, 0)
        clickText(UserRun.screen(main).requireView(), main.getString(R.string.sex))
        clickText(UserRun.composeIn(ShadowDialog.getLatestDialog().window!!.decorView)!!, "女")
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.sexUpdateSuccess) })
        assertEquals(1, AppRun.await(Request.login("editor", "secret12")).gender)
    }
}
