package top.taltarix.hxlib.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.taltarix.hxlib.R

@RunWith(RobolectricTestRunner::class)
class StateBuilderTest {

    @Test
    fun stateAndTipsDialogsShowTextAndRunTheirAction() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var retried = false
        val dialog = StateBuilder(activity, StateBuilder.Theme.FAIL)
            .setTitle("Failed").setMessage("No connection").setButton("Retry") { retried = true }.show()
        assertEquals("No connection", dialog.findViewById<TextView>(R.id.textViewContent)!!.text.toString())
        dialog.findViewById<View>(R.id.button)!!.performClick()
        assertTrue(retried)
        assertFalse(dialog.isShowing)

        val events = ArrayList<Dialog.DialogListenerType>()
        Dialog.showTips(activity, "Delete it?") { events.add(it) }
        val tips = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Delete it?", tips.findViewById<TextView>(android.R.id.message)!!.text.toString())
        tips.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Dialog.DialogListenerType.POSITIVE, events.first())
    }

    @Test
    fun sameBuilderShowsAgainAfterDismiss() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val builder = StateBuilder(activity).setTitle("Saved").setMessage("All done")
        builder.show().dismiss()
        val again = builder.show()
        assertTrue(again.isShowing)
        assertEquals("Saved", again.findViewById<TextView>(R.id.textViewTitle)!!.text.toString())
    }
}
