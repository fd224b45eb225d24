/*
 * Shows the fragment's desImageUrl in its image view when execute runs.
 */
package top.taltarix.engrave.ui.user.plt

private class SelectImageUriUpdater(private val fragment: EditPrivatePltMaterialFragment){
    fun execute() {
        fragment.binding.imageViewImage.setImageURI(fragment.desImageUrl)
    }
}
