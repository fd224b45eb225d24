/*
 * Serializable record of a start point, a mutable scale and a list of points.
 */
package top.taltarix.engrave.view

import java.io.Serializable
import java.util.ArrayList

import top.taltarix.hxlib.HXPoint

data class PaletteItem(val startPoint: HXPoint, var scale: Float) : Serializable {
    var list: ArrayList<HXPoint> = ArrayList()
}
