/*
 * Exercises CateSpinnerView through TestFilterActivity, whose binding holds the view. Both
 * category spinners fill one shared ListView inside listWrapView. The timer and order panels have
 * their own lists, and the more panel is Compose content driven with clickText. Listeners are
 * attached before setAdapter, so the initial selection that setAdapter reports is recorded too.
 */
package top.taltarix.hxlib

import android.content.Intent
import android.view.View
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CateSpinnerViewTest {

    private val top = arrayOf(Cate(1, 0, "木材", "Wood"), Cate(2, 0, "金属", "Metal"))

    private val adapter = object : CateAdapter<Cate>() {
        override fun getCate1() = top
        // For each pid there is an entry with id 0 followed by a child with id pid*10+1; for pid 2
        // that gives ids 0 and 21.
        override fun getCate2(pid: Int) = arrayOf(Cate(0, pid, "全部", "All"), Cate(pid * 10 + 1, pid, "薄", "Thin"))
        override fun getDatas() = top.toList()
        // Every lookup starts at row 0 of both spinners.
        override fun getSelection(id: Int) = arrayOf(0, 0)
    }

    @Test
    fun testFilterActivityIsDeclaredAndStarts() {
        val app = RuntimeEnvironment.getApplication()
        // A resolved intent means the manifest declares the activity.
        assertNotNull(app.packageManager.resolveActivity(Intent(app, TestFilterActivity::class.java), 0))
        val activity = Robolectric.buildActivity(TestFilterActivity::class.java, Intent(app, TestFilterActivity::class.java)).setup().get()
        assertSame(activity.binding.cateView, activity.findViewById<View>(R.id.cateView))
    }

    @Test
    fun panelsReportCategoryTimeOrderAndMoreChoices() {
        val activity = Robolectric.buildActivity(TestFilterActivity::class.java).setup().get()
        val cate = activity.binding.cateView
        cate.enableTimer = true
        cate.enableTimeView("Time", listOf("Today", "This week"))
        cate.enableOrder = true
        cate.enableOrderView("Order", listOf("Newest", "Popular"))
        cate.addMoreRadioView("Sort", arrayOf("Upload time", "Downloads"))
        cate.addTimeRadioView("Uploaded", arrayOf("Today", "This week"))
        cate.setLanguage("en")
        val chosen = ArrayList<Int>()
        var timer = -1
        var order = -1
        var more: List<HashMap<String, String>>? = null
        cate.setOnSelectChanged { c, _ -> chosen += c.id }
        cate.setOnTimerListener { timer = it }
        cate.setOnOrderListener { order = it }
        // Only callbacks with button 1 are kept; the Done click below is expected to produce one.
        cate.setMoreCateListener { button, maps -> if (button == 1) more = maps }
        cate.setAdapter(adapter)

        val list = cate.listWrapView.findViewById<ListView>(R.id.listView)
        cate.spinnerTextView1.performClick()
        assertEquals(2, list.adapter.count)
        // Row 1 of the first spinner is Metal, id 2.
        list.performItemClick(null, 1, 1)
        cate.spinnerTextView2.performClick()
        // Row 1 of Metal's sub-list is Thin, id 2*10+1 = 21.
        list.performItemClick(null, 1, 1)
        // The first 1 comes from setAdapter's initial row 0 (Wood, id 1); then come the two
        // clicks, 2 and 21.
        assertEquals(listOf(1, 2, 21), chosen)
        assertEquals("Thin", cate.spinnerTextView2.text.toString())
        assertEquals(21, cate.selectedId)

        cate.timerTextView.performClick()
        // Row 1 selects index 1 in both panels; the timer text becomes that entry's label.
        cate.timerView.listView.performItemClick(null, 1, 1)
        cate.orderTextView.performClick()
        cate.orderView.listView.performItemClick(null, 1, 1)
        assertEquals(1 to 1, timer to order)
        assertEquals("This week", cate.timerTextView.text.toString())

        cate.findViewById<View>(R.id.textViewMore).performClick()
        clickText(cate.moreView.composeView, "Downloads")
        clickText(cate.moreView.composeView, "This week")
        clickText(cate.moreView.composeView, "Done")
        // Entry 0 is the Sort group, where index 1 is Downloads; entry 1 is the time group, where
        // index 1 is This week.
        assertEquals("1", more!![0]["selected"])
        assertEquals("1", more!![1]["selected"])
        // A time group reports start and end bounds along with its selected index.
        assertEquals(setOf("selected", "start", "end"), more!![1].keys)
        // Done also closes the panel.
        assertEquals(false, cate.isShowing)
    }
}
