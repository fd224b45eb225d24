package top.taltarix.engrave.ui.ai

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 * Shared root padding: 8dp left and right, 5dp top and bottom.
 */
val fragmentRootPadding = PaddingValues(horizontal = 8.dp, vertical = 5.dp)
