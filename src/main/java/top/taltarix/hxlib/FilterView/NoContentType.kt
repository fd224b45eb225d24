/*
 * Content-type function that returns null for every item it is given.
 */
package top.taltarix.hxlib.FilterView

//复写回调
object NoContentType : (Any?) -> Nothing? {
    override fun invoke(key: Any?): Nothing? {
        return null
    }
}
