/*
 * A time filter entry: a titled list of time range options plus mutable selection state. It can be
 * copied shallowly with clone or deeply with deepCopy.
 */
package top.taltarix.hxlib.FilterView

import com.google.gson.Gson

data class FilterMoreItemChildTimer(
    override var id:Int,
    override var title:String,
    var selectedId:Int,
    var value:String,
    var list:ArrayList<FilterMoreItemChildTimerValue>,
    var update:Boolean=false,
    var canCancel:Boolean=true
):FilterMoreItemChild(), Cloneable {
    enum class Selected {
        TODAY,
        YESTERDAY,
        WEEK,
        MONTH,
        YEAR,
        CHOOSE,
        NONE,
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
    /**
     * Serializes to JSON and parses it back, so the list and its values become new objects, while
     * clone shares them.
     */
    fun deepCopy(): FilterMoreItemChildTimer {
        return Gson().fromJson<FilterMoreItemChildTimer>(Gson().toJson(this), this.javaClass)
    }
}
