/*
 * Covers the PLT material lists: filtering the official list by category, opening an official or a
 * shared PLT in the PLT settings screen, and the test refresh screen both when its categories load
 * and when the server cannot be reached. assertOpenedInSettings waits for navigation, then reads
 * the PltParam argument. It checks the downloaded PLT's exact byte size and that a rendered image
 * file is non-empty. The unreachable case swaps the default uncaught exception handler for one
 * that records errors, and restores the previous handler in finally, so later tests are not
 * affected.
 */
package top.taltarix.engrave.ui.material.plt

import android.content.Intent
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttpPlugins
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.TestRefreshActivity
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.ui.material.MaterialRun
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.hxlib.CateSpinnerView

@RunWith(RobolectricTestRunner::class)
class PltFragmentTest {

    /** The PLT settings screen got the downloaded PLT and its rendered picture. */
    private fun assertOpenedInSettings(main: SingleMainActivity, bytes: Long) {
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        // The argument is stored as a Serializable under the key plt and cast back to PltParam.
        val param = MaterialRun.screen<androidx.fragment.app.Fragment>(main).requireArguments().getSerializable("plt") as PltParam
        assertEquals(bytes, File(param.plt).length())
        assertTrue(File(param.image).length() > 0)
    }

    @Test
    fun officialPltsFilterByCategoryAndAFreeOneOpensInPltSettings() {
        val store = AppRun.backend.store
        val main = AppRun.startLoggedIn()
        val official = MaterialRun.list<OfficialPltFragment>(main, 3, 0)
        assertEquals(listOf(2, 1), official.datas.map { it.id })
        // Selecting category index 1 narrows the list from ids 2 and 1 to id 1 alone.
        official.requireView().findViewById<CateSpinnerView>(R.id.cateView).setSelect(1)
        assertTrue(AppRun.idleUntil { official.datas.map { it.id } == listOf(1) })
        val before = MaterialRun.useCount(store.officialPlts, 1)
        MaterialRun.detail(official, 0).performClick()
        assertOpenedInSettings(main, 181)
        assertEquals(before + 1, MaterialRun.useCount(store.officialPlts, 1))
    }

    @Test
    fun sharedPltsOpenInPltSettings() {
        val store = AppRun.backend.store
        val main = AppRun.startLoggedIn()
        val shared = MaterialRun.list<UserPltFragment>(main, 3, 1)
        val before = MaterialRun.useCount(store.sharedPlts, 1)
        MaterialRun.detail(shared, 0).performClick()
        assertOpenedInSettings(main, 78)
        assertEquals(before + 1, MaterialRun.useCount(store.sharedPlts, 1))
    }

    @Test
    fun theTestRefreshScreenListsTheOfficialPlts() {
        // The backend property is read on its own only for what that access sets up before the
        // activity is built.
        AppRun.backend
        val intent = Intent(AppRun.app, TestRefreshActivity::class.java)
        val screen = Robolectric.buildActivity(TestRefreshActivity::class.java, intent).setup().get()
        // the list loads once the header's pull animation, started with the categories, has run on the clock
        assertTrue(AppRun.clockUntil { screen.datas.map { it.id } == listOf(2, 1) })
    }

    @Test
    fun theTestRefreshScreenStaysOpenWhenItsCategoriesCannotBeLoaded() {
        AppRun.backend
        AppRun.unreachable()
        // an exception no one catches would end the app
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Recording the error instead of letting it end the process lets the test assert that
        // nothing went uncaught.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            val screen = Robolectric.buildActivity(TestRefreshActivity::class.java, Intent(AppRun.app, TestRefreshActivity::class.java)).setup().get()
            // the category request is under way from onCreate; once it has failed, its answer reaches the main thread
            assertTrue(AppRun.idleUntil { RxHttpPlugins.client.dispatcher.runningCallsCount() == 0 })
            // The failed answer is posted to the main looper, so the looper is drained before the
            // view model is inspected.
            shadowOf(Looper.getMainLooper()).idle()
            // A failed category load leaves pltCates unset, and the screen stays open.
            assertNull(screen.viewModel.pltCates.value)
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            // Putting back the earlier handler keeps later tests from recording into this test's
            // list.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
