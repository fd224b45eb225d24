/*
 * Names the three result-map keys used for time rows: selected, start and end.
 */
package top.taltarix.hxlib.cate

/**
 * 选择信息的字段
 */
enum class TimeRadioViewKeys {
    selected,
    start,
    end
}
