/*
 * Drives closing an account end to end. A fresh account opens the user centre, enters its password
 * on the close screen and confirms twice. The test then expects the not-logged-in activity, and a
 * new login with the same name and password must fail.
 */
package top.taltarix.engrave.ui.user

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity

@RunWith(RobolectricTestRunner::class)
class CloseAccountFragmentTest {

    @Test
    fun closingWithThePasswordEndsTheAccountAndOpensTheLogin() {
        val main = UserRun.centreOfNew("leaver")
        // Row 4 of the user centre's list opens the screen that holds the password field and
        // buttonSure used below.
        UserRun.tapRow(main, 4)
        val root = main.window.decorView
        UserRun.type(root, R.id.password, "secret12")
        root.findViewById<View>(R.id.buttonSure).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The hxlib button appears only after the request has been answered, so the test waits for
        // it before clicking.
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog().findViewById<View>(top.taltarix.hxlib.R.id.button) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(top.taltarix.hxlib.R.id.button).performClick()
        assertTrue(AppRun.follow(main) is NotLoginMainActivity)
        // runCatching turns the expected login error into a failed Result, so isSuccess is false
        // once the account is gone.
        assertEquals(false, runCatching { AppRun.await(Request.login("leaver", "secret12")) }.isSuccess)
    }
}
