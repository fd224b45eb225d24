/*
 * Checks the text getLocaleMsg gives each kind of failure, taken from the app's string resources.
 */
package top.taltarix.engrave.bean.api

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.taltarix.engrave.R
import top.taltarix.engrave.tool.BluetoothDataException
import top.taltarix.hxlib.NoDataException

@RunWith(RobolectricTestRunner::class)
class ResponseParserKtTest {
    @Test
    fun eachFailureGetsItsOwnTextBeforeTheGeneralOnes() {
        // IllegalStateException stands for a failure with no text of its own, so it gets
        // DefaultException's text. Each assert is labelled with the exception's own string, so a
        // failing case names itself.
        val context = RuntimeEnvironment.getApplication()
        // the network failures are IOExceptions too: each keeps its own text (the server's failures: ResponseParserTest)
        mapOf(
            UnknownHostException() to R.string.UnknownHostException,
            SocketTimeoutException() to R.string.TimeoutException,
            IOException() to R.string.IoException,
            NoDataException("") to R.string.NoDataException,
            BluetoothDataException() to R.string.BluetoothDataException,
            IllegalStateException() to R.string.DefaultException,
        ).forEach { (error, text) -> assertEquals("$error", context.getString(text), error.getLocaleMsg(context)) }
    }
}
