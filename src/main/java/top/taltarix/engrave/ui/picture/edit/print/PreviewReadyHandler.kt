/*
 * Ignores the flag, even when null, and calls readyPreview on the fragment.
 */
package top.taltarix.engrave.ui.picture.edit.print

class PreviewReadyHandler(private val printFragment: PrintFragment) {
    operator fun invoke(b: Boolean?) {
        printFragment.readyPreview()
    }
}
