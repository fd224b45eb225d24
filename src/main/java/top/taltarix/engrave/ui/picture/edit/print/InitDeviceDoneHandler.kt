/*
 * Accepts a nullable Boolean and discards it, so invoking it has no effect.
 */
package top.taltarix.engrave.ui.picture.edit.print

object InitDeviceDoneHandler {
    operator fun invoke(b: Boolean?) {

    }
}
