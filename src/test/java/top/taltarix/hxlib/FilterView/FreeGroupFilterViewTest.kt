/*
 * Tests the Compose filterView bar. Headers render in one ComposeView and their panels in a second
 * dropdown view passed in, so each click targets one or the other. Choices reach
 * FilterViewCallback: onFilterSelected receives the item with its selectedId, and
 * onFilterMoreComplate receives a map keyed by child id when Done is tapped. A FilterController
 * lets a test push a header update while a panel is open. The last test checks that a view
 * FilterView adds its popup, id cate_popupview, to the activity content only while attached.
 */
package top.taltarix.hxlib.FilterView

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.taltarix.hxlib.R
import top.taltarix.hxlib.clickText
import top.taltarix.hxlib.tool.DateTools

@RunWith(RobolectricTestRunner::class)
class FreeGroupFilterViewTest {

    /** The header bar and the dropdown it draws its panels into, shown in an activity. */
    private fun barAndDropdown(): Pair<ComposeView, ComposeView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = ComposeView(activity)
        val dropdown = ComposeView(activity)
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(dropdown)
        })
        return bar to dropdown
    }

    @Test
    fun chosenItemAndMoreOptionsWithPickedDateReachCallback() {
        val (bar, dropdown) = barAndDropdown()
        // The two values are used as the start and end of the Custom entry; month[0] is the start
        // shown on its button.
        val month = DateTools.getNowMonth()
        val status = FilterItem(0, "Status", listOf(FilterItemList(0, "All"), FilterItemList(1, "Done")))
        val sort = FilterItem(1, "Sort", listOf(FilterItemList(0, "Newest"), FilterItemList(1, "Oldest")))
        val more = FilterMoreItem(-1, "More", arrayListOf(FilterMoreItemChildTimer(0, "Time", -1, "", arrayListOf(
            FilterMoreItemChildTimerValue(0, "Today", 0, 0), FilterMoreItemChildTimerValue(1, "Custom", month[0], month[1], true)))))
        var selected: FilterItem? = null
        var completed: HashMap<Int, FilterMoreItemChild>? = null
        val callback = object : FilterViewCallback {
            override fun onFilterSelected(value: FilterItem, datas: ArrayList<FilterItem>) { selected = value }
            override fun onFilterMoreComplate(values: HashMap<Int, FilterMoreItemChild>) { completed = values }
            override fun onFilterMoreCancel() {}
        }
        bar.setContent { filterView(arrayListOf(status, sort), more, FilterStyle(), callback, FilterController(), dropdown) }

        clickText(bar, "Sort")
        clickText(dropdown, "Oldest")
        // The Sort item has id 1 and Oldest has id 1, so the pair is 1 to 1.
        assertEquals(1 to 1, selected!!.id to selected!!.selectedId)

        clickText(bar, "More")
        clickText(dropdown, "Custom")
        // The label is built with the same DateTools formatting, so the text match finds the Start
        // button.
        clickText(dropdown, "Start: " + DateTools.formatDate(month[0]))
        // The Start button opens the date picker as the most recent dialog.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's views recursively, so the DatePicker is found at any depth.
        fun datePicker(v: View): DatePicker? = v as? DatePicker
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { datePicker(g.getChildAt(it)) } }
        // Months are zero-based, so 0 is January: the picked date is 15 January 2020.
        datePicker(picker.window!!.decorView)!!.updateDate(2020, 0, 15)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the looper so the positive button's update recomposes the panel before Done is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle()
        clickText(dropdown, "Done")

        val time = completed!![0] as FilterMoreItemChildTimer
        assertEquals(1, time.selectedId)
        // list[1] is the Custom entry; its start millis are converted back into calendar fields.
        val start = Calendar.getInstance().apply { timeInMillis = time.list[1].start }
        assertEquals(listOf(2020, 0, 15), listOf(start[Calendar.YEAR], start[Calendar.MONTH], start[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun moreEditSurvivesHeaderUpdateUntilDoneAndCancelRevertsALaterOne() {
        val (bar, dropdown) = barAndDropdown()
        val status = FilterItem(0, "Status", listOf(FilterItemList(0, "All"), FilterItemList(1, "Open")))
        val more = FilterMoreItem(-1, "More", arrayListOf(FilterMoreItemChildTimer(0, "Time", -1, "", arrayListOf(
            FilterMoreItemChildTimerValue(0, "Today", 0, 0), FilterMoreItemChildTimerValue(1, "This week", 0, 0)))))
        var completed: HashMap<Int, FilterMoreItemChild>? = null
        val callback = object : FilterViewCallback {
            override fun onFilterSelected(value: FilterItem, datas: ArrayList<FilterItem>) {}
            override fun onFilterMoreComplate(values: HashMap<Int, FilterMoreItemChild>) { completed = values }
            override fun onFilterMoreCancel() {}
        }
        val controller = FilterController()
        bar.setContent { filterView(arrayListOf(status), more, FilterStyle(), callback, controller, dropdown) }

        clickText(bar, "More")
        clickText(dropdown, "This week")
        // Pushes a header update through the controller while the More panel is open; copy changes
        // only the title.
        controller.listener!!(status.copy(title = "State"))
        shadowOf(Looper.getMainLooper()).idle()
        clickText(dropdown, "Done")
        // The pending This week choice, index 1, survived the header update and was delivered on
        // Done.
        assertEquals(1, (completed!![0] as FilterMoreItemChildTimer).selectedId)

        clickText(bar, "More")
        clickText(dropdown, "Today")
        // Cancel drops the Today choice, so reopening and tapping Done reports index 1 again.
        clickText(dropdown, "Cancel")
        clickText(bar, "More")
        clickText(dropdown, "Done")
        assertEquals(1, (completed!![0] as FilterMoreItemChildTimer).selectedId)
    }

    @Test
    fun filterViewPopupIsInTheContentOnlyWhileAttached() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val host = FrameLayout(activity)
        activity.setContentView(host)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Counts only direct children of the content frame that carry the popup id.
        fun popups() = (0 until content.childCount).count { content.getChildAt(it).id == R.id.cate_popupview }
        val filter = FilterView(activity)
        // Constructing the view alone adds no popup.
        assertEquals(0, popups())

        host.addView(filter)
        assertEquals(1, popups())
        host.removeView(filter)
        // The popup is expected to be gone only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, popups())

        host.addView(filter)
        // Destroys the activity while the filter is still attached; the test passes if this runs
        // without throwing.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
