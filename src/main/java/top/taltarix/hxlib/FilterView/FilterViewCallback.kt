/*
 * Defines how a filter widget reports a chosen item, and a finished or cancelled "more" selection,
 * to its host.
 */
package top.taltarix.hxlib.FilterView

import java.util.ArrayList
import java.util.HashMap

/**
 * Implementers must supply all three methods, since none has a default body.
 */
interface FilterViewCallback {
    /**
     * 筛选选中
     */
    public fun onFilterSelected(value: FilterItem, datas: ArrayList<FilterItem>)

    /**
     * 筛选更多选择完成
     */
    public fun onFilterMoreComplate(values: HashMap<Int, FilterMoreItemChild>)

    /**
     * 筛选更多选择取消
     */
    public fun onFilterMoreCancel()
}
