/*
 * An abstract base that makes each subclass provide a mutable id and title.
 */
package top.taltarix.hxlib.FilterView

abstract class FilterMoreItemChild {
    abstract var id:Int
    abstract var title:String
}
