/*
 * Checks that ListBottomSheetDialog and RecyclerViewPopupMenu report the position of the tapped
 * row. The sheet adds a cancel row after its entries, so with two entries position 2 closes it.
 * RecyclerViewPopupMenu keeps the menu it shows in a private popupMenu field, read here by
 * reflection.
 */
package top.taltarix.hxlib.view

import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import top.taltarix.hxlib.R

@RunWith(RobolectricTestRunner::class)
class ListBottomSheetDialogTest {

    @Test
    fun listSheetAndOptionMenuReturnTheTappedRow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = ListBottomSheetDialog(activity)
        sheet.setEntries(arrayListOf("Camera", "Gallery"))
        var row = -1
        sheet.onItemClickListener = { i, _ -> row = i }
        sheet.show()
        val list = sheet.findViewById<ListView>(R.id.list)!!
        // Position 1 is Gallery, so row becomes 1.
        list.performItemClick(null, 1, 1)
        assertEquals(1, row)
        list.performItemClick(null, 2, 2) // the added cancel row closes the sheet
        assertFalse(sheet.isShowing)

        val anchor = View(activity).also { activity.setContentView(it) }
        var option = -1
        RecyclerViewPopupMenu.showMenu(activity, anchor, listOf(MaterialOptionMenuBean("Edit"), MaterialOptionMenuBean("Delete")),
            AdapterView.OnItemClickListener { _, _, position, _ -> option = position })
        // The field is private, so it is made accessible and read from the RecyclerViewPopupMenu
        // object.
        val menu = RecyclerViewPopupMenu::class.java.getDeclaredField("popupMenu")
            .apply { isAccessible = true }.get(RecyclerViewPopupMenu) as MaterialOptionMenu
        // Row 1 is Delete, so the listener receives position 1.
        menu.findViewById<ListView>(R.id.list).performItemClick(null, 1, 1)
        assertEquals(1, option)
    }
}
