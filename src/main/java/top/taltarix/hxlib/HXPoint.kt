package top.taltarix.hxlib

import java.io.Serializable

/**
 * A point in view pixels.
 */
data class HXPoint(val x: Int, val y: Int) : Serializable
