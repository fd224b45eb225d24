/*
 * One time option with mutable start and end Longs and a choose flag.
 */
package top.taltarix.hxlib.FilterView

data class FilterMoreItemChildTimerValue(
    val id:Int,
    val title:String,
    var start:Long,
    var end:Long,
    val choose:Boolean=false
) {
}
