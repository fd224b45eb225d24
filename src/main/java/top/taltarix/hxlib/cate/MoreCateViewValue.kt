/*
 * Holds a pair of strings, a new value and an old value.
 */
package top.taltarix.hxlib.cate

data class MoreCateViewValue(val newValue:String,val oldValue:String)
