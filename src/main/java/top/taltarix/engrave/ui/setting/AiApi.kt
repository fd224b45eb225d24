/*
 * The selectable AI API choices; their names are matched against stored preference values.
 */
package top.taltarix.engrave.ui.setting

enum class AiApi {
    AUTO,
    APISPACE,
    STABILITYAI,
}
