package top.taltarix.engrave.tool

/**
 * 封装了需要绘制的路径点
 */
data class FillPolygons constructor(var area: Double,var pointList: FloatArray,var isFill:Boolean = false)
