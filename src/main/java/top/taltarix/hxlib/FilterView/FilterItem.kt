/*
 * Describes one filter: an option list, an editable title, and a mutable selectedId that defaults
 * to 0.
 */
package top.taltarix.hxlib.FilterView

data class FilterItem(
    val id:Int,
    var title:String,
    val list:List<FilterItemList>,
    var selectedId:Int=0,
    val obj:Any?=null
) {
}
