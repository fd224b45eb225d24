/*
 * Holds one labelled user field; only its value can change.
 */
package top.taltarix.engrave.ui.user

data class UserInfoItem(
    val name: String,
    var value: String,
    val edit: Boolean = true
)
