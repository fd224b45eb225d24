/*
 * Lists the four states an HXLoadingController can hold.
 */
package top.taltarix.hxlib.compose

enum class HXLoadingState {
    /**
     * 加载中
     */
    LOADING,

    /**
     * 进度中
     */
    PROGRESS,

    /**
     * 成功
     */
    SUCCESS,

    /**
     * 失败
     */
    FAIL
}
