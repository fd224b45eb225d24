/*
 * Exercises BluetoothSocketManager over a Robolectric shadow RFCOMM socket whose streams are
 * pipes: `written` gives back what the manager sent, and `engraver` feeds the replies it reads.
 * Setup points RxJava's computation scheduler at a TestScheduler, so timers fire only when a test
 * advances `clock`. It then builds the manager and starts its listener. Teardown stops the
 * listener, closes the reply pipe and resets the Rx plugins. Each test sends a command, checks the
 * exact bytes written, answers, and then polls the callback's result. Between polls the main
 * looper is idled so that work posted to it can run.
 */
package top.taltarix.engrave.tool

import android.os.Looper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import top.taltarix.engrave.ui.main.SingleMainActivity

/** The engraver's side of the socket is a pair of pipes: what the app wrote, and what the test answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BluetoothSocketManagerTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Virtual time moves only through advanceTimeBy, so the five-second timeout and the one-second
     * wait before {DataEnd} are stepped by hand.
     */
    private val clock = TestScheduler()
    /**
     * Reading end of the socket's output stream; receive() takes the manager's bytes from here.
     */
    private lateinit var written: PipedInputStream
    /**
     * Writing end of the socket's input stream; answer() writes the engraver's replies here.
     */
    private lateinit var engraver: PipedOutputStream
    private lateinit var manager: BluetoothSocketManager

    @Before
    fun connect() {
        // Set before the manager exists, so every Schedulers.computation() lookup it makes returns
        // `clock`.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
            .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        written = shadowOf(socket).outputStreamSink
        engraver = shadowOf(socket).inputStreamFeeder
        // get() without create() gives an activity instance on which no lifecycle callbacks have
        // run; it only serves as the manager's context.
        manager = BluetoothSocketManager(Robolectric.buildActivity(SingleMainActivity::class.java).get(), socket)
        // Started for every test, so that replies written to `engraver` are read.
        manager.startListener()
    }

    @After
    fun disconnect() {
        manager.stopListener()
        engraver.close()
        // Removes the scheduler handler so that later tests get real schedulers again.
        RxJavaPlugins.reset()
    }

    /** Runs the main looper until value gives something. */
    private fun <T> await(value: () -> T?): T {
        // Up to 1000 polls with 5 ms sleeps, about five seconds in all, before failing. The looper
        // is idled before each check so that posted callbacks land first.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null value returns from await itself, out of repeat's lambda.
            value()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("nothing came")
    }

    /**
     * Returns only once all `size` bytes are buffered, so a message split across writes is read
     * whole.
     */
    private fun receive(size: Int): ByteArray = await { if (written.available() >= size) written.readNBytes(size) else null }

    /**
     * Reads exactly the command's length, so any later bytes stay in the pipe for the next expect
     * or receive.
     */
    private fun expect(command: String) = assertEquals(command, String(receive(command.length)))

    private fun answer(reply: String) = engraver.apply { write(reply.toByteArray()); flush() }

    @Test
    fun aRequestGetsTheReplyWithoutLeadingZeros() {
        var reply: String? = null
        manager.request(Order.GETINFO) { res, _ -> reply = res }
        expect("{GetInfo}")
        // The reply starts with two NUL characters, which the assertion below shows are stripped.
        answer("\u0000\u0000{\"ssid\":\"m1\",\"ver\":110,\"uid\":\"u1\"}")
        assertEquals("{\"ssid\":\"m1\",\"ver\":110,\"uid\":\"u1\"}", await { reply })
    }

    @Test
    fun aBatchSendsEachCommandAfterTheReplyToTheLast() {
        var replies: Map<String, String>? = null
        manager.batch(arrayOf(Order.INIT, Order.GETSTATE)) { map, _ -> replies = map }
        expect("{Initialize}")
        answer("{\"re\":1}")
        // {GetState} is read only after {Initialize} has been answered, which is the order the
        // batch must keep.
        expect("{GetState}")
        answer("{\"state\":2}")
        // The map is keyed by each command's text, with the matching reply as its value.
        assertEquals(mapOf("{Initialize}" to "{\"re\":1}", "{GetState}" to "{\"state\":2}"), await { replies })
    }

    @Test
    fun noReplyWithinFiveSecondsIsATimeoutAndALateReplyIsDropped() {
        val results = mutableListOf<Any?>()
        manager.request(Order.GETSTATE) { res, err -> results.add(res ?: err) }
        expect("{GetState}")
        // Waits until the timeout is scheduled on `clock`; advancing earlier would move time past
        // a timer that does not exist yet.
        await { manager.timerDisposable }
        clock.advanceTimeBy(4, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(results.isEmpty())
        // The fifth second reaches the timeout, and the callback gets the exception as its error.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue(await { results.firstOrNull() } is BluetoothTimeoutException)
        answer("{\"state\":2}")
        // The late reply gets 50 ms and a looper idle; `results` still holding one entry shows it
        // never reached the callback.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)
    }

    @Test
    fun dataGoesInChunksOf400ThenDataEndWhoseLengthIsChecked() {
        // Byte values 0 to 899 wrap around through toByte, so the content is not one repeated
        // value.
        val file = folder.newFile().apply { writeBytes(ByteArray(900) { it.toByte() }) }
        val progress = mutableListOf<Int>()
        var done: String? = null
        manager.sendData(file.path) { res, _, percent ->
            percent?.let { progress.add(it) }
            if (res != null) done = res
        }
        expect("{MarkData}")
        answer("{\"re\":1}")
        // After the {MarkData} handshake, the file's raw bytes follow with no framing.
        assertArrayEquals(file.readBytes(), receive(900))
        await { progress.takeIf { it.size == 3 } }
        // With 400-byte chunks, integer percentages run 400 * 100 / 900 = 44, then 800 * 100 / 900
        // = 88, then 900 gives 100.
        assertEquals(listOf(44, 88, 100), progress)
        // {DataEnd} follows a second after the last chunk
        await { clock.advanceTimeBy(1, TimeUnit.SECONDS); written.available().takeIf { it > 0 } }
        expect("{DataEnd}")
        answer("{\"dataLength\":\"384\"}")
        assertEquals("{\"dataLength\":\"384\"}", await { done })
    }
}
