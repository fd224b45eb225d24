/*
 * Holds a plt string and an image string as one serializable value.
 */
package top.taltarix.engrave.bean.param

import java.io.Serializable

data class PltParam(val plt: String, val image: String): Serializable
