/*
 * Receives an integer progress value and discards it, so nothing is shown.
 */
package top.taltarix.engrave.ui.picture.edit.print

object ReadyPrintPltProgressIgnored {
    operator fun invoke(integer: Int) {
        return
    }
}
