/*
 * Mutable data class grouping nested float lists with min and max floats and a Matrix.
 */
package top.taltarix.engrave.tool

import android.graphics.Matrix

import java.util.ArrayList

data class pt_list(var ptslist: ArrayList<ArrayList<Float>>, var min: Float, var max: Float, var mt1 : Matrix)
