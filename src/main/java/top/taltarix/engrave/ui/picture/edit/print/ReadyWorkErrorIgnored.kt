/*
 * Accepts a string and an optional error and discards both.
 */
package top.taltarix.engrave.ui.picture.edit.print

object ReadyWorkErrorIgnored {
    operator fun invoke(s: String, e: Throwable?) {
        return
    }
}
