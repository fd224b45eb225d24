/*
 * Holds a layer's bounding box and its items, and moves every point so the layer starts at zero or
 * is scaled. Offsets are computed once in init from the constructor's minimum values. toIntItems
 * and toScaleItems change the points of the shared list in place and return a new PLT that wraps
 * that same list. fixedPositivePoint changes this instance itself.
 */
package top.taltarix.engrave.tool

import kotlin.math.abs
import kotlin.math.ceil

data class PLT(
    /**
     * plt图层最大X
     */
    var maxX:Float = 0F,
    /**
     * plt图层最大Y
     */
    var maxY:Float = 0F,
    /**
     * plt图层最小X
     */
    var minX:Float = 0F,
    /**
     * plt图层最小Y
     */
    var minY:Float = 0F,
    /**
     * plt图层列表
     */
    var list :ArrayList<PLTItem>
    ) :Cloneable
{
    // Copies each item through PLTItem.clone so the copy's points are separate. The origin fields
    // are set by hand because the constructor does not take them.
    public override fun clone(): Any {
        val newList = ArrayList<PLTItem>(list.size)

        list.forEach {
            newList.add(it.clone() as PLTItem)
        }

        val plt = PLT(maxX, maxY, minX, minY, newList)
        plt.originMinX = originMinX
        plt.originMinY = originMinY

        return plt
    }

    /**
     * 图层原始偏移
     */
    var originMinX = 0F
    var originMinY = 0F

    /**
     * 初始偏移量
     */
    var offsetX = 0F
    var offsetY = 0F

    // Only negative minimums produce an offset. A minX of -3.2 gives offsetX 3.2, while a minX of
    // 2 gives 0.
    init {
        offsetX = if (minX < 0F) {
            abs(minX)
        }
        else {
            0F
        }

        offsetY = if (minY < 0F) {
            abs(minY)
        }
        else {
            0F
        }
    }

    /**
     * 图层最小宽度
     */
    val width :Int get() {
        // Rounds the span up to a whole number. With minX -3.2 and maxX 5.1 the width is 9. With
        // maxX -1 the span runs from minX to 0, giving 4. With minX 2 and maxX 7.5 it gives 6.
        if (minX < 0) {
            return if (maxX < 0) {
                ceil(abs(minX)).toInt()
            } else {
                ceil(abs(minX) + maxX).toInt()
            }
        }
        else {
            return ceil(abs(maxX - minX)).toInt()
        }
    }

    /**
     * 图层最小高度
     */
    val height :Int get() {
        if (minY < 0) {
            return if (maxY < 0) {
                ceil(abs(minY)).toInt()
            } else {
                ceil(abs(minY) + maxY).toInt()
            }
        }
        else {
            return ceil(abs(maxY - minY)).toInt()
        }
    }

    /**
     * 转换成整数坐标系，并矫正数据最大最小值
     */
    fun toIntItems() :PLT {
        list.forEachIndexed { _, it ->
            // 转换起点坐标系
            it.sPoint = PLTPoint(it.sPoint!!.x + offsetX, it.sPoint!!.y + offsetY)

            it.list.forEachIndexed { index2, point ->
                // 转换坐标系
                point.x += offsetX
                point.y += offsetY
            }
        }

        // Minimums are reported as 0 even when minX was positive and nothing moved. With offsetX
        // 3.2, a maxX of 5.1 becomes 8.3.
        val plt = PLT(maxX + offsetX, maxY + offsetY, 0F, 0F, list)

        plt.originMinY = originMinY
        plt.originMinX = originMinX

        return plt
    }

    fun toScaleItems(scale: Float) :PLT {
        // The new bounds come from the rounded-up width and height. A width of 9 at scale 0.5
        // gives a maxX of 4.5.
        val newMaxX = width * scale
        val newMaxY = height * scale
        list.forEachIndexed { _, it ->
            // 转换起点坐标系
            it.sPoint = PLTPoint(it.sPoint!!.x * scale, it.sPoint!!.y * scale)

            it.list.forEachIndexed { index2, point ->
                // 转换坐标系
                point.x *= scale
                point.y *= scale
            }
        }

        val plt = PLT(newMaxX, newMaxY, 0F, 0F, list)
        plt.originMinX = originMinX
        plt.originMinY = originMinY

        return plt
    }

    override fun toString(): String {
        return "PLT(maxX=$maxX, maxY=$maxY, minX=$minX, minY=$minY, list=$list, minWidth=${width}, minHeight=${height})"
    }

    /**
     * 修正图层成整数坐标系
     */
    fun fixedPositivePoint() {
        // Unlike toIntItems, positive minimums also shift to zero. With minX 2, a maxX of 7.5
        // becomes 5.5. The max values must be reduced before the min values are cleared.
        if (minX == 0F && minY == 0F) {
            return
        }

        list.forEach {
            it.sPoint!!.x -= minX
            it.sPoint!!.y -= minY

            for (i in it.list.indices) {
                it.list[i].x -= minX
                it.list[i].y -= minY
            }
        }

        maxX -= minX
        maxY -= minY
        minX = 0F
        minY = 0F
    }
}
