/*
 * Accepts a Boolean flag and returns at once without using it.
 */
package top.taltarix.engrave.ui.picture.edit.print

object OnViewCreatedFlagIgnored {
    operator fun invoke(b: Boolean) {
        return
    }
}
