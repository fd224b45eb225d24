/*
 * Runs the logged-out flows, each from a fresh start: choosing the register screen by the config's
 * regType, password login, username and email registration, mobile code registration, and password
 * retrieval by email code. Screens are driven by typing into fields and clicking views or menu
 * items, then idling the main looper so posted work has run. Destinations are read from the
 * not-login nav host. Code countdowns are checked with the function AppRun.rxClock returns, whose
 * result is expected to be an empty list of throwables. resetRx clears RxJavaPlugins after every
 * test. A flow succeeds when AppRun.follow yields a SingleMainActivity, and any password that was
 * set is then used to log in through Request.login.
 */
package top.taltarix.engrave.ui.notlogin

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.view.ListBottomSheetDialog

/** The login screen and the screens it opens, each reached from the start. */
@RunWith(RobolectricTestRunner::class)
class NotLoginTest {

    /**
     * Resetting after each test drops any hooks installed through RxJavaPlugins, so one test's
     * setup does not carry into the next.
     */
    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * The current destination is asserted non-null, so this throws if the nav controller has none
     * yet.
     */
    private fun NotLoginMainActivity.destination() = findNavController(R.id.nav_host_fragment_not_login_main).currentDestination!!.id
    private fun NotLoginMainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun NotLoginMainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Destroys this screen, as Android does when the screen it started clears the task. */
    private fun NotLoginMainActivity.close() = (ShadowActivity::class.java.getDeclaredField("controller")
        .apply { isAccessible = true }.get(shadowOf(this)) as ActivityController<*>).pause().stop().destroy()

    private fun NotLoginMainActivity.menu(id: Int) {
        shadowOf(this).clickMenuItem(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun appConfigRegTypeChoosesTheRegisterMenu() {
        // addProperty overwrites regType in the stored config, and the next start reads the new
        // value.
        AppRun.backend.store.appConfig.addProperty("regType", 0)
        val dialogFirst = AppRun.startLoggedOut()
        // The config reaches the app asynchronously, so the register menu is pressed only after
        // regType has arrived.
        AppRun.idleUntil { dialogFirst.appViewModel.appConfig.regType == 0 }
        dialogFirst.menu(R.id.menuReg)
        val dialog = ShadowDialog.getLatestDialog() as ListBottomSheetDialog
        // With regType 0 the menu opens a list dialog, and its first item leads to the register
        // screen. With regType 2, the same menu goes straight to mobile registration.
        dialog.onItemClickListener!!(0, dialog)
        assertEquals(R.id.regFragment, dialogFirst.destination())

        AppRun.backend.store.appConfig.addProperty("regType", 2)
        val mobile = AppRun.startLoggedOut()
        AppRun.idleUntil { mobile.appViewModel.appConfig.regType == 2 }
        mobile.menu(R.id.menuReg)
        assertEquals(R.id.mobileLoginRegFragment, mobile.destination())
    }

    @Test
    fun passwordLoginChecksAgreementAndRulesThenSavesTheUser() {
        val login = AppRun.startLoggedOut()
        login.type(R.id.editTextUsername, "maker")
        login.type(R.id.editTextPassword, "maker123")
        login.tap(R.id.buttonLogin)
        // The agreement is checked before the password, so the first press with it unticked only
        // shows the checkbox toast.
        assertEquals(login.getString(R.string.checkboxToast), ShadowToast.getTextOfLatestToast())
        login.findViewById<CheckBox>(R.id.checkboxAgreement).isChecked = true
        // A three-character password is refused with passwordError before any login happens.
        login.type(R.id.editTextPassword, "123")
        login.tap(R.id.buttonLogin)
        assertEquals(login.getString(R.string.passwordError), ShadowToast.getTextOfLatestToast())

        login.type(R.id.editTextPassword, "maker123")
        login.tap(R.id.buttonLogin)
        assertTrue(AppRun.follow(login) is SingleMainActivity)
        // A non-empty token in the info preferences shows the login was saved.
        assertNotEquals("", login.getSharedPreferences("info", Context.MODE_PRIVATE).getString("token", ""))
    }

    @Test
    fun registerWithUsernameEmailAndPassword() {
        AppRun.backend.store.appConfig.addProperty("regType", 1)
        val login = AppRun.startLoggedOut()
        AppRun.idleUntil { login.appViewModel.appConfig.regType == 1 }
        login.menu(R.id.menuReg)
        login.type(R.id.editTextUsername, "newmaker1")
        login.type(R.id.editTextEmail, "newmaker1@example.com")
        login.type(R.id.editTextPassword, "secret12")
        login.findViewById<CheckBox>(R.id.checkboxAgreement).isChecked = true
        login.tap(R.id.buttonReg)
        assertTrue(AppRun.follow(login) is SingleMainActivity)
        // After registering, the app-wide view model holds the new user.
        assertEquals("newmaker1", AppRun.app.viewModel.user.value!!.username)
    }

    @Test
    fun mobileCodeRegistersANewAccountThatSetsItsPassword() {
        val login = AppRun.startLoggedOut()
        login.tap(R.id.linkMobileLogin)
        login.type(R.id.editTextMobile, "13912345678")
        login.findViewById<CheckBox>(R.id.checkboxAgreement).isChecked = true
        // The clock function is taken before the code is sent; pass moves it on, and its result is
        // checked at the end.
        val pass = AppRun.rxClock()
        login.tap(R.id.buttonSendCode)
        val send = login.findViewById<TextView>(R.id.buttonSendCode)
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.codeSendSuccess) })
        pass(1)
        assertTrue(!send.isEnabled && send.text.toString() == "60") // the countdown runs
        // The code is read back from the backend for this number and typed in.
        login.type(R.id.editTextVerificationCode, AppRun.backend.lastCode("13912345678")!!)
        login.tap(R.id.buttonReg)
        // An unknown number is registered and then asked for a password in the sheet tagged
        // setPassword.
        AppRun.idleUntil { login.supportFragmentManager.findFragmentByTag("setPassword") != null }
        val dialog = login.supportFragmentManager.findFragmentByTag("setPassword") as CustomBottomSheetDialog
        val root = dialog.requireDialog()
        root.findViewById<EditText>(R.id.editTextPassword).setText("secret34")
        root.findViewById<EditText>(R.id.editTextRepetPassword).setText("secret34")
        root.findViewById<View>(R.id.buttonReg).performClick()
        assertTrue(AppRun.follow(login) is SingleMainActivity)
        // Closing the login screen ends the countdown it owns. pass(61) then runs past the
        // countdown and must return no errors.
        login.close()
        assertEquals(listOf<Throwable>(), pass(61)) // the code's countdown ended with its screen
        // Logging in with secret34 confirms that the sheet stored the password.
        AppRun.await(Request.login("13912345678", "secret34"))
    }

    @Test
    fun retrievePasswordByEmailCode() {
        AppRun.backend
        // The account is created through the API, so only the retrieval runs through the screens.
        AppRun.await(Request.reg("forgetful", "forgetful@example.com", "oldpass1"))
        val login = AppRun.startLoggedOut()
        login.tap(R.id.linkRetrievePassword)
        // For retrieval, the mobile field takes the email address.
        login.type(R.id.editTextMobile, "forgetful@example.com")
        val pass = AppRun.rxClock()
        login.tap(R.id.buttonSendCode)
        AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.codeSendSuccess) }
        login.type(R.id.editTextVerificationCode, AppRun.backend.lastCode("forgetful@example.com")!!)
        login.type(R.id.editTextPassword, "newpass1")
        login.type(R.id.editTextRepetPassword, "newpass1")
        login.tap(R.id.buttonReg)
        // Success returns to the login screen, with the setPasswordSuccess toast.
        AppRun.idleUntil { login.destination() == R.id.loginFragment }
        assertEquals(login.getString(R.string.setPasswordSuccess), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf<Throwable>(), pass(61)) // the code's countdown ended with its screen
        // The old password has been replaced, and newpass1 now logs in.
        AppRun.await(Request.login("forgetful", "newpass1"))
    }
}
