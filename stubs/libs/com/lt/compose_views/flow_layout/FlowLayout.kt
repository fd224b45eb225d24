// Stand-in for ComposeViews' FlowLayout (com.lt.compose_views, served by no registry here): places its items in lines
// along [orientation] (rows for Horizontal), starting a new line when the next item doesn't fit, with the given
// margins between items and between lines.
package com.lt.compose_views.flow_layout

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@Composable
fun FlowLayout(
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.Horizontal,
    itemVerticalMargin: Dp = 0.dp,
    itemHorizontalMargin: Dp = 0.dp,
    content: @Composable () -> Unit,
) = Layout(content, modifier) { measurables, constraints ->
    val rows = orientation == Orientation.Horizontal
    val placeables = measurables.map { it.measure(Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)) }
    val mainMax = if (rows) constraints.maxWidth else constraints.maxHeight
    val mainGap = (if (rows) itemHorizontalMargin else itemVerticalMargin).roundToPx()
    val crossGap = (if (rows) itemVerticalMargin else itemHorizontalMargin).roundToPx()
    val offsets = ArrayList<IntOffset>()
    var main = 0
    var cross = 0
    var lineCross = 0
    var mainExtent = 0
    placeables.forEach {
        val itemMain = if (rows) it.width else it.height
        if (main > 0 && main + itemMain > mainMax) {
            main = 0
            cross += lineCross + crossGap
            lineCross = 0
        }
        offsets += if (rows) IntOffset(main, cross) else IntOffset(cross, main)
        mainExtent = maxOf(mainExtent, main + itemMain)
        main += itemMain + mainGap
        lineCross = maxOf(lineCross, if (rows) it.height else it.width)
    }
    val crossExtent = cross + lineCross
    layout(
        (if (rows) mainExtent else crossExtent).coerceIn(constraints.minWidth, constraints.maxWidth),
        (if (rows) crossExtent else mainExtent).coerceIn(constraints.minHeight, constraints.maxHeight),
    ) { placeables.forEachIndexed { i, placeable -> placeable.placeRelative(offsets[i]) } }
}
