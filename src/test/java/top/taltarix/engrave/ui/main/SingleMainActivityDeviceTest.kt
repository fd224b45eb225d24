/*
 * Covers what SingleMainActivity does with a connected engraver: reconnecting on the next start,
 * reporting usage time while connected, staying up when a report fails, and dropping the
 * connection when Bluetooth goes off. The tests reach the device screen through DeviceRun,
 * connect, and then watch the backend store's device record, keyed by the engraver's uid, for its
 * status and usetime. The timer tests replace RxJava schedulers through RxJavaPlugins before
 * connecting so the usage interval runs on a clock they control. resetClock restores the defaults
 * after every test so no handler carries into the next.
 */
package top.taltarix.engrave.ui.main

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.engraver.EngraverStandIn
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.device.DeviceFragment
import top.taltarix.engrave.ui.device.DeviceRun

/** SingleMainActivity's part in the device jobs: the connection it keeps across starts and reports. */
@RunWith(RobolectricTestRunner::class)
class SingleMainActivityDeviceTest {

    @After
    fun resetClock() = RxJavaPlugins.reset()

    private fun online(engraver: EngraverStandIn) =
        AppRun.idleUntil { AppRun.backend.store.devices[engraver.uid]?.get("status")?.asString == "online" }

    /** Connects and waits for the usage timer, which starts once the app has the server's answer to the registration. */
    private fun timed(engraver: EngraverStandIn, main: SingleMainActivity, fragment: DeviceFragment) {
        DeviceRun.connect(main, fragment)
        assertTrue(online(engraver))
        // The field is private, so it is read by reflection; a non-null value means the usage
        // timer has been set up.
        val timer = SingleMainActivity::class.java.getDeclaredField("timerObservable").apply { isAccessible = true }
        assertTrue(AppRun.idleUntil { timer.get(main) != null })
    }

    @Test
    fun connectsToTheRememberedEngraverOnTheNextStart() {
        val engraver = EngraverStandIn.attach()
        val (first, fragment) = DeviceRun.open()
        DeviceRun.connect(first, fragment)
        assertTrue(online(engraver))
        val next = AppRun.startLoggedIn()
        assertTrue(AppRun.idleUntil { next.viewModel.connectedDeviceInfo.value != null })
        assertEquals(engraver.address, next.viewModel.connectedDevice.value!!.device.address)
        assertEquals(engraver.uid, next.viewModel.connectedDeviceInfo.value!!.uid)
    }

    @Test
    fun reportsTheUsageTimeEveryFiveMinutesWhileConnected() {
        val engraver = EngraverStandIn.attach()
        val (main, fragment) = DeviceRun.open()
        val clock = TestScheduler()
        // The handler has to be installed before timed connects, because the interval takes its
        // computation scheduler when it is created.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        timed(engraver, main, fragment)
        val usetime = { AppRun.backend.store.devices[engraver.uid]?.get("usetime")?.asLong }
        // Each five-minute step of the test clock fires one report, and usetime grows by 5 each
        // time, giving 5 and then 10.
        clock.advanceTimeBy(5, TimeUnit.MINUTES)
        assertTrue(AppRun.idleUntil { usetime() == 5L })
        clock.advanceTimeBy(5, TimeUnit.MINUTES)
        assertTrue(AppRun.idleUntil { usetime() == 10L })
    }

    @Test
    fun aUsageReportThatCannotReachTheServerIsNoCrash() {
        val engraver = EngraverStandIn.attach()
        val (main, fragment) = DeviceRun.open()
        // pass advances the clock that rxClock installs and returns a list of throwables, which is
        // expected to be empty here.
        val pass = AppRun.rxClock()
        timed(engraver, main, fragment)
        // The backend becomes unreachable only after registration has succeeded, so only the
        // periodic report fails.
        AppRun.unreachable()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // the report is sent and fails within the step
        assertEquals(listOf<Throwable>(), pass(5 * 60))
    }

    @Test
    fun bluetoothOffDropsTheConnectionAndTellsTheServer() {
        val engraver = EngraverStandIn.attach()
        val (main, fragment) = DeviceRun.open()
        DeviceRun.connect(main, fragment)
        assertTrue(online(engraver))
        // Turning the adapter off has to clear both connection values, reset the device menu title
        // and mark the device offline on the server.
        EngraverStandIn.adapter().disable()
        assertTrue(AppRun.idleUntil { main.viewModel.connectedDevice.value == null })
        assertNull(main.viewModel.connectedDeviceInfo.value)
        assertEquals(main.getString(R.string.drawerlayout_menu_device_item0_title), main.deviceMenuItem!!.title)
        assertTrue(AppRun.idleUntil { AppRun.backend.store.devices[engraver.uid]!!.get("status").asString == "offline" })
    }
}
