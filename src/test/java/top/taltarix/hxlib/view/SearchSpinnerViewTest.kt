package top.taltarix.hxlib.view

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchSpinnerViewTest {

    @Test
    fun tappedRowOfOpenedSpinnerReachesListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = SearchSpinnerView(activity)
        activity.setContentView(view)
        view.adapter = object : SearchSpinnerAdapter {
            override fun getSpinnerCount() = 3
            override fun getSpinnerEntries(position: Int) = arrayListOf("All $position", "Paid $position", "Free $position")
        }
        var chosen: Triple<String, Int, Int>? = null
        view.listener = { key, spinner, selection -> chosen = Triple(key, spinner, selection) }

        val spinner = view.getChildAt(1) as SpinnerView
        spinner.performClick()
        assertEquals(View.VISIBLE, view.popupView.visibility)
        (view.popupView.getChildAt(0) as ListView).performItemClick(null, 2, 2)

        assertEquals(Triple("", 1, 2), chosen)
        assertEquals("Free 1", (spinner.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, view.popupView.visibility)
    }
}
