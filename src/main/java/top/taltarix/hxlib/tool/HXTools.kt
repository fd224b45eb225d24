package top.taltarix.hxlib.tool

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import top.taltarix.engrave.tool.RegexUtils

object HXTools {

    /**
     * A file name or path that ends with a name and an extension.
     */
    const val validFile = "^.*[^/]\\.\\w+$"

    /**
     * Whether the whole text matches pattern (RegexUtils.match).
     */
    fun regex(text: String, pattern: String): Boolean = RegexUtils.match(text, pattern)

    fun copyContentToClipboard(content: String, context: Context) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, content))
    }
}
