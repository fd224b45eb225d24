package top.taltarix.engrave

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.os.Looper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.coroutines.Await
import standin.backend.BackendStandIn
import top.taltarix.engrave.api.Request
import androidx.core.content.FileProvider
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import top.taltarix.engrave.ui.launch.LaunchActivity
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity
import top.taltarix.engrave.ui.notlogin.UserWrap

/** The host's part for the tests: the backend stand-in the app points at, idling, and following started screens. */
object AppRun {
    private val standIn: BackendStandIn by lazy { BackendStandIn.start() }

    /** The stand-in, with the app pointed at it (again: other tests point it elsewhere). */
    val backend: BackendStandIn get() = standIn.also { System.setProperty("engrave.baseUrl", it.baseUrl) }

    val app: HXApplication get() = RuntimeEnvironment.getApplication() as HXApplication

    /** Runs the main looper (where requests and timers post back) until [done] or the time runs out. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** Like [idleUntil], with the main looper's clock moving on by [step] each turn (animations, delayed posts). */
    fun clockUntil(timeoutMs: Long = 10_000, step: Duration = Duration.ofMillis(100), done: () -> Boolean) =
        idleUntil(timeoutMs) { shadowOf(Looper.getMainLooper()).idleFor(step); done() }

    /** Points the app at a closed port on this machine, so its requests fail as with no network. */
    fun unreachable() = System.setProperty("engrave.baseUrl", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")

    /**
     * Puts RxJava's timers (its computation scheduler) on a test clock and keeps the errors no subscriber takes, which
     * would otherwise reach the crash handler and end the JVM; the test undoes both with RxJavaPlugins.reset().
     * The step it returns lets that many seconds pass, runs what they post to the main looper and gives the errors.
     */
    fun rxClock(): (seconds: Long) -> List<Throwable> {
        val clock = TestScheduler()
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setErrorHandler { errors += it }
        return { clock.advanceTimeBy(it, TimeUnit.SECONDS); shadowOf(Looper.getMainLooper()).idle(); errors }
    }

    /** Starts the activity that [from] asked for, as Android would. */
    fun follow(from: Activity): Activity {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The privacy consent as LaunchActivity's Agree stores it. */
    fun agreeConsent() {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("privacy_code", 3).commit()
    }

    fun <T> await(request: Await<T>): T = runBlocking { request.await() }

    /** The program's start. FileProvider keeps the paths of the first app that used it; each test has its own directories. */
    fun launch(): Activity {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    }

    /** From the start to the login screen: consent stored, nobody logged in. */
    fun startLoggedOut(): NotLoginMainActivity {
        backend
        agreeConsent()
        return follow(launch()) as NotLoginMainActivity
    }

    /** From the start to the main screen with the seed account's stored login, as a new process finds it. */
    fun startLoggedIn(): SingleMainActivity {
        agreeConsent()
        login()
        app.viewModel.user.value = null
        return follow(launch()) as SingleMainActivity
    }

    /** The picture screen draws with OpenGL ES 2: the device reports it. */
    fun glEs2(activity: Activity) =
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })

    /** Picks an item of the main screen's drawer, as a tap does. */
    fun drawer(main: SingleMainActivity, item: Int) {
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun destination(main: SingleMainActivity) = main.findNavController(R.id.nav_host_fragment_activity_main).currentDestination!!.id

    /** Logs the seed account in through the app's own request and stores it as a login does. */
    fun login(account: String = "maker", password: String = "maker123"): UserWrap {
        backend
        val user = await(Request.login(account, password))
        return UserWrap(user, user.username, user.mobile, user.email, user.token).also { app.saveUser(it) }
    }
}
