package top.taltarix.engrave.tool

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * The app's file paths. Every directory getter creates its folder and ends with a separator, so
 * callers append file names directly.
 */
object FileTools {
    /** The engraver's data files, written before they are sent: preview or mark, from a PLT or a bitmap. */
    enum class ParseTxt { PltPre, BmpPre, PltMark, BmpMark }

    private fun dir(parent: File, name: String): String =
        File(parent, name).apply { mkdirs() }.absolutePath + File.separator

    fun getChcheDir(context: Context): String = context.cacheDir.absolutePath + File.separator

    /** Per-model settings files, named after the device's model id. */
    fun getConfigDir(context: Context): String = dir(context.filesDir, "config")

    /** PLT files the user imported; kept with their renders and thumbnails outside the cache. */
    fun getLocalPltDir(context: Context): String = dir(context.filesDir, "plt")

    fun getLocalPltImageDir(context: Context): String = dir(context.filesDir, "plt_image")

    fun getLocalPltThumbDir(context: Context): String = dir(context.filesDir, "plt_thumb")

    fun getParseTxtPath(context: Context, parseTxt: ParseTxt): String = getChcheDir(context) + parseTxt.name + ".txt"

    fun getFillPltPath(context: Context): String = getChcheDir(context) + "fill.plt"

    fun getFillPltImagePath(context: Context): String = getChcheDir(context) + "fill.png"

    fun getTextPltPath(context: Context): String = getChcheDir(context) + "text.plt"

    fun getTextPltImagePath(context: Context): String = getChcheDir(context) + "text.png"

    fun getBarcodePltPath(context: Context): String = getChcheDir(context) + "barcode.plt"

    fun getBarcodeImagePath(context: Context): String = getChcheDir(context) + "barcode.png"

    /** Where a picked image is written after scaling down, before it is uploaded. */
    fun getScaleImageFilePath(context: Context): String = getChcheDir(context) + "scale.jpg"

    /** A content Uri for a file of this app, through the FileProvider that the manifest declares. */
    fun createFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    @JvmName("createFileUriOf")
    fun Context.createFileUri(file: File): Uri = createFileUri(this, file)

    /** Copies the whole stream and closes both ends; false if reading or writing fails. */
    fun copy(input: InputStream, output: OutputStream): Boolean = try {
        input.use { output.use { input.copyTo(output) } }
        true
    } catch (e: Exception) {
        false
    }
}
