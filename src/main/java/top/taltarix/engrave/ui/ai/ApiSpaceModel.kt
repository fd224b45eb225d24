/*
 * Pairs a display title with one APISpace model value.
 */
package top.taltarix.engrave.ui.ai

data class ApiSpaceModel(val title:String,val modelEnum:APISpaceModelEnum){

}
