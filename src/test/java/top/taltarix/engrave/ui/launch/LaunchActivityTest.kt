/*
 * Exercises the launch activity's start paths: the first-run consent panel with its permission
 * list, the links in its text and on the login screen that open web pages, and automatic login
 * from a stored token. Each launch() builds a fresh LaunchActivity through its full lifecycle, so
 * anything kept in shared preferences carries over between launches within one test. AppRun.follow
 * returns the activity that an activity started, and agreeConsent lets a test skip the panel.
 */
package top.taltarix.engrave.ui.launch

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    /**
     * setup() runs create, start, post-create, resume and visible, so the views are ready when it
     * returns.
     */
    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    /** Taps the [index]th link of a text, as linkClick numbers them. */
    private fun tapLink(text: TextView, index: Int) {
        // The links are sorted by where they start in the text, so the index follows reading order
        // whatever order getSpans returns them in.
        val spanned = text.text as Spanned
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .sortedBy { spanned.getSpanStart(it) }[index].onClick(text)
    }

    @Test
    fun firstRunShowsConsentWithFivePermissionsDisagreeClosesAgreeGoesOn() {
        // This line is evaluated only for its side effect, so that the backend exists before the
        // first launch.
        AppRun.backend
        val refused = launch()
        assertEquals(View.VISIBLE, refused.findViewById<View>(R.id.constraintLayoutPrivacy).visibility)
        assertEquals(5, refused.findViewById<RecyclerView>(R.id.recyclerViewPermission).adapter!!.itemCount)
        refused.findViewById<View>(R.id.buttonDisagree).performClick()
        // Disagree finishes the activity; isFinishing shows that without the activity having to be
        // destroyed.
        assertTrue(refused.isFinishing)

        val agreed = launch()
        agreed.findViewById<View>(R.id.buttonAgree).performClick()
        // Agreeing stores privacy_code 3 in the config preferences, which the third launch reads.
        assertEquals(3, agreed.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("privacy_code", 0))
        assertTrue(AppRun.follow(agreed) is NotLoginMainActivity)

        // consent stored: the next start begins crash reporting and shows no panel
        val again = launch()
        assertEquals(View.GONE, again.findViewById<View>(R.id.constraintLayoutPrivacy).visibility)
        // The crash reporter holds the app id it was started with, which shows that this launch
        // initialised it.
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
    }

    @Test
    fun agreementLinksOpenTheirPagesInWebActivity() {
        val launch = launch()
        // Index 1 is the second link in the consent text, and it opens the privacy page in
        // WebActivity's web view.
        tapLink(launch.findViewById(R.id.textContent), 1)
        val web = AppRun.follow(launch) as WebActivity
        assertEquals("https://www.app-docs.example/privacy_en.html", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        AppRun.agreeConsent()
        // With consent stored and no user, the launch goes on to the login screen. The first link
        // in its checkbox text starts an activity that carries the page in its url extra.
        val login = AppRun.follow(launch().also { AppRun.backend })
        tapLink(login.findViewById(R.id.textViewCheckbox), 0)
        assertEquals("https://www.product-site.example/user_en.html", shadowOf(login).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun storedTokenLogsInAutomaticallyAndARefusedOneOpensLogin() {
        AppRun.agreeConsent()
        AppRun.login()
        AppRun.app.viewModel.user.value = null // a new process: only the stored user is known
        assertTrue(AppRun.follow(launch()) is SingleMainActivity)

        AppRun.app.viewModel.user.value = null
        // A token the backend refuses sends the launch to login instead. commit writes
        // synchronously, so the launch sees the new token.
        AppRun.app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().putString("token", "refused").commit()
        assertTrue(AppRun.follow(launch()) is NotLoginMainActivity)
    }
}
