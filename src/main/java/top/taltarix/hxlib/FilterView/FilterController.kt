/*
 * Holds two optional callbacks; both stay null until someone assigns them.
 */
package top.taltarix.hxlib.FilterView

class FilterController {
    var dismiss: ((Boolean) -> Unit)? = null
    var listener: ((FilterItem) -> Unit)? = null
}
