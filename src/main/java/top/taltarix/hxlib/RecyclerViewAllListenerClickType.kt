/*
 * Names the click kinds (single, long, double) that are reported to outside callers.
 */
package top.taltarix.hxlib

enum class RecyclerViewAllListenerClickType {

    //供外面使用
    click, longClick, doubleClick;
}
