package top.taltarix.engrave.tool

/**
 * 封闭多边形定制类
 */
data class Polygons(
    /**
     * 封闭多边形主体
     */
    var polygon: FillPolygons,

    /**
     * 外层封闭多边形
     */
    var outPolygon: ArrayList<FillPolygons>,

    /**
     * 内层封闭多边形
     */
    var innerPolygon: ArrayList<FillPolygons>,

    /**
     * 是否在外侧
     */
    var isOut: Boolean = false,
)
