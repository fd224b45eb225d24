// Stands in for the app's HTTP backend: reads the multipart/form-data bodies of the app's uploads
// (RxHttp.postForm(...).addPart/addFile, api/common/upload and uploadCreateThumb).
package standin.backend

object Multipart {
    /** Splits [body] at "--[boundary]": parts with a filename go to [files], the others to [fields]. */
    fun parse(body: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableMap<String, Part>) {
        val delimiter = "--$boundary".toByteArray()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val headersStart = start + delimiter.size + 2 // after the boundary's CRLF
            if (headersStart > body.size || body[start + delimiter.size] == '-'.code.toByte()) return
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            if (headersEnd < 0) return
            val next = indexOf(body, delimiter, headersEnd)
            if (next < 0) return
            val headers = String(body, headersStart, headersEnd - headersStart)
            val content = body.copyOfRange(headersEnd + 4, next - 2) // the part ends with CRLF
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
            val name = attribute(disposition, "name")
            val fileName = attribute(disposition, "filename")
            if (name != null) {
                if (fileName != null) files[name] = Part(fileName, content) else fields[name] = String(content)
            }
            start = next
        }
    }

    private fun attribute(header: String, key: String): String? =
        Regex("""(?:^|;)\s*$key="([^"]*)"""").find(header)?.groupValues?.get(1)

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
