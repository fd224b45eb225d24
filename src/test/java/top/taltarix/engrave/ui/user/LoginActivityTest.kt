/*
 * Checks the login, e-mail registration and mobile registration activities against the test
 * backend. Each activity is built directly by Robolectric through open, which also accepts consent
 * and ticks the agreement box. Success is judged by the activity finishing and by the user held in
 * the app's view model or returned by a fresh login request. The mobile cases share
 * setPasswordSheet, which sends an SMS code, reads it back from the backend, submits it and stops
 * once the set-password sheet shows.
 */
package top.taltarix.engrave.ui.user

import android.view.View
import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.view.CustomBottomSheetDialog
import android.app.Activity

/** The account activities, each started as an Intent names it (nothing in the app starts LoginActivity). */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Set by each open call, so a test can later recreate the same activity it built.
     */
    private lateinit var controller: ActivityController<*>

    private fun <T : Activity> open(cls: Class<T>): T {
        // Read only for the side effects of touching it, before consent is given and before the
        // activity is built.
        AppRun.backend
        AppRun.agreeConsent()
        // The agreement box is ticked right after setup, so every test starts with the agreement
        // accepted before it taps anything.
        return Robolectric.buildActivity(cls).also { controller = it }.setup().get().also { it.findViewById<CheckBox>(R.id.checkboxAgreement).isChecked = true }
    }

    /**
     * Null while nobody is logged in, which makes the username assertions fail rather than throw.
     */
    private fun user() = AppRun.app.viewModel.user.value?.user

    @Test
    fun loginSavesTheUserAndCloses() {
        val login = open(LoginActivity::class.java)
        UserRun.type(login.window.decorView, R.id.editTextUsername, "maker")
        UserRun.type(login.window.decorView, R.id.editTextPassword, "maker123")
        login.findViewById<View>(R.id.buttonLogin).performClick()
        assertTrue(AppRun.idleUntil { login.isFinishing })
        assertEquals("maker", user()?.username)
    }

    @Test
    fun registrationReachesTheServerAndSignsIn() {
        val reg = open(RegActivity::class.java)
        UserRun.type(reg.window.decorView, R.id.editTextUsername, "newcomer")
        UserRun.type(reg.window.decorView, R.id.editTextEmail, "newcomer@example.com")
        UserRun.type(reg.window.decorView, R.id.editTextPassword, "fresh123")
        reg.findViewById<View>(R.id.buttonReg).performClick()
        // Finishing alone does not prove registration, so the stored user and a separate login
        // below are both checked.
        assertTrue(AppRun.idleUntil { reg.isFinishing })
        assertEquals("newcomer", user()?.username)
        // The e-mail returned by a new login shows that the registration, not just the local
        // sign-in, reached the server.
        assertEquals("newcomer@example.com", AppRun.await(Request.login("newcomer", "fresh123")).email)
    }

    /** Registers [mobile] by its SMS code, up to the set-password sheet. */
    private fun setPasswordSheet(mobile: String): Pair<MobileRegActivity, CustomBottomSheetDialog> {
        val reg = open(MobileRegActivity::class.java)
        UserRun.type(reg.window.decorView, R.id.editTextMobile, mobile)
        reg.findViewById<View>(R.id.buttonSendCode).performClick()
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "发送验证码成功" })
        // The code is read from the backend's record for this mobile number; the !! fails the test
        // if no code was sent.
        UserRun.type(reg.window.decorView, R.id.editTextVerificationCode, AppRun.backend.lastCode(mobile)!!)
        reg.findViewById<View>(R.id.buttonReg).performClick()
        // The as? cast and the isShowing check let the wait return false, instead of throwing,
        // while the sheet is still being added.
        assertTrue(AppRun.idleUntil { (reg.supportFragmentManager.findFragmentByTag("setPassword") as? CustomBottomSheetDialog)?.dialog?.isShowing == true })
        return reg to reg.supportFragmentManager.findFragmentByTag("setPassword") as CustomBottomSheetDialog
    }

    @Test
    fun mobileRegistrationByCodeSetsThePassword() {
        val (reg, sheet) = setPasswordSheet("13912345679")
        UserRun.type(sheet.dialog!!.window!!.decorView, R.id.editTextPassword, "mobile123")
        UserRun.type(sheet.dialog!!.window!!.decorView, R.id.editTextRepetPassword, "mobile123")
        sheet.findViewById<View>(R.id.buttonReg).performClick()
        assertTrue(AppRun.idleUntil { reg.isFinishing })
        // Logging in by mobile number with the new password proves the sheet's password was saved
        // for that number.
        assertEquals("13912345679", AppRun.await(Request.login("13912345679", "mobile123")).mobile)
    }

    @Test
    fun theSetPasswordSheetRefusesEmptyFieldsAndSetsNone() {
        val (reg, sheet) = setPasswordSheet("13912345670")
        sheet.findViewById<View>(R.id.buttonReg).performClick()
        // Submitting with both fields empty must raise the format toast shown here and leave the
        // sheet and the activity open.
        assertEquals("密码格式错误,必须字母开头,20位以内", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.dialog!!.isShowing && !reg.isFinishing)
        // single fails unless exactly one stored user has this mobile number; its password must
        // still equal the value that registration by code left, so the refused sheet saved
        // nothing.
        assertEquals("", AppRun.backend.store.users.single { it["mobile"].asString == "13912345670" }["password"].asString)
    }

    @Test
    fun theSetPasswordSheetComesBackAfterItsActivityRestarts() {
        setPasswordSheet("13912345671")
        // recreate destroys and rebuilds the activity; the sheet is then looked up by tag in the
        // new activity's fragment manager, so the test passes only if that manager restored it.
        controller.recreate()
        val sheet = (controller.get() as MobileRegActivity).supportFragmentManager.findFragmentByTag("setPassword") as CustomBottomSheetDialog
        assertTrue(AppRun.idleUntil { sheet.dialog?.isShowing == true })
        // A found button shows the restored sheet has its content again, not just an empty dialog.
        assertTrue(sheet.findViewById<View>(R.id.buttonReg) != null)
    }
}
