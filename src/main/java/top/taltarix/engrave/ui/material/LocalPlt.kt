/*
 * Holds a PLT entry's title, file path and thumbnail path together.
 */
package top.taltarix.engrave.ui.material

data class LocalPlt (val title:String, val path:String, val thumbPath:String)
