/*
 * Groups an optional start point with a list of points; clone copies each point and needs sPoint
 * to be non-null.
 */
package top.taltarix.engrave.tool

data class PLTItem(var sPoint: PLTPoint? = null, var list: ArrayList<PLTPoint> = ArrayList()) : Cloneable {
    public override fun clone(): Any {
        return PLTItem(sPoint!!.clone() as PLTPoint, list.map { it.clone() as PLTPoint } as ArrayList<PLTPoint>)
    }
}
