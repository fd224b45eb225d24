/*
 * One menu row: icon resource, title, and an arrow shown by default.
 */
package top.taltarix.engrave.ui.user

data class Personal(val icon: Int, val title: String, val showArrow: Boolean = true)
