package top.taltarix.engrave.ui.device

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.engraver.EngraverStandIn
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.hxlib.RotateImageView

@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {

    @Test
    fun listsBondedAndNearbyEngraversAndRefreshScans() {
        EngraverStandIn.attach()
        EngraverStandIn.attach("Headphones", "0C:EA:00:00:00:02")
        val (main, fragment) = DeviceRun.open()
        assertEquals(listOf("LZ-Engraver01:" + main.getString(R.string.bond)), DeviceRun.rows(fragment, R.id.recyclerViewCanConnectedDevice))
        val refresh = fragment.requireView().findViewById<RotateImageView>(R.id.imageViewRefresh)
        assertTrue(AppRun.idleUntil(20_000) { !refresh.isRotate }) // the scan the start began
        EngraverStandIn.attach("EAR-Nearby02", "0C:EA:00:00:00:03", bonded = false)
        EngraverStandIn.attach("Speaker", "0C:EA:00:00:00:04", bonded = false)
        refresh.performClick()
        assertTrue(refresh.isRotate)
        assertEquals(listOf("EAR-Nearby02:" + main.getString(R.string.notBond)), DeviceRun.rows(fragment, R.id.recyclerViewDevice))
    }
}
