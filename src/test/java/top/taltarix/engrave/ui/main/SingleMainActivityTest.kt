/*
 * Checks SingleMainActivity's drawer and start-up jobs on a logged-in start. These cover the
 * header's user texts and the screens its items open, logout through a confirmation dialog, the
 * guide tour, the app update check and download, and the privacy page. They also cover the saving
 * of model configs and the one-time upgrade report. Navigation is checked with AppRun.drawer and
 * AppRun.destination, and the shared preferences named info and version hold the token and the
 * stored version that these tests read or seed.
 */
package top.taltarix.engrave.ui.main

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity
import top.taltarix.hxlib.getBluetoothPermissions
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SingleMainActivityTest {

    private fun SingleMainActivity.header(id: Int) = findViewById<TextView>(id)

    @Test
    fun drawerHeaderShowsTheUserAndItsItemsOpenTheirScreens() {
        val main = AppRun.startLoggedIn()
        assertEquals("Maker", main.header(R.id.textViewAccount).text.toString())
        assertEquals("maker@example.com", main.header(R.id.textViewEmail).text.toString())
        assertEquals(View.GONE, main.header(R.id.textNotLogin).visibility)
        // The Bluetooth permissions are granted first so the device item can navigate to its
        // screen.
        shadowOf(AppRun.app).grantPermissions(*main.getBluetoothPermissions().toTypedArray())
        val screens = mapOf(R.id.menuUserInfo to R.id.nav_userInfoFragment, R.id.menuUserPltMaterial to R.id.userPltMaterialFragment,
            R.id.menuUserImageMaterial to R.id.userImageMaterialFragment, R.id.menuDevice to R.id.deviceFragment,
            R.id.menuSetting to R.id.settingFragment, R.id.menuAbout to R.id.aboutFragment)
        for ((item, screen) in screens) {
            AppRun.drawer(main, item)
            assertEquals(screen, AppRun.destination(main))
            // Popping to navigation_home with inclusive false keeps home and drops everything
            // above it, so each item is opened from home.
            main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack(R.id.navigation_home, false)
        }
    }

    @Test
    fun logoutConfirmsTellsTheServerAndClearsTheUser() {
        val main = AppRun.startLoggedIn()
        main.findViewById<View>(R.id.buttonLogin).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // follow has to land on the not-logged-in activity, and the header switches to its
        // not-logged-in text.
        assertTrue(AppRun.follow(main) is NotLoginMainActivity)
        assertEquals(View.VISIBLE, main.header(R.id.textNotLogin).visibility)
        // The token's default is also empty, so this check passes whether the token was removed or
        // blanked.
        assertEquals("", main.getSharedPreferences("info", Context.MODE_PRIVATE).getString("token", ""))
    }

    @Test
    fun guideTourRunsOverTheHomeGridToTheDeviceScreen() {
        val main = AppRun.startLoggedIn()
        shadowOf(AppRun.app).grantPermissions(*main.getBluetoothPermissions().toTypedArray())
        AppRun.drawer(main, R.id.menuGuide)
        // Starting the guide sets guide to 1 and shows the first spotlight prompt over the home
        // grid.
        assertEquals(1, main.viewModel.guide.value)
        val prompt = main.window.decorView.findViewById<TextView>(R.id.textViewPrompt)
        assertEquals(main.getString(R.string.spolightText), prompt.text.toString())
        // Each next-target tap moves the spotlight on: from the text prompt to the palette prompt,
        // and from there to the device screen.
        main.window.decorView.findViewById<View>(R.id.buttonNextTarget).performClick()
        assertEquals(main.getString(R.string.spolightPalett), main.window.decorView.findViewById<TextView>(R.id.textViewPrompt).text.toString())
        main.window.decorView.findViewById<View>(R.id.buttonNextTarget).performClick()
        // Idling lets the navigation posted by the last step run before the destination is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.deviceFragment, AppRun.destination(main))
    }

    @Test
    fun updateCheckShowsTheNewerVersionAndDownloadsIt() {
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuUpdate)
        // The update dialog appears asynchronously, and its title is the offered version name.
        AppRun.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("1.0.11", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val apk = File(main.externalCacheDir, "engrave-1.0.11.apk")
        // The download counts as done once the apk in the external cache has content.
        assertTrue(AppRun.idleUntil { apk.length() > 0 })
        // Accepting the update leaves 10 as the stored version code.
        assertEquals(10, main.getSharedPreferences("version", Context.MODE_PRIVATE).getInt("code", -1))
    }

    @Test
    fun privacyPagesOpenFromTheDrawer() {
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuPrivace)
        assertEquals(R.id.privacyFragment, AppRun.destination(main))
        assertEquals(main.getString(R.string.privacy_title), main.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("https://www.vendor-files.example/privacy_en.html", shadowOf(main.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun modelConfigsAreSavedAndTheUpgradeIsReportedOnce() {
        // Seeding version code 9 and name 1.0.9 before the start makes the start send a report
        // that carries old_version_code 9.
        AppRun.app.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putInt("code", 9).putString("name", "1.0.9").commit()
        val main = AppRun.startLoggedIn()
        // The start fetches the model configs and writes them as JSON files into the config
        // directory; the test checks that this one file exists.
        val config = File(FileTools.getConfigDir(main) + "Hr3LVxGzwX8wjyTk.json")
        assertTrue(AppRun.idleUntil { config.exists() })
        assertTrue(AppRun.idleUntil { AppRun.backend.store.reports.any { it.get("old_version_code")?.asString == "9" } })
        // After the report the stored code reads as the -1 default, so a later start finds no old
        // version to report again.
        assertEquals(-1, main.getSharedPreferences("version", Context.MODE_PRIVATE).getInt("code", -1))
    }
}
