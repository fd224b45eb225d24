// Stand-in for Icons.Filled.PriorityHigh of material-icons-extended (its AAR is not served): a plain placeholder,
// one solid upright bar.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var priorityHigh: ImageVector? = null

val Icons.Filled.PriorityHigh: ImageVector
    get() = priorityHigh ?: ImageVector.Builder("Filled.PriorityHigh", 24.dp, 24.dp, 24f, 24f)
        .path(fill = SolidColor(Color.Black)) {
            moveTo(10f, 3f)
            horizontalLineTo(14f)
            verticalLineTo(21f)
            horizontalLineTo(10f)
            close()
        }.build().also { priorityHigh = it }
