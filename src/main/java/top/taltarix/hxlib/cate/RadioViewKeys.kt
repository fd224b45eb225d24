/*
 * Names the key, selected, used in each radio row's result map.
 */
package top.taltarix.hxlib.cate

/**
 * 选择信息的字段
 */
enum class RadioViewKeys {
    selected
}
