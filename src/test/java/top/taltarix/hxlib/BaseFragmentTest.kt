/*
 * Hosts a BaseFragment as the only destination of a nav graph built in code, then exercises its
 * no-content placeholder. setHasNoContentView registers the list view to swap out and a refresh
 * callback. showNoContentView hides the list and shows the message, and hideNoContentView reverses
 * the swap.
 */
package top.taltarix.hxlib

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    @Test
    fun noContentViewShowsMessageAndRefreshRuns() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController can be used on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = 1) { fragment<BaseFragment>(1) }
        // Lets navigation commit its fragment transaction, so primaryNavigationFragment is the
        // BaseFragment.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as BaseFragment

        val list = View(activity)
        // The list is placed inside a parent before it is registered.
        FrameLayout(activity).addView(list)
        var refreshed = 0
        fragment.setHasNoContentView(list) { refreshed++ }
        fragment.showNoContentView("Nothing here")

        val noContent = fragment.noContentView!!
        assertEquals(View.VISIBLE, noContent.visibility)
        assertEquals(View.GONE, list.visibility)
        assertEquals("Nothing here", noContent.findViewById<TextView>(R.id.textViewNoContent).text.toString())
        // One tap on refresh must run the callback exactly once.
        noContent.findViewById<Button>(R.id.buttonRefresh).performClick()
        assertEquals(1, refreshed)

        fragment.hideNoContentView()
        assertTrue(list.visibility == View.VISIBLE && noContent.visibility == View.GONE)
    }
}
