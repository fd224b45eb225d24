/*
 * Gives a sign for each mode (-1 only for END) and a horizontal offset: START sits at 0, CENTER at
 * half the free row space, END at maxWidth minus the item's width.
 */
package st235.com.github.flowlayout.compose

private enum class OffsetMode {
    START,
    END,
    CENTER;

    companion object {
        val OffsetMode.multiplier: Int
            get() {
                return when (this) {
                    START -> 1
                    CENTER -> 1
                    END -> -1
                }
            }

        fun OffsetMode.calculateOffset(itemWidth: Int, rowWidth: Int, maxWidth: Int): Int {
            return when (this) {
                START -> 0
                // Integer division truncates, e.g. maxWidth 300 and rowWidth 201 give 49.
                CENTER -> (maxWidth - rowWidth) / 2
                END -> maxWidth - itemWidth
            }
        }
    }
}
