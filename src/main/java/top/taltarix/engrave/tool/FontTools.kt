/*
 * Copies a font picked through a content uri into a font folder under the app cache directory and
 * records it in the font table, returning the stored row. addFont first checks that the target
 * path stays inside that folder. It then runs the copy and the insert in a GlobalScope async job
 * and suspends until that job finishes. uriToFileQ maps a uri to a File.
 */
package top.taltarix.engrave.tool

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.orhanobut.logger.Logger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.io.File
import java.io.FileOutputStream
import top.taltarix.engrave.sqlite.AppDatabase
import top.taltarix.engrave.sqlite.font.Font
import top.taltarix.hxlib.getFileName
import top.taltarix.hxlib.getFullFileName

object FontTools {

    //添加一个字体
    suspend fun addFont(uri: Uri, context: Context): Font? {
        // 只处理 content 类型的 uri
        if (uri.scheme == "content") {
            val n = uri.getFileName(context)
            val fn = uri.getFullFileName(context)
            Logger.d("获取的实际名称:$n : $fn")
            var path = FileTools.getChcheDir(context) + "font" + File.separator
            val uu = File(path)
            if (!uu.exists()) {
                uu.mkdirs()
            }
            path += fn
            // The full name comes from the uri, so a name holding path parts such as ../ could
            // point outside the font folder; such files are refused.
            if (!isInsideDir(uu, File(path))) {
                return null
            }
            Logger.d("name:$n,fullname:$fn")
            val t = GlobalScope.async {
                // The !! throws if the resolver gives no stream, and that exception reaches the
                // caller through await.
                val inp = context.contentResolver.openInputStream(uri)!!
                val opt = FileOutputStream(path)
                if (FileTools.copy(inp, opt)) {
                    // The table does not generate ids: each font takes the next free one, so it
                    // adds a row instead of replacing another font's.
                    val ft = Font((AppDatabase.getInstance().fontDao().getAll().maxOfOrNull { it.id } ?: 0) + 1, n ?: "", path)
                    AppDatabase.getInstance().fontDao().insert(ft)
                    // Reads the row back by name.
                    AppDatabase.getInstance().fontDao().get(n ?: "")
                } else {
                    null
                }
            }
            return t.await()
        }
        return null
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        // Canonical paths resolve .. and links, and the trailing separator stops a sibling folder
        // such as font2 from matching font.
        val base = dir.canonicalPath + File.separator
        return file.canonicalPath.startsWith(base)
    }

    /**
     * 在缓存目录下创建与 uri 对应的文件并返回
     */
    private suspend fun uriToFileQ(context: Context, uri: Uri, name: String): File? {
        var file: File? = null
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(requireNotNull(uri.path))
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val contentResolver = context.contentResolver
            val displayName = name
            val ois = contentResolver.openInputStream(uri)
            if (ois != null) {
                val cache = FileTools.getChcheDir(context) //文件的根目录
                file =
                    File("$cache$displayName")
                FileOutputStream(file).close()
                ois.close()
            }
        }
        return file
    }
}
