/*
 * Pairs a display title with a StabilityModelEnum constant.
 */
package top.taltarix.engrave.ui.ai

data class StabilityModel(
    val title: String,
    val modelEnum: StabilityModelEnum
)
