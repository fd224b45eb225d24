/*
 * Resets a fresh account's password through an e-mail code from the user centre. The test checks
 * that the app returns home, that the code's countdown raised nothing, and that the new password
 * logs in. After each test the RxJava plugin hooks are cleared so they don't carry into later
 * tests.
 */
package top.taltarix.engrave.ui.user

import android.view.View
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request

@RunWith(RobolectricTestRunner::class)
class ResetPasswordFragmentTest {

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun resetByEmailCodeSetsTheNewPasswordAndLogsOut() {
        val main = UserRun.centreOfNew("forgetter")
        UserRun.tapRow(main, 2)
        // pass advances the Rx clock by the given seconds and returns the throwables raised while
        // that time passes.
        val pass = AppRun.rxClock()
        val root = main.window.decorView
        root.findViewById<View>(R.id.buttonSendCode).performClick()
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.codeSendSuccess) })
        // The code is read back from the backend for the e-mail that centreOfNew registered for
        // this account.
        UserRun.type(root, R.id.editTextVerificationCode, AppRun.backend.lastCode("forgetter@example.com")!!)
        UserRun.type(root, R.id.editTextPassword, "renewed9")
        UserRun.type(root, R.id.editTextRepetPassword, "renewed9")
        root.findViewById<View>(R.id.buttonReg).performClick()
        // Returning to home after submit is the sign that the reset succeeded and the user was
        // logged out.
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.navigation_home })
        assertEquals(listOf<Throwable>(), pass(61)) // the code's countdown ended with its screen
        assertEquals("forgetter", AppRun.await(Request.login("forgetter", "renewed9")).username)
    }
}
