package top.taltarix.engrave

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.engraver.EngraverStandIn
import top.taltarix.engrave.ui.launch.LaunchActivity

/**
 * Starts the program as Android would, hosted by Robolectric with the backend and engraver stand-ins: the
 * application, then LaunchActivity, then each screen it starts, until one starts no other. Each screen's picture
 * (native graphics) and visible texts go to target/start/. Run by the README's start command, not by `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    @Test
    fun run() {
        AppRun.backend
        EngraverStandIn.attach()
        var screen: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var n = 1
        while (true) {
            AppRun.idleUntil(5000) { shadowOf(screen).peekNextStartedActivity() != null }
            save(screen, n++)
            if (shadowOf(screen).peekNextStartedActivity() == null) break
            screen = AppRun.follow(screen)
        }
    }

    private fun save(screen: Activity, n: Int) {
        val root = screen.window.decorView
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val name = "target/start/$n-${screen.javaClass.simpleName}"
        File(name).parentFile!!.mkdirs()
        File("$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        File("$name.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("start: ${screen.javaClass.simpleName} -> ${File("$name.png").absolutePath}")
    }
}
