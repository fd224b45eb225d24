package top.taltarix.engrave.tool

import android.content.Context
import top.taltarix.engrave.R

/** The engraver's reply could not be read. */
class BluetoothParseException(message: String) : Exception(message)

/** A command or the data could not be written, or the engraver refused them. */
class BluetoothSendException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** No reply within the time allowed. */
class BluetoothTimeoutException(message: String = "") : Exception(message)

/** The engraver received another amount of data than was sent. */
class BluetoothDataException(message: String = "") : Exception(message)

/** The engraver answered that the operation failed. */
class BluetoothDeviceException(message: String = "") : Exception(message)

/** The user stopped a transfer; not shown as an error. */
class BluetoothUserCancelException : Exception()

/** The text to show for a failure of the engraver's connection. */
fun Throwable.getBluetoothError(context: Context): String = context.getString(
    when (this) {
        is BluetoothParseException -> R.string.BluetoothParseException
        is BluetoothSendException -> R.string.BluetoothSendException
        is BluetoothTimeoutException -> R.string.BluetoothTimeoutException
        is BluetoothDataException -> R.string.BluetoothDataException
        is BluetoothDeviceException -> R.string.BluetoothDeviceException
        else -> R.string.BluetoothException
    }
)

@JvmName("bluetoothErrorOf")
fun getBluetoothError(throwable: Throwable, context: Context): String = throwable.getBluetoothError(context)
