package top.taltarix.engrave.adapter

/** A question of the help list and its answer. */
open class Faq(open val title: String, open val value: String)
