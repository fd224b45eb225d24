/*
 * Shows a layout resource, given by id, as a bottom sheet that opens to nearly the full window
 * height and hands the inflated root view to an optional callback. onCreateDialog sets the
 * lateinit dialog and rootView, so onStart, getBehavior, setHideable and findViewById only work
 * after it has run. A callback registered through onCallback runs only if it is set before the
 * dialog is created. Back presses are always consumed, and explicit dismiss calls notify
 * onDismissListener.
 */
package top.taltarix.engrave.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.taltarix.engrave.R
import top.taltarix.hxlib.dp2px

class CustomBottomSheetDialog() : BottomSheetDialogFragment() {
    // The layout is kept in the arguments, so the sheet the system re-creates after a restart shows it again.
    constructor(layoutId: Int) : this() { arguments = Bundle().apply { putInt("layoutId", layoutId) } }
    /**
     * Reads and writes the arguments bundle, so requireArguments throws if the fragment was built
     * with the no-argument constructor and given no arguments.
     */
    var layoutId: Int
        get() = requireArguments().getInt("layoutId")
        set(value) = requireArguments().putInt("layoutId", value)
    private lateinit var dialog : BottomSheetDialog
    private lateinit var rootView: ViewGroup
    private var mCallback:((view: View)-> Unit)? = null
    var onDismissListener:((dialog: CustomBottomSheetDialog) -> Unit)? = null
    var isBackClose = true
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState).also {
            this.dialog = it as BottomSheetDialog
        }
        rootView = (LayoutInflater.from(context).inflate(layoutId,null,false) as ViewGroup?)!!
        dialog.setContentView(rootView)
        // The callback runs on each dialog creation with the freshly inflated root, so views it
        // sets up are rebuilt after re-creation.
        mCallback?.let { it(rootView) }
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                if (isBackClose) {
                    dismiss()
                }
                // Returning true consumes Back even when isBackClose is false, so the sheet then
                // stays open.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun dismiss() {
        super.dismiss()
        // The listener fires after the dismissal, and only through these two overridden dismiss
        // calls.
        onDismissListener?.invoke(this)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        onDismissListener?.invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MaterialBottomSheetDialog)

    }

    fun showLoading() {
        // The safe call makes this a no-op for layouts without R.id.loading.
        findViewById<View>(R.id.loading)?.visibility = View.VISIBLE
    }

    fun hiddenLoading() {
        findViewById<View>(R.id.loading)?.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // 获取 屏幕高度
        val disHeight = activity!!.window.decorView.height - 100.dp2px(context!!)
        val layoutParams = dialog.findViewById<View>(R.id.design_bottom_sheet)!!.layoutParams
        // The container height and the peek height below use the same value, so the collapsed
        // sheet already shows its full height.
        layoutParams.height = disHeight
        // setContentView places rootView inside the sheet container, whose CoordinatorLayout
        // params hold the BottomSheetBehavior.
        val behavior = ((rootView.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        behavior.peekHeight = disHeight
        rootView.layoutParams.height = behavior.peekHeight

    }
    fun onCallback(callback: (view: View)-> Unit) {
        mCallback = callback
    }
    fun getBehavior(): BottomSheetBehavior<View> {
        return ((rootView.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
    }

    fun setHideable(hideable: Boolean) {
        getBehavior().isHideable = hideable
    }
    /**
     * 查找子 View
     */
    fun <T : View?> findViewById(id: Int): T {
        // Searches only the inflated layout and returns null when the id is absent.
        return rootView.findViewById(id)
    }

}
