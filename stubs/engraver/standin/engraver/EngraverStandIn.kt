// Stands in for the laser engraver, a classic Bluetooth (RFCOMM serial) device that can't be had here. It is not
// rebuilt: through Robolectric's Bluetooth shadows (BluetoothShadows.kt) it is a device in range of the phone, bonded
// or only discoverable, with a name the app's filter accepts, and it answers the commands of the app's tool/Order.kt
// on the socket the app opens, each reply in one write of at most 100 bytes, as the app's BluetoothSocketManager
// reads them. It keeps what it is sent (parameters, the byte counts of the job and firmware files, focus steps);
// it engraves and flashes nothing.
package standin.engraver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.PipedOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

class EngraverStandIn private constructor(val name: String, val address: String, bonded: Boolean) {

    private val app = RuntimeEnvironment.getApplication()
    val device: BluetoothDevice = adapter().getRemoteDevice(address)

    /** What {GetInfo} reports: the model key (the backend stand-in's seeded model), firmware version (110 is "1.1"), serial. */
    var ssid = MODEL
    var ver = 110L
    var uid = "SN" + address.filter { it.isLetterOrDigit() }.takeLast(8)

    /** The last parameter block received between {StartParam} and {StopParam}. */
    @Volatile var params = ""
        private set
    /** Bytes of the job file and of the firmware file last received, as counted up to {DataEnd}. */
    @Volatile var jobBytes = 0L
        private set
    @Volatile var firmwareBytes = 0L
        private set
    /** Jobs engraved and firmware files flashed so far. */
    @Volatile var jobsDone = 0
        private set
    @Volatile var flashed = 0
        private set
    /** Focus position in steps ({FocusUp} +1, {FocusDown} -1, {FocusAuto} back to 0) and the one stored by {FocusSet}. */
    @Volatile var focus = 0
        private set
    @Volatile var focusSet = 0
        private set
    /** IDLE, PREVIEW (tracing the frame until {StopWork}) or WORKING (engraving, busy). */
    @Volatile var state = IDLE
        private set

    private val worker = Executors.newSingleThreadScheduledExecutor { Thread(it, "engraver $name").apply { isDaemon = true } }
    @Volatile private var link: Link? = null
    private var work: ScheduledFuture<*>? = null

    init {
        shadowOf(device).setName(name)
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC)
        if (bonded) bond()
    }

    private fun bond() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(device).setCreatedBond(true)
    }

    val isBonded: Boolean get() = device.bondState == BluetoothDevice.BOND_BONDED

    /** A socket for the app's connect: what the app writes reaches this engraver, its replies come back on it. */
    internal fun openLink(): BluetoothSocket {
        if (!isBonded) bond() // pairing with the engraver's fixed PIN, which the app enters itself
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java)
        if (!adapter().isEnabled) return socket.apply { close() } // out of reach: connect() fails
        val newLink = Link(shadowOf(socket).inputStreamFeeder)
        shadowOf(socket).setOutputStream(newLink)
        worker.execute { link?.end(); link = newLink; state = IDLE }
        return socket
    }

    /** The radio goes out of reach (Bluetooth off): the app reads the end of the stream. */
    internal fun dropLink() = worker.execute { link?.end(); link = null }

    /** One RFCOMM connection. Writes of the app arrive here on the app's threads and are handled on the engraver's. */
    private inner class Link(private val toApp: PipedOutputStream) : PipedOutputStream() {
        private val pending = ByteArrayOutputStream()
        private var receiving: String? = null
        private var count = 0L

        override fun write(b: Int) = write(byteArrayOf(b.toByte()), 0, 1)
        override fun write(b: ByteArray, off: Int, len: Int) {
            val bytes = b.copyOfRange(off, off + len)
            worker.execute { if (link === this) receive(bytes) }
        }
        override fun flush() {}
        override fun close() {}

        fun end() = try { toApp.close() } catch (e: IOException) {}

        fun reply(text: String) {
            try {
                toApp.write(text.toByteArray())
                toApp.flush()
            } catch (e: IOException) { // the app has stopped reading
            }
        }

        private fun receive(bytes: ByteArray) {
            pending.write(bytes)
            while (true) {
                val buf = pending.toByteArray()
                val text = String(buf, Charsets.ISO_8859_1) // one char a byte, so indices are byte offsets
                pending.reset()
                if (receiving != null) {
                    val end = text.indexOf(DATA_END)
                    if (end < 0) { // all but a possible start of {DataEnd} is file data
                        val keep = minOf(buf.size, DATA_END.length - 1)
                        count += buf.size - keep
                        pending.write(buf, buf.size - keep, keep)
                        return
                    }
                    count += end
                    fileReceived()
                    pending.write(buf, end + DATA_END.length, buf.size - end - DATA_END.length)
                    continue
                }
                val start = text.indexOf('{')
                if (start < 0) return
                val command: String
                var param = ""
                val next: Int
                if (text.startsWith(START_PARAM, start)) {
                    val stop = text.indexOf(STOP_PARAM, start)
                    if (stop < 0) return pending.write(buf, start, buf.size - start)
                    command = START_PARAM
                    param = String(buf, start + START_PARAM.length, stop - start - START_PARAM.length, Charsets.UTF_8)
                    next = stop + STOP_PARAM.length
                } else {
                    val close = text.indexOf('}', start)
                    if (close < 0) return pending.write(buf, start, buf.size - start)
                    command = text.substring(start, close + 1)
                    next = close + 1
                }
                pending.write(buf, next, buf.size - next)
                answer(command, param)
            }
        }

        private fun fileReceived() {
            if (receiving == MARK_DATA) jobBytes = count else firmwareBytes = count
            receiving = null
            reply("{\"dataLength\":\"${java.lang.Long.toHexString(count).uppercase()}\"}")
        }

        private fun answer(command: String, param: String) {
            when (command) {
                "{Initialize}" -> reply(re(state != WORKING))
                "{GetInfo}" -> reply("{\"ssid\":\"$ssid\",\"ver\":$ver,\"uid\":\"$uid\"}")
                "{GetState}" -> reply("{\"state\":$state}")
                "{GetUID}" -> reply("{\"uid\":\"$uid\"}")
                "{GetVer}" -> reply("{\"ver\":$ver}")
                START_PARAM -> { params = param; reply(re(true)) }
                MARK_DATA, UPDATE_DATA -> {
                    val ready = state != WORKING
                    if (ready) { receiving = command; count = 0 }
                    reply(re(ready))
                }
                "{Preview}" -> {
                    val ready = jobBytes > 0 && state != WORKING
                    if (ready) state = PREVIEW
                    reply(re(ready))
                }
                "{StartWork}" -> {
                    val ready = jobBytes > 0 && state != WORKING
                    reply(re(ready))
                    if (ready) {
                        state = WORKING
                        work = worker.schedule({ state = IDLE; jobsDone++; reply("{\"mark\":1}") }, WORK_MS, TimeUnit.MILLISECONDS)
                    }
                }
                "{StopWork}" -> { work?.cancel(false); state = IDLE; reply(re(true)) }
                "{MarkDone}" -> reply(re(true))
                "{UpdataStart}" -> {
                    val ready = firmwareBytes > 0 && state == IDLE
                    reply(re(ready))
                    if (ready) worker.schedule({ firmwareBytes = 0; flashed++; reply("{\"update\":1}") }, WORK_MS, TimeUnit.MILLISECONDS)
                }
                "{FocusUp}" -> { focus++; reply(re(true)) }
                "{FocusDown}" -> { focus--; reply(re(true)) }
                "{FocusAuto}" -> { focus = 0; reply(re(true)) }
                "{FocusSet}" -> { focusSet = focus; reply(re(true)) }
                "{FocusStop}" -> reply(re(true))
                else -> reply(re(false))
            }
        }

        private fun re(ok: Boolean) = "{\"re\":${if (ok) 1 else 0}}"
    }

    companion object {
        /** The engraver model the backend stand-in seeds (stubs/backend/standin/backend/seed/seed.json). */
        const val MODEL = "Hr3LVxGzwX8wjyTk"
        const val IDLE = 0
        const val PREVIEW = 1
        const val WORKING = 2
        /** How long a job engraves, and a firmware flashes, before the device reports it. */
        const val WORK_MS = 1000L
        private const val START_PARAM = "{StartParam}"
        private const val STOP_PARAM = "{StopParam}"
        private const val MARK_DATA = "{MarkData}"
        private const val UPDATE_DATA = "{UpdataData}"
        private const val DATA_END = "{DataEnd}"

        private val inRange = ArrayList<EngraverStandIn>()

        /**
         * Switches the phone's Bluetooth on and puts an engraver in its range: [bonded] lists it among the phone's
         * bonded devices, otherwise discovery finds it. Needs the shadows of BluetoothShadows.kt (robolectric.properties).
         */
        @JvmStatic
        @JvmOverloads
        fun attach(name: String = "LZ-Engraver01", address: String = "0C:EA:00:00:00:01", bonded: Boolean = true): EngraverStandIn {
            check(Shadow.extract<Any>(adapter()) is ShadowEngraverAdapter) { "the engraver needs the shadows of BluetoothShadows.kt" }
            shadowOf(adapter()).setState(BluetoothAdapter.STATE_ON)
            inRange()
            return EngraverStandIn(name, address, bonded).also { synchronized(inRange) { inRange.add(it) } }
        }

        /** The engravers in range of the running app; those attached for an earlier test's app are switched off. */
        @JvmStatic
        fun inRange(): List<EngraverStandIn> = synchronized(inRange) {
            inRange.filter { it.app !== RuntimeEnvironment.getApplication() }.forEach {
                it.worker.shutdownNow()
                it.link?.end()
                inRange.remove(it)
            }
            inRange.toList()
        }

        internal fun adapter(): BluetoothAdapter =
            (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }
}
