/*
 * Maps a list index to that item's content type using the given function.
 */
package top.taltarix.hxlib.FilterView

class ItemContentTypeAt(private val contentType: (Any?) -> Any,private val items:List<Any?>) : (Int) -> Any{
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
