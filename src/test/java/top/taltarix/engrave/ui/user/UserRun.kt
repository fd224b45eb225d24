package top.taltarix.engrave.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.hxlib.view.MaterialOptionMenu
import top.taltarix.hxlib.view.RecyclerViewPopupMenu
import java.io.File

/** The user part's steps for its tests, from the program's start. */
object UserRun {
    /** From the start to the user centre, logged in as a new account of [name] (secret12), so the seed stays as it is. */
    fun centreOfNew(name: String): SingleMainActivity {
        AppRun.backend
        AppRun.await(Request.reg(name, "$name@example.com", "secret12"))
        AppRun.agreeConsent()
        AppRun.login(name, "secret12")
        AppRun.app.viewModel.user.value = null
        val main = AppRun.follow(AppRun.launch()) as SingleMainActivity
        AppRun.drawer(main, R.id.menuUserInfo)
        return main
    }

    /** Taps row [position] of the user centre's list. */
    fun tapRow(main: SingleMainActivity, position: Int) {
        layout(main.findViewById(R.id.recyclerViewInfo)).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lays [list] out on a phone-sized area, so its rows have view holders. */
    fun layout(list: RecyclerView): RecyclerView = list.apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    /** The screen the main navigation shows. */
    fun screen(main: SingleMainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

    /** Tab [tab] of the shown screen's pager, once it exists. */
    fun page(main: SingleMainActivity, tab: Int): Fragment {
        assertTrue(AppRun.idleUntil { screen(main).childFragmentManager.findFragmentByTag("f$tab")?.view != null })
        return screen(main).childFragmentManager.findFragmentByTag("f$tab")!!
    }

    /** The first Compose host inside [view]. */
    fun composeIn(view: View): View? = view as? AbstractComposeView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeIn(g.getChildAt(it)) } }

    /** Long-presses row [row] of [list] and picks entry [entry] of the option menu it shows. */
    fun menu(list: RecyclerView, row: Int, entry: Int) {
        layout(list).findViewHolderForAdapterPosition(row)!!.itemView.performLongClick()
        val menu = RecyclerViewPopupMenu::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }
            .get(RecyclerViewPopupMenu) as MaterialOptionMenu
        menu.onItemClickListener!!.onItemClick(null, null, entry, entry.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Edits [list]'s first row from its menu: the title [old] becomes [new], [edit] is done, submitted; the screen goes back to [back]. */
    fun retitle(main: SingleMainActivity, list: () -> RecyclerView, old: String, new: String, back: Int, edit: () -> Unit = {}) {
        menu(list(), 0, 0)
        assertTrue(AppRun.idleUntil { main.findViewById<EditText>(R.id.editTextTitle)?.text?.toString() == old })
        type(main.window.decorView, R.id.editTextTitle, new)
        edit()
        main.findViewById<View>(R.id.submit).performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == back })
    }

    /** A copy of the stand-in's seed file [name], as a picker would hand it over. */
    fun seed(main: SingleMainActivity, name: String) = File(main.cacheDir, "picked-$name").apply {
        writeBytes(UserRun::class.java.getResourceAsStream("/standin/backend/seed/$name")!!.readBytes())
    }

    /** Taps [button] once the screen has set it up, answers the picker it opens with [file], waits for [done]. */
    fun pick(main: SingleMainActivity, button: Int, file: File, done: () -> Boolean) {
        assertTrue(AppRun.idleUntil { main.findViewById<View>(button)?.let { shadowOf(it).onClickListener } != null })
        main.findViewById<View>(button).performClick()
        assertTrue(AppRun.idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null })
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(AppRun.idleUntil(30_000, done))
    }
}
