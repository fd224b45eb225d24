/*
 * Declares what a host exposes to show a LoadingView in spinner or progress mode, by title or
 * Config, update its progress, dismiss it and query its state.
 */
package top.taltarix.hxlib

/**
 * 控制loading界面，需要与onDismiss()一起使用
 * 例：
 * override fun onDismiss(dialog: DialogInterface) {
 *         super.onDismiss(dialog)
 *         onDismiss()
 * }
 * */
interface LoadingViewControl {
    fun show(title: String? = null)
    fun show(config: LoadingView.Config)
    fun showNotTouch(config: LoadingView.Config)
    fun showProgressLoading(title: String? = null)
    fun showProgressLoading(config: LoadingView.Config)
    fun dismiss()
    fun setLoadingProgress(progress: Int)
    fun getConfig(): LoadingView.Config
    fun isHasLoading(): Boolean
    fun setHasLoading()
    fun onDismiss()
    fun isShowLoading(): Boolean
}
