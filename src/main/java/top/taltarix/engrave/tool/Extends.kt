package top.taltarix.engrave.tool

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * Facts about a picked file, for the upload forms: called as extensions (`uri.length(ctx)`) and
 * as plain functions (`Extends.length(uri, ctx)`).
 */
object Extends {
    /** The file's size in bytes. */
    fun Uri.length(context: Context): Long = context.contentResolver.openInputStream(this)!!.use {
        val buffer = ByteArray(8192)
        var size = 0L
        while (true) size += it.read(buffer).takeIf { n -> n >= 0 } ?: break
        size
    }

    /** The image's pixel size, e.g. "1920x1080". */
    fun Uri.imageResolution(context: Context): String {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(this)!!.use { BitmapFactory.decodeStream(it, null, options) }
        return "${options.outWidth}x${options.outHeight}"
    }

    @JvmName("lengthOf")
    fun length(uri: Uri, context: Context): Long = uri.length(context)

    @JvmName("imageResolutionOf")
    fun imageResolution(uri: Uri, context: Context): String = uri.imageResolution(context)
}
