/*
 * Loads the fragment's desImageUrl into the image view by URI.
 */
package top.taltarix.engrave.ui.user.plt

fun EditPrivatePltMaterialFragment.takePictureResultShowImage() {
    binding.imageViewImage.setImageURI(desImageUrl)
}
