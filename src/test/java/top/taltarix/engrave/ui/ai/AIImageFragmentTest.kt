/*
 * Drives the AI image screen end to end against the backend held by AppRun. The screen is a pager
 * holding a task list (AIFragment) and a template list (TextTemplateFragment), reached from the
 * home grid after the provider has been stored in shared preferences. Tests add tasks directly
 * through Request and then work filters, paging, menus and the Compose create screens. They check
 * both the UI and the backend's stored tasks. Every UI step is followed by `until`, since loading,
 * navigation and animations finish only as the main looper and its clock run.
 */
package top.taltarix.engrave.ui.ai

import android.content.DialogInterface
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.GlFreeGPUImage
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.material.MaterialRun
import top.taltarix.engrave.ui.setting.AiApi
import top.taltarix.engrave.ui.setting.SettingFragment
import top.taltarix.hxlib.FilterView.FilterItem
import top.taltarix.hxlib.FilterView.FilterMoreItemChildTimer
import top.taltarix.hxlib.FilterView.FilterMoreItemChildTimerValue
import top.taltarix.hxlib.tool.DateTools
import top.taltarix.hxlib.clickText
import top.taltarix.hxlib.composeTexts
import top.taltarix.hxlib.semanticsNodes
import top.taltarix.hxlib.view.MaterialOptionMenu
import top.taltarix.hxlib.view.RecyclerViewPopupMenu

@RunWith(RobolectricTestRunner::class)
class AIImageFragmentTest {
    /**
     * Set by openAi; screen(), await() and menu lookups read it, so openAi must run first in each
     * test.
     */
    private lateinit var main: SingleMainActivity

    /**
     * Clears stored tasks, so the lists and the limits the tests assert start from nothing.
     */
    @Before
    fun noTasksYet() = AppRun.backend.store.aiTasks.clear()

    /** The AI provider chosen in settings, then the start and the home grid's AI entry. */
    private fun openAi(api: AiApi): AIImageFragment {
        // commit() writes synchronously, so the provider is in place before the activity starts
        // and reads it.
        PreferenceManager.getDefaultSharedPreferences(AppRun.app).edit().putString(SettingFragment.keyAiApi, api.name).commit()
        main = AppRun.startLoggedIn()
        AppRun.glEs2(main)
        val grid = main.findViewById<GridView>(R.id.gridView)
        // performItemClick is given the child view at position 7, which exists only once the grid
        // has laid out at least eight children.
        grid.performItemClick(grid.getChildAt(7), 7, 7)
        until { screen() is AIImageFragment }
        return screen() as AIImageFragment
    }

    /** Runs the main looper, its clock moving on (animations, delayed posts), until [done]. */
    private fun until(done: () -> Boolean) =
        assertTrue(AppRun.clockUntil(15_000, done = done))

    /**
     * The nav host is the activity's first fragment; its primary navigation fragment is the
     * current destination, and the `!!` fails until one is set.
     */
    private fun screen(): Fragment = main.supportFragmentManager.fragments.first().childFragmentManager.primaryNavigationFragment!!

    /**
     * Waits for the task page's view, so that its binding can be used by the caller.
     */
    private fun tasks(ai: AIImageFragment) = (ai.adapter.fragments[0] as AIFragment).also { f -> until { f.view != null } }

    private fun await(screen: Int) = until { AppRun.destination(main) == screen }

    /** Writes the description and presses Submit on a create screen. */
    private fun submit(text: String) {
        val view = screen().requireView()
        // The first node accepting SetText is the description field; setting it through semantics
        // stands in for typing.
        semanticsNodes(view).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        clickText(view, main.getString(R.string.submit))
    }

    private fun row(tasks: AIFragment, position: Int) = tasks.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reflection reads the private popupMenu field of the RecyclerViewPopupMenu object to click an
     * entry in the long-press menu. Entry 0 leads to deleting a task, entry 1 to the PLT settings
     * screen.
     */
    private fun menu(entry: Int) = (RecyclerViewPopupMenu::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }
        .get(RecyclerViewPopupMenu) as MaterialOptionMenu).findViewById<ListView>(top.taltarix.hxlib.R.id.list).performItemClick(null, entry, 0)

    @Test
    fun taskListFiltersPagesShowsADetailAndDeletesTheRowPressed() {
        AppRun.login()
        AppRun.await(Request.submitAI("an owl"))
        // Gives the first task an earlier createtime, so that today's date filter below leaves it
        // out.
        AppRun.backend.store.aiTasks.single().addProperty("createtime", 1704067200L)
        AppRun.await(Request.submitAI("a cat"))
        // Kept so that the deleted task can be found in the store by its id at the end.
        val dog = AppRun.await(Request.submitAI("a dog"))
        val tasks = tasks(openAi(AiApi.APISPACE))
        val texts = { tasks.datas.map { it.text } }
        // Newest first by default.
        until { texts() == listOf("a dog", "a cat", "an owl") }

        // the order bar reads as the list's first order; its other entry lists the oldest first
        MaterialRun.settle(tasks)
        // Clicks the order bar's current label, then the other order in the menu it opens.
        clickText(tasks.binding.filterView, main.getString(R.string.submission_time_in_reverse_order))
        clickText(tasks.binding.content, main.getString(R.string.submission_time_in_positive_order))
        until { texts() == listOf("an owl", "a cat", "a dog") }
        MaterialRun.settle(tasks)
        val today = DateTools.getNowDay()
        // A time filter spanning today's range drops the backdated owl.
        tasks.onFilterMoreComplate(hashMapOf(0 to FilterMoreItemChildTimer(0, "", 0, "", arrayListOf(FilterMoreItemChildTimerValue(0, "", today[0], today[1])))))
        until { texts() == listOf("a cat", "a dog") }
        MaterialRun.settle(tasks)
        // With value 3 no task matches and the list empties; value 0 below brings both of today's
        // tasks back.
        tasks.onFilterSelected(FilterItem(0, "", listOf(), 3), arrayListOf())
        until { tasks.datas.isEmpty() }
        MaterialRun.settle(tasks)
        tasks.onFilterSelected(FilterItem(0, "", listOf(), 0), arrayListOf())
        until { tasks.datas.size == 2 }
        MaterialRun.settle(tasks)
        tasks.binding.smartRefreshLayout.autoLoadMore()
        // All tasks fit on the first page, so loading more moves to page 2 without adding rows.
        until { tasks.page == 2 }
        assertEquals(2, tasks.datas.size)

        // a task still submitted is asked for again; its row is replaced and its detail shown
        row(tasks, 0).performClick()
        until { tasks.dialog?.dialog?.isShowing == true }
        assertEquals("a cat", tasks.dialog!!.findViewById<TextView>(R.id.detailViewTitle).text)
        // Still two rows after the refresh: the task was replaced in place, not appended.
        assertEquals(2, tasks.datas.size)
        tasks.dialog!!.dismiss()

        // Long-pressing the second row (the dog), choosing delete and confirming leaves only the
        // cat.
        row(tasks, 1).performLongClick()
        menu(0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { texts() == listOf("a cat") }
        // The backend marks the task deleted rather than removing its record.
        assertTrue(AppRun.backend.store.aiTasks.first { it.get("id").asInt == dog.id }.has("deleted"))
    }

    @Test
    fun newTaskChecksTheQuotaAndOpensTheProviderChosenInSettings() {
        val ai = openAi(AiApi.STABILITYAI)
        tasks(ai).binding.floatingActionButton.performClick()
        await(R.id.newStabilityFragment)
        // No tasks yet, so the limit checked before creating is the full 10.
        assertEquals(10, (screen() as NewStabilityFragment).checkTask.max)

        main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
        PreferenceManager.getDefaultSharedPreferences(AppRun.app).edit().putString(SettingFragment.keyAiApi, AiApi.APISPACE.name).commit()
        // Three tasks already submitted count against the day's limit.
        repeat(3) { AppRun.await(Request.submitAI("a tree")) }
        tasks(ai).binding.floatingActionButton.performClick()
        await(R.id.newApispaceFragment)
        // The create screen shows the limit of 10 and the 7 left after three tasks.
        assertTrue(composeTexts(screen().requireView()).any { it.contains("10") && it.contains("7") })

        main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
        // Seven more tasks reach the limit, so the button only shows a toast and the screen stays
        // put.
        repeat(7) { AppRun.await(Request.submitAI("a tree")) }
        tasks(ai).binding.floatingActionButton.performClick()
        val usedUp = main.getString(R.string.the_available_limit_on_that_day_has_been_used_up_please_try_again_tomorrow)
        until { ShadowToast.getTextOfLatestToast() == usedUp }
        assertEquals(R.id.AIImageFragment, AppRun.destination(main))
    }

    @Test
    @Config(shadows = [GlFreeGPUImage::class])
    fun apiSpaceTaskIsPolledUntilDoneThenItsImageGoesToThePictureOrPltSettingsScreen() {
        val tasks = tasks(openAi(AiApi.APISPACE))
        tasks.binding.floatingActionButton.performClick()
        await(R.id.newApispaceFragment)
        submit("a lighthouse")
        // Submitting returns to the list with a toast; the task is then polled until its status
        // reads success.
        await(R.id.AIImageFragment)
        assertEquals(main.getString(R.string.task_completed), ShadowToast.getTextOfLatestToast())
        until { tasks.datas.firstOrNull()?.status == "success" }

        row(tasks, 0).performClick()
        until { tasks.dialog?.dialog?.isShowing == true }
        // The detail dialog's print button sends the image to the picture screen.
        tasks.dialog!!.findViewById<TextView>(R.id.buttonPrint).performClick()
        await(R.id.pictureFragment)

        main.findNavController(R.id.nav_host_fragment_activity_main).popBackStack()
        // Going back recreates the task page's view, so the rows are looked up again only once it
        // exists.
        until { tasks.view != null }
        row(tasks, 0).performLongClick()
        menu(1)
        await(R.id.pltSettingFragment)
    }

    @Test
    fun aQuotaCheckThatCannotReachTheBackendSaysSoFromTheListAndFromATemplate() {
        val ai = openAi(AiApi.APISPACE)
        val tasks = tasks(ai)
        // Switches to the template page, so that it loads its three templates before the backend
        // goes down.
        ai.dataBinding.pager.currentItem = 1
        val templates = ai.adapter.fragments[1] as TextTemplateFragment
        until { templates.datas.size == 3 }
        // From here on, backend requests fail and the app shows its network message.
        AppRun.unreachable()
        val unreachable = main.getString(R.string.request_failed_there_may_be_network_issues)

        tasks.binding.floatingActionButton.performClick()
        until { ShadowToast.getTextOfLatestToast() == unreachable }
        // Cleared so that the next wait cannot pass on the toast already shown.
        ShadowToast.reset()
        templates.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.buttonUse).performClick()
        until { ShadowToast.getTextOfLatestToast() == unreachable }
        // Neither path navigates away from the AI screen.
        assertEquals(R.id.AIImageFragment, AppRun.destination(main))
    }

    @Test
    fun apiSpaceTextMustHoldMoreThanBlanksAndAtMost500Characters() {
        tasks(openAi(AiApi.APISPACE)).binding.floatingActionButton.performClick()
        await(R.id.newApispaceFragment)
        // Text of blanks only is refused with the length message.
        submit("   ")
        assertEquals(main.getString(R.string.descriptor_length_1500_characters), ShadowToast.getTextOfLatestToast())
        submit("a".repeat(501))
        // The field still holds the blanks, showing it refused the 501-character text.
        assertTrue(semanticsNodes(screen().requireView()).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "   " })
        submit("a".repeat(500))
        until { AppRun.backend.store.aiTasks.size == 1 }
        // Exactly 500 characters are accepted and stored whole.
        assertEquals(500, AppRun.backend.store.aiTasks.single().get("text").asString.length)
    }

    @Test
    fun stabilityTaskIsSubmittedWithItsStyle() {
        val tasks = tasks(openAi(AiApi.STABILITYAI))
        tasks.binding.floatingActionButton.performClick()
        await(R.id.newStabilityFragment)
        // a style's radio button comes just before its label
        val nodes = semanticsNodes(screen().requireView())
        // Index of the pixel art label among all nodes; the last clickable node before it is that
        // style's radio button.
        val label = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == main.getString(R.string.pixel_art) }
        nodes.take(label).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        submit("a red fox")
        await(R.id.AIImageFragment)
        assertEquals(main.getString(R.string.task_completed), ShadowToast.getTextOfLatestToast())
        val task = AppRun.backend.store.aiTasks.single()
        // The stored task carries the text, the chosen style's model name and this provider's
        // ai_type.
        assertEquals(listOf("a red fox", "pixel-art", "1"), listOf("text", "model", "ai_type").map { task.get(it).asString })
    }

    @Test
    fun templatesByCategoryLoadMoreAndOneFillsTheCreateScreen() {
        val ai = openAi(AiApi.APISPACE)
        ai.dataBinding.pager.currentItem = 1
        val templates = ai.adapter.fragments[1] as TextTemplateFragment
        until { templates.datas.size == 3 }
        MaterialRun.settle(templates)
        // Animals (1) holds its own template and its child Cats' (2)
        templates.onFilterSelected(templates.filterDatas[0].copy(selectedId = 1), templates.filterDatas)
        until { templates.datas.map { it.id } == listOf(3, 1) }
        MaterialRun.settle(templates)
        templates.binding.smartRefreshLayout.autoLoadMore()
        until { templates.page == 2 }
        // Loading more adds nothing: both templates were on the first page.
        assertEquals(listOf(3, 1), templates.datas.map { it.id })

        // Position 1 holds template 1; its dialog's Use button opens the create screen with it.
        templates.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.buttonUse).performClick()
        await(R.id.newApispaceFragment)
        assertEquals(1, (screen() as NewApispaceFragment).textTemplate!!.id)
        // The create screen's field is filled with that template's text.
        assertTrue(semanticsNodes(screen().requireView()).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "一只坐在窗台上的猫" })
    }
}
