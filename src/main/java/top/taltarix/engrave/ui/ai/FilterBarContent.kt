/*
 * Builds the AI page's filter bar from two filter items and a "more" item, using the library's
 * filterView. The fragment is passed as the selection callback and also supplies the shared filter
 * controller and the content view the bar works with.
 */
package top.taltarix.engrave.ui.ai

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

import top.taltarix.engrave.R
import top.taltarix.hxlib.FilterView.FilterItem
import top.taltarix.hxlib.FilterView.FilterMoreItem
import top.taltarix.hxlib.FilterView.FilterStyle
import top.taltarix.hxlib.FilterView.filterView

@Composable
internal fun FilterBarContent(
    firstItem: FilterItem,
    secondItem: FilterItem,
    moreItem: FilterMoreItem,
    composeView: ComposeView,
    fragment: AIFragment,
) {
    val items = arrayListOf(firstItem, secondItem)
    filterView(
        list = items,
        moreItem = moreItem,
        style = FilterStyle(
            itemSelectedTextColor = Color(composeView.resources.getColor(R.color.primary)),
            itemSelectedBgColor = Color(composeView.resources.getColor(R.color.primary))),
        callback = fragment,
        controller = fragment.filterController,
        content = fragment.binding.content
    )
}
