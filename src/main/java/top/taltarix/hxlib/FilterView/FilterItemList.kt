/*
 * An immutable id and title pair; data class equality compares both fields.
 */
package top.taltarix.hxlib.FilterView

data class FilterItemList(
    val id:Int,
    val title:String
) {
}
