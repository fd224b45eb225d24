/*
 * One selectable API row, with its title, subtitle, delay text and checked flag.
 */
package top.taltarix.engrave.ui.setting

data class AiApiDetail(
    var title: String,
    var subTitle: String,
    var delay: String,
    var checked: Boolean = false
)
