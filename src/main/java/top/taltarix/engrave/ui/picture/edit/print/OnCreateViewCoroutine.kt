package top.taltarix.engrave.ui.picture.edit.print

import kotlinx.coroutines.CoroutineScope

/**
 * Launching this returns at once; the scope argument is never used.
 */
class OnCreateViewCoroutine {
    // Coroutine body that does no work
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
