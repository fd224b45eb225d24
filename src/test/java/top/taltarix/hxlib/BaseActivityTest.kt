/*
 * Checks BaseActivity's loading overlay and its language settings. setHasLoading must be called
 * before loading or progress. After that, mLoadingView holds the title, progress text, circular
 * indicator and cancel button that the tests read. The dismiss listener receives a Boolean, and
 * both the cancel button and dismiss(true) deliver true. The language is taken from the default
 * shared preferences, so each stored value is checked on a freshly built activity.
 */
package top.taltarix.hxlib

import android.os.Looper
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun loadingAndProgressShowUpdateAndDismiss() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Without this call there is no overlay, and the mLoadingView!! read below would throw.
        activity.setHasLoading()
        activity.loading("Wait")
        val view = activity.mLoadingView!!
        assertTrue(activity.isShowLoading())
        assertEquals("Wait", view.textViewTitle.text.toString())

        var userCancel: Boolean? = null
        // progress reuses the same mLoadingView that loading showed, which is why the earlier view
        // reference is still checked below.
        activity.progress("Upload", dismissListener = { userCancel = it })
        // Runs the posted UI work so the progress mode is in place before the value is set.
        shadowOf(Looper.getMainLooper()).idle()
        // A value of 40 appears both as the text "40" and as the indicator's progress.
        activity.setLoadingProgress(40)
        assertEquals("40", view.textProgress.text.toString())
        assertEquals(40, view.circularProgressIndicator.progress)

        // Tapping cancel closes the overlay and reports true to the listener given to progress.
        view.buttonCancel.performClick()
        assertFalse(activity.isShowLoading())
        assertEquals(true, userCancel)
    }

    @Test
    fun dismissListenerCanShowLoadingAgainWithItsOwnListener() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        activity.setHasLoading()
        var second: Boolean? = null
        // A's listener opens B from inside A's dismissal; the test checks that B keeps its own
        // listener and stays shown.
        activity.loading("A", dismissListener = { activity.loading("B", dismissListener = { second = it }) })
        activity.dismiss()
        assertTrue(activity.isShowLoading())
        assertEquals("B", activity.mLoadingView!!.textViewTitle.text.toString())

        // dismiss(true) now reaches B's listener, which records true.
        activity.dismiss(true)
        assertFalse(activity.isShowLoading())
        assertEquals(true, second)
    }

    @Test
    fun storedLanguageAppliesToResources() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        prefs.edit().putString("language", Language.CN.toString()).commit()
        var activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Language.CN gives the "zh" locale in the activity's resources.
        assertEquals("zh", activity.resources.configuration.locales[0].language)
        assertEquals(Language.CN, activity.getRealLanguage(activity))

        prefs.edit().putString("language", Language.EN.toString()).commit()
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        assertEquals("en", activity.resources.configuration.locales[0].language)
        // For EN, getThinkphpLang returns "en".
        assertEquals("en", activity.getThinkphpLang(activity))
    }
}
