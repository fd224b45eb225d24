/*
 * Holds one contact row's data: an icon resource id, a title and a value.
 */
package top.taltarix.engrave.adapter

data class Contact(val icon: Int, val title: String, val value: String) {

}
