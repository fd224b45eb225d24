/*
 * Shows HXLoadingCompose from a ComposeView. It appears as a dialog, so the test finds the
 * dialog's own compose host and reads its semantics. The controller is held in a mutableStateOf,
 * and replacing it recomposes the open dialog. Progress moves from 0.2 to 0.7, then the state
 * switches to SUCCESS with an Ok button.
 */
package top.taltarix.hxlib.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import top.taltarix.hxlib.clickText
import top.taltarix.hxlib.composeTexts
import top.taltarix.hxlib.semanticsNodes

@RunWith(RobolectricTestRunner::class)
class ComposeKtTest {

    @Test
    fun progressDialogShowsUpdatesAndDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var cancelled = false
        val show = mutableStateOf(true)
        val controller = mutableStateOf(HXLoadingController("Uploading", HXLoadingState.PROGRESS, progress = 0.2f,
            showCancelButton = true, onCancelClick = { cancelled = true }))
        ComposeView(activity).also { activity.setContentView(it) }
            .setContent { if (show.value) HXLoadingCompose(controller.value) { show.value = false } }
        // Searches the dialog's views for the compose host that draws its content.
        fun content(v: View): View? = v as? AbstractComposeView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { content(g.getChildAt(it)) } }
        // Reads the current value of the first node that exposes progress range info.
        fun progress(v: View) = semanticsNodes(v).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }.current

        shadowOf(Looper.getMainLooper()).idle()
        // The loading dialog is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog()
        val view = content(dialog.window!!.decorView)!!
        assertEquals(0.2f, progress(view))
        controller.value = HXLoadingController("Uploading", HXLoadingState.PROGRESS, progress = 0.7f,
            showCancelButton = true, onCancelClick = { cancelled = true })
        // semanticsNodes runs the looper first, so the new controller has recomposed before the
        // value is read.
        assertEquals(0.7f, progress(view))
        clickText(view, "Cancel")
        assertTrue(cancelled)

        controller.value = HXLoadingController("Saved", HXLoadingState.SUCCESS, onOkClick = { show.value = false })
        assertTrue(composeTexts(view).contains("Saved"))
        clickText(view, "Ok")
        // Ok's handler set show to false, which closes the dialog.
        assertFalse(dialog.isShowing)
    }
}
