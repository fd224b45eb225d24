// Stand-in for RxHttp's rxhttp.wrapper.entity.Progress: bytes done of a download or upload.
package rxhttp.wrapper.entity

/** [progress] is in percent; [totalSize] is -1 when the length is unknown. */
class Progress(val currentSize: Long, val totalSize: Long) {
    val progress: Int = if (totalSize > 0) (currentSize * 100 / totalSize).toInt() else 0

    override fun toString() = "Progress($progress%, $currentSize/$totalSize)"
}
