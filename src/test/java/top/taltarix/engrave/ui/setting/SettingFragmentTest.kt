/*
 * Tests the settings screen reached from the drawer. The permission entry opens the system
 * app-details page for this package. The AI provider is picked after its speed measurement ends,
 * and a language pick recreates the activity. choose taps a row in a list preference's dialog and
 * confirms it, then idles the main looper so the choice is applied before the assertions.
 */
package top.taltarix.engrave.ui.setting

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.ListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    /**
     * The preference fragment is the first child of the first top-level fragment.
     */
    private fun SingleMainActivity.settings() = supportFragmentManager.fragments.first().childFragmentManager.fragments.first() as PreferenceFragmentCompat

    /** Opens a list preference's dialog and confirms its [row]. */
    private fun choose(preference: Preference, row: Int) {
        preference.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val list = dialog.findViewById<ListView>(R.id.listViewContent)!!
        // getView builds the row view that is passed with the click, so the row need not be laid
        // out on screen.
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun languagePermissionsAndAiProvider() {
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuSetting)
        val settings = main.settings()

        settings.findPreference<Preference>("granted")!!.performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:" + main.packageName, details.dataString)

        val aiApi = settings.findPreference<AiApiListPreference>("aiApi")!!
        // While measuring, row 2's subtitle is the speed-measurement text followed by "..". The
        // wait ends when that changes, or after 15 s.
        assertTrue(AppRun.idleUntil(15_000) { aiApi.datas[2].subTitle != main.getString(R.string.speed_measurement) + ".." })
        choose(aiApi, 2)
        // Row 2 becomes the app's STABILITYAI setting.
        assertEquals(AiApi.STABILITYAI, AppRun.app.aiApi)

        var recreated: Activity? = null
        // The callback keeps the last activity created, which after the language pick is the
        // recreated main activity.
        AppRun.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { recreated = activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        choose(settings.findPreference<LanguageListPreference>("language")!!, 1)
        assertTrue(main.appViewModel.changeLanguage)
        // The recreated activity's resources use the language at row 1, and the view model records
        // that the language changed.
        assertEquals("设置", (recreated as SingleMainActivity).getString(R.string.settings_label))
    }
}
