package top.taltarix.engrave.ui.user.plt

/**
 * One shared instance; calling it changes no state.
 */
private object CreatePltPreviewImageCallback : (Boolean) -> Unit {
    override fun invoke(img: Boolean) {
        // Result is intentionally ignored.
    }
}
