/*
 * Draws one option row of an open dropdown. Tapping the row writes the option's title and id into
 * the filter at index showId, in both the state list and selectedItems. It then tells the client
 * and closes the dropdown. The text colour shows whether this option is the current filter's
 * selection.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.FilterListItem(
    list: FilterItemList,
    nowItem: FilterItem,
    style: FilterStyle,
    datas: SnapshotStateList<FilterItem>,
    showId: MutableState<Int>,
    show: MutableState<Boolean>,
    callback: FilterViewCallback?,
    selectedItems: ArrayList<FilterItem>
) {
    // The interaction source is remembered so the same one survives recomposition and the ripple
    // can follow presses.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    Text(text = list.title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = rememberRipple(color = Color.Gray)
            ) {
                // showId.value is used as an index here, so it must point at a real entry when the
                // row is clicked; for example, showId 1 updates the second filter.
                datas[showId.value] = datas[showId.value].copy(title = list.title, selectedId = list.id)
                selectedItems[showId.value].selectedId = list.id
                //客户端回调
                callback?.onFilterSelected(datas[showId.value],ArrayList(datas.toList()))
                show.value=false
                showId.value=-2
            }
            .padding(horizontal = 10f.dp, vertical = 10f.dp),
        color = if (list.id == nowItem.selectedId) style.itemSelectedTextColor else style.itemTextColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1)
}
