/*
 * A coordinate pair tagged PD or PU (PU by default); clone returns a separate copy.
 */
package top.taltarix.engrave.tool

data class PLTPoint(var x: Float, var y: Float, var type: Type = Type.PU): Cloneable {
    enum class Type {
        PD, PU
    }

    public override fun clone(): Any {
        return PLTPoint(x, y, type)
    }
}
