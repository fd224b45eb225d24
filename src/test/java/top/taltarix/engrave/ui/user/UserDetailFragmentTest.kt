package top.taltarix.engrave.ui.user

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.hxlib.clickText
import top.taltarix.hxlib.semanticsNodes
import java.time.Duration

/**
 * The nickname, age and gender rows' dialogs. The nickname and age dialogs focus a text field whose blinking cursor asks
 * for frame after frame, so that Robolectric's main looper never goes idle: while they are driven, the choreographer
 * is paused and frames come only as the clock is stepped.
 */
@RunWith(RobolectricTestRunner::class)
class UserDetailFragmentTest {

    @Test
    fun aPickedGenderIsSavedOnTheServer() {
        val main = UserRun.centreOfNew("editor")
        UserRun.tapRow(main, 0)
        clickText(UserRun.screen(main).requireView(), main.getString(R.string.sex))
        clickText(UserRun.composeIn(ShadowDialog.getLatestDialog().window!!.decorView)!!, "女")
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.sexUpdateSuccess) })
        assertEquals(1, AppRun.await(Request.login("editor", "secret12")).gender)
    }

    @Test
    fun aNewNicknameAndAgeAreSavedOnTheServer() {
        val main = UserRun.centreOfNew("nicknamer")
        UserRun.tapRow(main, 0)
        ShadowChoreographer.setPaused(true)
        try {
            fun frames(done: () -> Boolean) = assertTrue(AppRun.clockUntil(done = done))
            for ((row, text, done) in listOf(Triple(R.string.nickname, "Laser Fan", R.string.nicknameUpdateSuccess), Triple(R.string.age, "33", R.string.ageUpdateSuccess))) {
                val before = ShadowDialog.getLatestDialog()
                clickText(UserRun.screen(main).requireView(), main.getString(row))
                frames { ShadowDialog.getLatestDialog() !== before }
                val dialog = UserRun.composeIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
                frames { semanticsNodes(dialog).any { SemanticsActions.SetText in it.config } }
                semanticsNodes(dialog).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
                clickText(dialog, main.getString(R.string.settings_ok))
                frames { ShadowToast.getTextOfLatestToast() == main.getString(done) }
            }
        } finally {
            // the frame asked for last must come while paused, or the choreographer waits for it in the tests after
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            ShadowChoreographer.setPaused(false)
        }
        val user = AppRun.await(Request.login("nicknamer", "secret12"))
        assertEquals("Laser Fan" to 33, user.nickname to user.age)
    }
}
