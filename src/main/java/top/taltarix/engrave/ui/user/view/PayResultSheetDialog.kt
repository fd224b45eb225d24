/*
 * Shows a bottom sheet that reports a payment outcome. A caller first calls setSuccess or
 * setError, optionally sets onCallback and listener, then shows the fragment. onCreateDialog reads
 * that stored state once to fill the result rows, or to hide them on failure. onStart stretches
 * the sheet to the activity window's height and stops it from being hidden. Button taps reach
 * listener as 0 for the confirm button and 1 for the print button.
 */
package top.taltarix.engrave.ui.user.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orhanobut.logger.Logger

import top.taltarix.engrave.R
import top.taltarix.engrave.ui.material.PayType

class PayResultSheetDialog : BottomSheetDialogFragment() {

    private lateinit var dialog: BottomSheetDialog
    private lateinit var rootView: ViewGroup

    private var mCallback: ((View) -> Unit)? = null

    private lateinit var constraintResult: View
    private lateinit var constraintDetail: View
    private lateinit var buttonGoPrint: Button
    private lateinit var buttonSure: Button
    private lateinit var imageViewPayResult: ImageView
    private lateinit var textViewPayResult: TextView
    private lateinit var textViewDesc: TextView
    private lateinit var detailViewOrderno: DetailView
    private lateinit var detailViewFee: DetailView
    private lateinit var detailViewPayType: DetailView

    private var payResult: PayResult? = null

    var listener: ((Int) -> Unit)? = null

    private var desc: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = BottomSheetDialog(requireContext(), R.style.DialogTheme)
        // 加载xml 并设置给 dialog
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_pay_result_sheet_dialog, null, false) as ViewGroup
        dialog.setContentView(rootView)
        Logger.d("初始化")
        // The callback receives the inflated root before the views below are looked up and filled,
        // so anything it sets on those views may be overwritten.
        mCallback?.run { invoke(rootView) }

        constraintResult = this.findViewById(R.id.constraintResult)
        constraintDetail = this.findViewById(R.id.constraintDetail)
        buttonGoPrint = this.findViewById(R.id.buttonGoPrint)
        buttonSure = this.findViewById(R.id.buttonSure)
        imageViewPayResult = this.findViewById(R.id.imageViewPayResult)
        textViewPayResult = this.findViewById(R.id.textViewPayResult)
        textViewDesc = this.findViewById(R.id.textViewDesc)
        detailViewOrderno = this.findViewById(R.id.detailViewOrderno)
        detailViewFee = this.findViewById(R.id.detailViewFee)
        detailViewPayType = this.findViewById(R.id.detailViewPayType)

        // Success depends only on whether setSuccess stored a result. setError leaves payResult as
        // it is, so the failure branch runs when no result was stored. A null desc falls back to a
        // default string in both branches.
        if (payResult != null) {
            constraintDetail.visibility = View.VISIBLE
            imageViewPayResult.setImageResource(top.taltarix.hxlib.R.drawable.ic_alert_success)
            textViewPayResult.text = getString(R.string.paySuccess)
            detailViewOrderno.setValue(payResult!!.orderno)
            detailViewFee.setValue(payResult!!.fee)
            // Any pay type other than wechat is labelled as alipay.
            detailViewPayType.setValue(getString(if (payResult!!.payType == PayType.wechat) R.string.wechatPay else R.string.alipay))
            textViewDesc.text = desc ?: getString(R.string.paySuccessDes)
        } else {
            constraintDetail.visibility = View.GONE
            imageViewPayResult.setImageResource(top.taltarix.hxlib.R.drawable.ic_alert_fail)
            textViewPayResult.text = getString(R.string.payFail)
            textViewDesc.text = desc ?: getString(R.string.tryAgain)
        }

        buttonSure.setOnClickListener {
            listener?.invoke(0)
        }
        buttonGoPrint.setOnClickListener {

            listener?.invoke(1)

        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Returns this for chaining. It must be called before the dialog is created, because
     * onCreateDialog reads the fields only once.
     */
    fun setSuccess(result: PayResult, desc: String? = null): PayResultSheetDialog {
        this.payResult = result
        this.desc = desc
        return this
    }

    fun setError(desc: String? = null): PayResultSheetDialog {
        this.desc = desc
        return this
    }

    override fun onStart() {
        super.onStart()
        //设置最大高度或者peekHeight大于最大高度时默认就是最大高度了
        val height = activity!!.window.decorView.height
        dialog.findViewById<View>(R.id.design_bottom_sheet)!!.run {
            layoutParams.height = height
        }
        // The root's parent is the sheet container inside a CoordinatorLayout. Its behavior is
        // cast to BottomSheetBehavior, and the peek height is set to the full window height, so
        // the sheet opens at full height.
        val parent = rootView.parent as View
        val params = parent.layoutParams
        val behavior = (params as CoordinatorLayout.LayoutParams).behavior
        val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
        bottomSheetBehavior.peekHeight = height
        //设置拖动BottomSheet不隐藏
        bottomSheetBehavior.setHideable(false)
        // The content root gets the same height, so the layout fills the enlarged sheet.
        rootView.layoutParams.height = bottomSheetBehavior.peekHeight
    }

    fun onCallback(callback: (View) -> Unit) {
        this.mCallback = callback
    }

    /**
     * Searches only inside rootView, so it works only after onCreateDialog has inflated it.
     */
    fun <T : View> findViewById(id: Int): T {
        return rootView.findViewById(id)
    }

}
