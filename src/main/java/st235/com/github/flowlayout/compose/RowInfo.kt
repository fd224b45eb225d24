/*
 * Holds one row's measured width, height and item count.
 */
package st235.com.github.flowlayout.compose

private data class RowInfo(
    val width: Int,
    val height: Int,
    val itemsCount: Int
)
