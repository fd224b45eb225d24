/*
 * Opens the About screen from a logged-in start through the navigation drawer and works both of
 * its lists. Contact rows launch a dial or mail intent, or copy a number to the clipboard on long
 * press. FAQ rows open a dialog with the matching answer, except the last, which opens the
 * tutorial link. Results are read from Robolectric's record of started activities, the clipboard
 * and the latest alert dialog.
 */
package top.taltarix.engrave.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun contactsDialMailAndCopyAndFaqsShowTheirAnswers() {
        val main = AppRun.startLoggedIn()
        AppRun.drawer(main, R.id.menuAbout)
        val contacts = main.findViewById<RecyclerView>(R.id.recyclerViewContact)
        val faqs = main.findViewById<RecyclerView>(R.id.recyclerViewHelp)
        // Holders exist only for rows that have been laid out; the `!!` fails otherwise.
        fun RecyclerView.row(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView
        // Idled before any row is looked up, so that both lists have laid out their rows.
        shadowOf(Looper.getMainLooper()).idle()

        contacts.row(0).performClick()
        // nextStartedActivity takes the recorded launch off the queue, so each call sees the next
        // one.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000-000-000", dial.dataString)
        contacts.row(2).performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("mailto:service@company.example"))
        contacts.row(1).performLongClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10000000000", clipboard.primaryClip!!.getItemAt(0).text.toString())

        faqs.row(0).performClick()
        assertEquals(main.resources.getStringArray(R.array.faqs_content)[0], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The last FAQ row behaves differently from the others: it opens a link instead of an
        // answer dialog.
        faqs.row(faqs.adapter!!.itemCount - 1).performClick()
        assertEquals(main.getString(R.string.tutorialUrl), shadowOf(main).nextStartedActivity.dataString)
    }
}
