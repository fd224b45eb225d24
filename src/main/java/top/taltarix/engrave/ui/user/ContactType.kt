/*
 * Describes one contact option by display title and value, with the type defaulting to email.
 */
package top.taltarix.engrave.ui.user

data class ContactType(
    val title: String,
    val value: String,
    val type: String = "email"
)
