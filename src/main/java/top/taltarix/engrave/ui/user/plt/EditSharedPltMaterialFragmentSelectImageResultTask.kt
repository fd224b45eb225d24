/*
 * Shows the fragment's current desImageUrl in its image view.
 */
package top.taltarix.engrave.ui.user.plt

internal class EditSharedPltMaterialFragmentSelectImageResultTask(
    private val fragment: EditSharedPltMaterialFragment
) {
    fun execute() {
        fragment.binding.imageViewImage.setImageURI(fragment.desImageUrl)
    }
}
