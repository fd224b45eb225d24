/*
 * Top-level callback that takes the Boolean picture result and does nothing.
 */
package top.taltarix.engrave.ui.user.plt

internal val takePictureResultCallback: (Boolean) -> Unit = {}
