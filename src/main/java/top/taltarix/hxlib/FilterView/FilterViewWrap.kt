/*
 * Bundles a filter title and content view with a Compose-observable selected position.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.runtime.MutableState

class FilterViewWrap(
    var titleView: FilterTitle,
    var contentView: BaseFilterContent,
    var selectedPosition:MutableState<Int>
)
