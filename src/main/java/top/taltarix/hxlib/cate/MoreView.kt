package top.taltarix.hxlib.cate

/**
 * One titled row of the "more" panel.
 */
open class MoreView(val title: String)
