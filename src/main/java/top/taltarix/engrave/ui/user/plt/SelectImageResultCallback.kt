package top.taltarix.engrave.ui.user.plt

/**
 * Single shared no-op; it holds no state to reset.
 */
private object SelectImageResultCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Result is intentionally ignored.
    }
}
