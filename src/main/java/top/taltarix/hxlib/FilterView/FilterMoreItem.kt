/*
 * Groups a read-only list of FilterMoreItemChild entries under an id and a title.
 */
package top.taltarix.hxlib.FilterView

data class FilterMoreItem(
    val id: Int,
    val title: String,
    val list: List<FilterMoreItemChild>,
) {
}
