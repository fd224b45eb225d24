/*
 * Sides on which a spotlight prompt can be placed relative to its anchor.
 */
package top.taltarix.engrave.ui.main

enum class SpotlightTargetAlignment {
    LEFT,RIGHT,TOP,BOTTOM
}
