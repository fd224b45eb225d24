/*
 * Calls readyWork on the fragment on every call, ignoring the nullable flag.
 */
package top.taltarix.engrave.ui.picture.edit.print

class ReadyWorkHandler(private val printFragment: PrintFragment) {
    operator fun invoke(it: Boolean?) {
        printFragment.readyWork()
    }
}
