package top.taltarix.engrave.ui.user.plt

// Shows the compressed picture once it is ready.
internal fun EditSharedPltMaterialFragment.takePictureResultShowImage() {
    // desImageUrl must be set before this runs, since the preview reads it.
    binding.imageViewImage.setImageURI(desImageUrl)
}
