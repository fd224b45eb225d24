/*
 * Abstract supplier of top-level items, children by parent id, all items, and selections.
 */
package top.taltarix.hxlib

abstract class CateAdapter<T: Cate> {


    abstract fun getCate1(): Array<T>

    abstract fun getCate2(pid: Int): Array<T>

    abstract fun getDatas(): List<T>

    abstract fun getSelection(id: Int): Array<Int>
}
