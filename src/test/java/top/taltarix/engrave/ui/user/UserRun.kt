package top.taltarix.engrave.ui.user

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.ui.launch.LaunchActivity
import top.taltarix.engrave.ui.main.SingleMainActivity

/** The user part's steps for its tests, from the program's start. */
object UserRun {
    /** From the start to the user centre, logged in as a new account of [name] (secret12), so the seed stays as it is. */
    fun centreOfNew(name: String): SingleMainActivity {
        AppRun.backend
        AppRun.await(Request.reg(name, "$name@example.com", "secret12"))
        AppRun.agreeConsent()
        AppRun.login(name, "secret12")
        AppRun.app.viewModel.user.value = null
        val main = AppRun.follow(Robolectric.buildActivity(LaunchActivity::class.java).setup().get()) as SingleMainActivity
        AppRun.drawer(main, R.id.menuUserInfo)
        return main
    }

    /** Taps row [position] of the user centre's list. */
    fun tapRow(main: SingleMainActivity, position: Int) {
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewInfo)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)
}
