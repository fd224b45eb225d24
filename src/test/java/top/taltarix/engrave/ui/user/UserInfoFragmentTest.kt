/*
 * Drives the user centre: the header fields and navigation to the purchase-record and detail
 * screens. It also checks that the header follows the user after a new sign-in. The last test
 * covers the change-password dialog, which checks that the repeat matches before sending, then
 * logs the user out and goes home.
 */
package top.taltarix.engrave.ui.user

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.ResponseParser

@RunWith(RobolectricTestRunner::class)
class UserInfoFragmentTest {

    @Test
    fun userCentreShowsTheUserAndOpensItsScreens() {
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuUserInfo)
        assertEquals(R.id.nav_userInfoFragment, AppRun.destination(main))
        assertEquals("maker@example.com", main.findViewById<TextView>(R.id.textViewUserInfoAccount).text.toString())
        assertEquals("maker", main.findViewById<TextView>(R.id.textViewUserInfoEmail).text.toString())
        main.findViewById<View>(R.id.linearBuyRecord).performClick()
        assertEquals(R.id.buyRecordFragment, AppRun.destination(main))
        // Back returns to the user centre, so its list can be tapped again.
        main.onBackPressedDispatcher.onBackPressed()
        UserRun.tapRow(main, 0)
        assertEquals(R.id.userDetailFragment, AppRun.destination(main))
    }

    @Test
    fun backFromTheDetailScreenTheHeaderFollowsTheUser() {
        val main = UserRun.centreOfNew("returner")
        UserRun.tapRow(main, 0)
        main.onBackPressedDispatcher.onBackPressed()
        // The wait covers a pop that may finish after the back press, before the header is
        // checked.
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.nav_userInfoFragment })
        // the e-mail changes on the server; the next sign-in stores the user with it
        AppRun.await(RxHttp.postForm(Url.URL_UPDATE_PROFILE).add("type", "email").add("email", "moved@example.com")
            .add("password", "secret12").toParser(object : ResponseParser<String>() {}))
        // Logging in again stores the user with the new e-mail; the header already on screen must
        // show it without being reopened.
        AppRun.login("returner", "secret12")
        assertEquals("moved@example.com", main.findViewById<TextView>(R.id.textViewUserInfoAccount).text.toString())
    }

    @Test
    fun changePasswordChecksTheRulesSendsTheOldOneAndLogsOut() {
        val main = UserRun.centreOfNew("changer")
        UserRun.tapRow(main, 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val root = dialog.window!!.decorView
        UserRun.type(root, R.id.editTextPassword, "secret12")
        UserRun.type(root, R.id.editTextNewPassword, "better34")
        UserRun.type(root, R.id.editTextReNewPassword, "better35")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A repeat that differs from the new password must stop the request and show the mismatch
        // toast.
        assertEquals(main.getString(R.string.newPassowrdRepet), ShadowToast.getTextOfLatestToast())
        // The dialog stays up after that refusal, so the repeat field is corrected in place and
        // submitted again.
        UserRun.type(root, R.id.editTextReNewPassword, "better34")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A successful change logs the user out; only after that is the dialog expected to be
        // closed.
        assertTrue(AppRun.idleUntil { !main.appViewModel.isUserLogin() })
        assertFalse(dialog.isShowing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.navigation_home })
        // Only the new password logs in, proving the change reached the server.
        assertEquals("changer", AppRun.await(Request.login("changer", "better34")).username)
    }
}
