/*
 * Maps a list index to that item's key using the given function.
 */
package top.taltarix.hxlib.FilterView

class ItemKeyAt(private val key: (Any?) -> Any,private val items:List<Any?>) : (Int) -> Any{
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
