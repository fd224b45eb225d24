package top.taltarix.engrave.ui.user.plt

/**
 * Stateless singleton, so every use shares the same instance.
 */
private object OnViewCreatedCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Result is intentionally ignored.
    }
}
