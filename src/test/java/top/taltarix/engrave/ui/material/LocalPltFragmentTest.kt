/*
 * Walks a local PLT file through the local PLT screen. The file is imported through the add
 * button, its prompt and the system file picker, refused on a second import, opened in the PLT
 * settings screen with its file and preview image, and deleted from a long-press popup. Each step
 * is checked in three places: the RecyclerView, the database rows read through AppDatabase's
 * pltDao, and the files those rows point to on disk.
 */
package top.taltarix.engrave.ui.material

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.R
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.sqlite.AppDatabase
import top.taltarix.engrave.ui.main.SingleMainActivity

@RunWith(RobolectricTestRunner::class)
class LocalPltFragmentTest {

    /** The add button, its prompt, and the file picker handing back [uri]. */
    private fun import(main: SingleMainActivity, uri: Uri) {
        main.findViewById<View>(R.id.floatingActionButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The prompt's positive button leads to the picker, and idling lets that start be
        // recorded.
        shadowOf(Looper.getMainLooper()).idle()
        // Each call to nextStartedActivityForResult consumes one recorded start, so the sequence
        // skips earlier starts until it reaches the GET_CONTENT picker. first throws if no such
        // start was recorded.
        val picker = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // receiveResult hands the uri back as though the user had picked it in the picker.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun anImportedPltIsListedOnceOpensInPltSettingsAndIsDeleted() {
        val main = AppRun.startLoggedIn()
        MaterialRun.grid(main, 2, R.id.localPltFragment)
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary/arrow.plt")
        // For this uri the content resolver serves the seed arrow.plt resource, opening a new
        // stream on each read.
        shadowOf(main.contentResolver).registerInputStreamSupplier(uri) { javaClass.getResourceAsStream("/standin/backend/seed/arrow.plt") }
        import(main, uri)
        val list = main.findViewById<RecyclerView>(R.id.pltRecyclerView)
        assertTrue(AppRun.idleUntil { list.adapter!!.itemCount == 1 })
        // single fails unless exactly one row is stored; the dao calls are wrapped in runBlocking.
        val plt = runBlocking { AppDatabase.getInstance().pltDao().getAll() }.single()
        // The stored thumbnail file has to be non-empty, which means the import rendered a
        // preview.
        assertTrue(File(plt.thumb).length() > 0)
        import(main, uri)
        // Importing the same uri again shows localPltExist and leaves one row in the database.
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.localPltExist) })
        assertEquals(1, runBlocking { AppDatabase.getInstance().pltDao().getSize() })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.pltSettingFragment })
        // The settings screen receives a PltParam under "plt". Its file has to match the stored
        // one in length, and its preview image has to be non-empty.
        val param = MaterialRun.screen<androidx.fragment.app.Fragment>(main).requireArguments().getSerializable("plt") as PltParam
        assertEquals(File(plt.path).length(), File(param.plt).length())
        assertTrue(File(param.image).length() > 0)

        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.idleUntil { AppRun.destination(main) == R.id.localPltFragment })
        // Going back rebuilds the list's view, so the RecyclerView is looked up again and its
        // first row is awaited.
        val again = main.findViewById<RecyclerView>(R.id.pltRecyclerView)
        assertTrue(AppRun.idleUntil { again.findViewHolderForAdapterPosition(0) != null })
        // A long press opens a popup, and tapping its first item removes both the row and the
        // stored file.
        again.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (shadowOf(AppRun.app).latestPopupWindow.contentView as ListView).performItemClick(null, 0, 0)
        assertTrue(AppRun.idleUntil { again.adapter!!.itemCount == 0 })
        assertFalse(File(plt.path).exists())
    }
}
