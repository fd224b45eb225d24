package top.taltarix.engrave.ui.material

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.material.image.OfficialImageFragment
import top.taltarix.engrave.ui.material.plt.OfficialPltFragment
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity
import top.taltarix.engrave.ui.user.view.DetailView
import top.taltarix.engrave.ui.user.view.PayResultSheetDialog

@RunWith(RobolectricTestRunner::class)
class PayFragmentTest {

    /** Taps the paid material (id 2) of the list and its buy button; returns the pay screen once its order exists. */
    private fun buy(main: SingleMainActivity, list: Fragment, ids: List<Int>): PayFragment {
        MaterialRun.detail(list, ids.indexOf(2)).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.payFragment })
        val pay = MaterialRun.screen<PayFragment>(main)
        assertTrue(AppRun.idleUntil { pay.order != null })
        return pay
    }

    /**
     * Presses Pay with the preselected Alipay. With no Alipay app the SDK fails a try (4000, the app stays quiet), but
     * answers one that comes within 3 s of its last as a repeat (5000), which the app can't judge: it asks, and the user
     * answers "paid". The SDK reads Robolectric's clock, which a busy machine moves on by more than that between two
     * presses, so the SDK's time of its last try (alipaysdk-android 15.8.12: com.alipay.sdk.m.u.b.b) is set ahead for
     * the press, and back to "none" after it.
     */
    private fun payWithAlipay(main: SingleMainActivity, beforeAnswer: () -> Unit = {}): PayResultSheetDialog {
        val button = main.findViewById<Button>(R.id.buttonGoPay)
        val asked = { ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .lastOrNull { it.isShowing && shadowOf(it).title == main.getString(R.string.payCompleted) } }
        val lastTry = Class.forName("com.alipay.sdk.m.u.b").getDeclaredField("b").apply { isAccessible = true }
        try {
            lastTry.setLong(null, Long.MAX_VALUE / 2)
            button.performClick()
            assertTrue(AppRun.idleUntil(30_000) { button.isActivated })
        } finally {
            lastTry.setLong(null, -1)
        }
        beforeAnswer()
        asked()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.idleUntil { main.supportFragmentManager.findFragmentByTag("payResult")?.isResumed == true })
        return main.supportFragmentManager.findFragmentByTag("payResult") as PayResultSheetDialog
    }

    private fun PayResultSheetDialog.text(id: Int) = requireDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun aPurchaseEndsUnpaidAndTheMaterialStaysUnbought() {
        val store = AppRun.backend.store
        val main = AppRun.startLoggedIn()
        val official = MaterialRun.list<OfficialImageFragment>(main, 1, 0)
        val pay = buy(main, official, official.datas.map { it.id })
        val order = store.orders.first { it.get("id").asInt == pay.order!!.id }
        assertEquals(2, order.get("mid").asInt)

        val result = payWithAlipay(main)
        assertEquals(0, order.get("pay_type").asInt)
        assertEquals(0, order.get("status").asInt)
        assertEquals(main.getString(R.string.payFail), result.text(R.id.textViewPayResult))
        result.requireDialog().findViewById<View>(R.id.buttonSure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.payFragment, AppRun.destination(main))
        assertEquals(0, official.datas.first { it.id == 2 }.buy)
    }

    @Test
    fun aPaidPltIsMarkedBoughtAndOpensInPltSettings() {
        val store = AppRun.backend.store
        val main = AppRun.startLoggedIn()
        val official = MaterialRun.list<OfficialPltFragment>(main, 3, 0)
        val pay = buy(main, official, official.datas.map { it.id })

        // only a test stands for the payment provider: it marks the order paid before the app checks
        val result = payWithAlipay(main) { AppRun.backend.setOrderPaid(pay.order!!.id) }
        assertEquals(main.getString(R.string.paySuccess), result.text(R.id.textViewPayResult))
        assertEquals(main.getString(R.string.alipay), result.requireDialog().findViewById<DetailView>(R.id.detailViewPayType)
            .findViewById<TextView>(R.id.textViewDetailValue).text.toString())
        result.requireDialog().findViewById<View>(R.id.buttonSure).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        assertEquals(1, official.datas.first { it.id == 2 }.buy)
        assertTrue(AppRun.idleUntil { store.officialPlts.first { it.get("id").asInt == 2 }.get("buy_num")?.asInt == 1 })
    }

    @Test
    fun aWechatPurchaseEndsUnpaidWithoutTheWechatApp() {
        val store = AppRun.backend.store
        val main = AppRun.startLoggedIn()
        val official = MaterialRun.list<OfficialImageFragment>(main, 1, 0)
        val pay = buy(main, official, official.datas.map { it.id })
        main.findViewById<View>(R.id.wepay).performClick()
        main.findViewById<Button>(R.id.buttonGoPay).performClick()
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == main.getString(R.string.notInstallWechat) })
        val order = store.orders.first { it.get("id").asInt == pay.order!!.id }
        assertEquals(1, order.get("pay_type").asInt)
        assertEquals(0, order.get("status").asInt)
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.idleUntil { !error.isShowing })
        assertEquals(R.id.payFragment, AppRun.destination(main))
    }

    @Test
    fun loggedOutBuyersAreAskedToLogInFirst() {
        val main = AppRun.startLoggedIn()
        main.findViewById<View>(R.id.buttonLogin).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppRun.follow(main) is NotLoginMainActivity)
        // back on the main screen without an account
        val official = MaterialRun.list<OfficialImageFragment>(main, 1, 0)
        MaterialRun.detail(official, official.datas.indexOfFirst { it.id == 2 }).performClick()
        assertEquals(main.getString(R.string.notLogin), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.imageFragment, AppRun.destination(main))
    }
}
