package top.taltarix.engrave.ui.user.plt

/**
 * One shared instance; invoking it has no side effects.
 */
private object SubmitAddCallback : (Boolean) -> Unit {
    override fun invoke(img: Boolean) {
        // Result is intentionally ignored.
    }
}
