package top.taltarix.hxlib

/**
 * The category list adapter is the spinner adapter of view/ under this name.
 */
typealias CateSpinnerAdapter = top.taltarix.hxlib.view.SpinnerAdapter
