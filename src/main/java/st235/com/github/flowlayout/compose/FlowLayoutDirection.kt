package st235.com.github.flowlayout.compose

/**
 * Defines the layout direction of the [FlowLayout] element
 */
enum class FlowLayoutDirection {
    /**
     * Offers both fixed sides (LEFT, RIGHT) and relative sides (START, END).
     */
    LEFT,
    START,
    RIGHT,
    END,
    CENTER,
    JUSTIFY,
}
