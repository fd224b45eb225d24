/*
 * Holds a font's content Uri, file name and optional path.
 */
package top.taltarix.engrave.ui.text

import android.net.Uri

data class HXFont(
    var uri: Uri,
    var fileName: String,
    var path: String?
)
