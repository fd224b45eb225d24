/*
 * Tests the purchase-record list in the user centre. Orders are created through the app's HTTP API
 * and marked paid on the backend, so the list loads them from the server. The search spinner
 * filters the records, and a second page loads when more is asked for. Tapping a record opens its
 * material's detail sheet.
 */
package top.taltarix.engrave.ui.user

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.Order
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.ui.material.MaterialRun
import top.taltarix.engrave.view.CustomBottomSheetDialog
import top.taltarix.hxlib.view.SearchSpinnerView

@RunWith(RobolectricTestRunner::class)
class BuyRecordFragmentTest {

    /**
     * Posts the material id and type to the order URL and waits for the parsed Order's id.
     */
    private fun order(type: Int, mid: Int) = AppRun.await(RxHttp.postForm(Url.URL_CREATE_ORDER)
        .add("mid", mid).add("material_type", type).toParser(object : ResponseParser<Order>() {})).id

    /** Orders the official material and has the stand-in mark it paid, as a payment would. */
    private fun buy(type: Int, mid: Int) = AppRun.backend.setOrderPaid(order(type, mid))

    @Test
    fun recordsAreFilteredByTypeAndOpenTheirMaterial() {
        val main = UserRun.centreOfNew("buyer")
        // Two paid orders for material 2, of types 0 and 1, so the unfiltered list has two rows.
        buy(0, 2)
        buy(1, 2)
        main.findViewById<android.view.View>(R.id.linearBuyRecord).performClick()
        assertTrue(AppRun.idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 })
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        MaterialRun.settle(UserRun.screen(main))
        // The spinner's listener is called directly with choice 2, which must leave one record.
        main.findViewById<SearchSpinnerView>(R.id.searchSpinner).listener!!.invoke("", 0, 2)
        assertTrue(AppRun.idleUntil { list.adapter?.itemCount == 1 })
        UserRun.layout(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val screen = UserRun.screen(main)
        // The detail sheet is found by its "detail" tag in the screen's parent manager. The wait
        // runs until its dialog is showing, and its title is then checked against the material's
        // name.
        assertTrue(AppRun.idleUntil { screen.parentFragmentManager.findFragmentByTag("detail")?.let { (it as CustomBottomSheetDialog).dialog?.isShowing } == true })
        val sheet = screen.parentFragmentManager.findFragmentByTag("detail") as CustomBottomSheetDialog
        assertEquals("箭头", sheet.findViewById<TextView>(R.id.textViewTitle).text.toString())
    }

    @Test
    fun aSecondPageLoadsWhenTheListIsLoadedFurther() {
        val main = UserRun.centreOfNew("hoarder")
        // With 21 paid orders, the first page shows 20. Loading more brings the fragment's data to
        // 21.
        List(21) { order(0, 2) }.forEach { AppRun.backend.setOrderPaid(it) }
        main.findViewById<android.view.View>(R.id.linearBuyRecord).performClick()
        assertTrue(AppRun.idleUntil { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 20 })
        val screen = UserRun.screen(main) as BuyRecordFragment
        MaterialRun.settle(screen)
        screen.binding.smartRefreshLayout.autoLoadMore()
        assertTrue(AppRun.idleUntil { screen.datas.size == 21 })
    }
}
