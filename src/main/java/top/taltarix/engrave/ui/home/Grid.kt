/*
 * A grid cell whose icon is a drawable resource id, shown beside its name.
 */
package top.taltarix.engrave.ui.home

data class Grid(var icon :Int,var name:String)
