/*
 * A Faq entry that also carries a url beside its title and value.
 */
package top.taltarix.engrave.adapter

data class FaqUrl(val url: String, override val title: String, override val value: String): Faq(title, value) {
}
