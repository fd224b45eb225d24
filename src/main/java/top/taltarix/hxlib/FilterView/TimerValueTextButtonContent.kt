/*
 * Draws a timer option's title as one padded line of text, cut with an ellipsis when too long.
 * Because data.value is read during composition, a change of selectedId redraws it. The text takes
 * style's itemSelectedBgColor when selectedId matches this item's id, and black otherwise.
 */
package top.taltarix.hxlib.FilterView

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

internal class TimerValueTextButtonContent(
    private val item: FilterMoreItemChildTimerValue,
    private val data: MutableState<FilterMoreItemChildTimer>,
    private val style: FilterStyle
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = item.title,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
            color = if (data.value.selectedId == item.id) style.itemSelectedBgColor else Color.Black,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}
