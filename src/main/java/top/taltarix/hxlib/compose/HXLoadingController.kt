package top.taltarix.hxlib.compose

/**
 *@description: 封装Loading控制类, 可以将类放置在view外层, 方便控制
 */
class HXLoadingController(
    var text: String = "加载中..",
    var state: HXLoadingState = HXLoadingState.LOADING,
    var touchDismiss: Boolean = false,
    var progress: Float = 0f,
    var showCancelButton: Boolean = false,
    var onOkClick: (() -> Unit)? = null,
    var onCancelClick: (() -> Unit)? = null
)
