/*
 * Sells one material, an OfficialImage or an OfficialPlt passed in the "material" argument, by
 * creating an order, paying for it through Alipay or WeChat and confirming the payment with the
 * server. Opening the screen creates the order. The pay button stays disabled until that order
 * exists. Clicking it runs submitOrder, which asks the server for a payment string and hands it to
 * goPay. Alipay returns its result inline. The WeChat result arrives later through
 * appViewModel.wechatPayResult. Either path ends in checkPay, which asks the server whether the
 * order is paid and then opens the result sheet through showPayResult.
 */
package top.taltarix.engrave.ui.material

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.api.BuyMaterialType
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.engrave.bean.OfficialPlt
import top.taltarix.engrave.bean.api.Order
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.WechatPay
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.databinding.FragmentPayBinding
import top.taltarix.engrave.ui.user.view.PayResult
import top.taltarix.engrave.ui.user.view.PayResultSheetDialog
import top.taltarix.hxlib.showError

class PayFragment : SingleActivityFragment() {
    lateinit var app: HXApplication
    var payType: PayType? = null
    var payString: String? = null
    var order: Order? = null
    var imageMaterial: OfficialImage? = null
    var pltMaterial: OfficialPlt? = null
    private var dialog: PayResultSheetDialog? = null
    private var paid = false
    /**
     * Sent as "material_type" when the order is created: it stays 0 for an image material and
     * becomes 1 for a plt material.
     */
    private var materilaType = 0

    private var _binding: FragmentPayBinding? = null
    private val binding get() = checkNotNull(_binding)

    val viewModel: PayViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates only when the base class holds no cached view, so returning to this fragment
        // reuses the same view and binding.
        if (lastView == null) {
            _binding = FragmentPayBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup below runs once per created view; a reused view keeps its listeners, loaded order
        // and material fields.
        if (!isFirstCreate) {
            return
        }
        isFirstCreate = false

        app = requireActivity().application as HXApplication

        // The `!!` throws if the fragment has no arguments. Any other argument type closes the
        // screen before the order request can use a missing material.
        when (val material = arguments!!["material"]) {
            is OfficialImage -> imageMaterial = material
            is OfficialPlt -> pltMaterial = material
            else -> {
                navController.navigateUp()
                return
            }
        }
        // `apply` returns its non-null receiver, so the plt branch after `?:` runs only when no
        // image material was set.
        imageMaterial?.apply {
            Glide.with(this@PayFragment).load(Url.BASE_URL_IMG + thumb)
                .into(binding.imageViewThumb)
            binding.textViewPrice.text = fee.toString()
            binding.detailViewMaterialId.setValue(id.toString())
            binding.detailViewMaterialType.setValue(getString(R.string.imageMaterial))

            binding.alipay.setOnClickListener {
                binding.radioButtonAlipay.isChecked = true
                binding.radioButtonWepay.isChecked = false
            }
            binding.wepay.setOnClickListener {
                binding.radioButtonAlipay.isChecked = false
                binding.radioButtonWepay.isChecked = true
            }
        } ?: pltMaterial?.apply {
            materilaType = 1
            Glide.with(this@PayFragment).load(Url.BASE_URL_IMG + thumb)
                .into(binding.imageViewThumb)
            binding.textViewPrice.text = fee.toString()
            binding.detailViewMaterialId.setValue(id.toString())
            binding.detailViewMaterialType.setValue(getString(R.string.pltMaterial))

            binding.alipay.setOnClickListener {
                binding.radioButtonAlipay.isChecked = true
                binding.radioButtonWepay.isChecked = false
            }
            binding.wepay.setOnClickListener {
                binding.radioButtonAlipay.isChecked = false
                binding.radioButtonWepay.isChecked = true
            }
        }
        // The button is enabled only by a successful order creation, so submitOrder and checkPay
        // can rely on `order` being set.
        binding.buttonGoPay.isEnabled = false
        loading(getString(R.string.loading)) {}
        lifecycleScope.launch {
            RxHttp.postForm(Url.URL_CREATE_ORDER)
                .add("mid", imageMaterial?.id ?: pltMaterial!!.id)
                .add("material_type", materilaType)
                .toParser(object : ResponseParser<Order>() {})
                .awaitResult {
                    order = it
                    binding.buttonGoPay.isEnabled = true
                    binding.detailViewOrdersn.setValue(it.orderno)
                    dismiss()
                }.onFailure {
                    dismiss()
                    // If no order can be created, the screen cannot pay, so dismissing the error
                    // leaves it.
                    showError(requireContext(),
                        getString(R.string.prompt),
                        getString(R.string.createOrderFail)
                    ) {
                        navController.navigateUp()
                    }
                }

        }

        binding.buttonGoPay.setOnClickListener {
            // The activated state is restored when a payment result comes back, in the Alipay
            // branch of goPay or in the WeChat observer.
            it.isActivated = false
            // goPay sets payString back to null after each Alipay launch or WeChat request, so a
            // click normally goes through submitOrder.
            if (payString != null) {
                goPay(payType!!, payString!!)
            } else {
                submitOrder()
            }
        }

        // Receives the WeChat payment result that goPay's sendReq produces asynchronously.
        appViewModel.wechatPayResult.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d("接收到微信支付结果:${it}")
                binding.buttonGoPay.isActivated = true
                if (it.req != null) {
                    // A code of 0 goes straight to the server check. -2 only logs. Any other code,
                    // or a missing req, asks the user whether they paid.
                    when (it.req.errCode) {
                        -2 -> Logger.d("用户取消支付")
                        0 -> {
                            checkPay()
                        }
                        else -> {
                            showDialog()
                        }
                    }
                    Logger.d("${it.req.errCode} ${it.req.errStr} ${it.req}")
                } else {
                    showDialog()
                }
                Logger.d(it.req)
                // Clearing the value stops this result from being handled again when the observer
                // redelivers it. The null check above skips that cleared value.
                appViewModel.wechatPayResult.value = null
            }
        }
    }

    private fun showPayResult(payResult: PayResult?, desc: String? = null) {
        // The dialog and its listener are created once and reused. Result 0 of a paid order publishes
        // the bought material to the main view model, then leaves the screen.
        paid = payResult != null
        if (dialog == null) {
            dialog = PayResultSheetDialog()
            dialog!!.listener = {
                dialog!!.dismiss()
                if (it == 0 && paid) {
                    if (imageMaterial != null) {
                        mainViewModel.payPrintMaterial.value = PayPrintMaterial(null, imageMaterial!!)
                    } else {
                        mainViewModel.payPrintMaterial.value = PayPrintMaterial(pltMaterial!!, null)
                    }
                    navController.navigateUp()
                }
            }
        }
        if (payResult != null) {
            dialog!!.setSuccess(payResult)
                .show(requireActivity().supportFragmentManager, "payResult")
        } else {
            dialog!!.setError(desc)
                .show(requireActivity().supportFragmentManager, "payResult")
        }
    }

    /**
     * Called from the pay button after the order exists. The radio buttons pick the pay type,
     * which checkPay later reuses when it builds the PayResult.
     */
    private fun submitOrder() {
        loading(getString(R.string.loading)) {}
        payType = if (binding.radioButtonAlipay.isChecked) PayType.alipay else PayType.wechat
        lifecycleScope.launch {
            RxHttp.postForm(Url.URL_SUBMIT_ORDER)
                .add("pay_type", payType!!.value)
                .add("oid", order!!.id)
                .toParser(object : ResponseParser<String>() {})
                .awaitResult {
                    dismiss()
                    // Kept so goPay has the string. goPay clears it again once the payment app is
                    // launched.
                    payString = it
                    goPay(payType!!, it)
                }.onFailure {
                    dismiss()
                    showMessage(getMsg(it))
                }
        }
    }

    /**
     * Alipay returns its result within this call. WeChat only sends the request here, and its
     * result comes back through the wechatPayResult observer in onViewCreated.
     */
    fun goPay(payType: PayType, params: String) {
        when (payType) {
            PayType.alipay -> {
                // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher, and
                // its result handling switches back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    val payTask = PayTask(requireActivity())
                    payTask.showLoading()
                    val result = payTask.payV2(params, true)
                    Logger.d(result)
                    withContext(Dispatchers.Main) {
                        // Throws if the result map has no "resultStatus". 9000, 8000 and 6004 ask
                        // the server. 4000 and 6001 only re-activate the button. Any other value
                        // lets the user say whether they paid.
                        when (result["resultStatus"]!!.toInt()) {
                            9000, 8000 -> {
                                //支付成功
                                checkPay()
                            }
                            4000 -> {
                                //支付失败
                            }
                            6001 -> {
                                //支付取消
                            }
                            6004 -> {
                                //网络错误, 去检测
                                checkPay()
                            }
                            else -> {
                                showDialog()
                            }
                        }
                        binding.buttonGoPay.isActivated = true
                    }
                }
            }
            PayType.wechat -> {
                Logger.d(params)
                // With WeChat missing, the method returns early, so payString is not cleared on
                // this path.
                if (!app.wxapi.isWXAppInstalled) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showError(requireContext(),
                            getString(R.string.prompt),
                            getString(R.string.notInstallWechat)
                        ) {}
                    }
                    return
                }
                val gson = Gson()
                // Parses the payment string as JSON into WechatPay and copies each field into the
                // SDK's PayReq.
                val param = gson.fromJson(params, WechatPay::class.java)
                Logger.d(param)
                val payReq = PayReq().apply {
                    appId = param.appid
                    prepayId = param.prepayid
                    partnerId = param.partnerid
                    packageValue = param.packageValue
                    nonceStr = param.noncestr
                    timeStamp = param.timestamp
                    sign = param.sign
                }
                app.wxapi.sendReq(payReq)
            }
        }
        this.payString = null
    }

    /**
     * Used when the payment app's result is unclear. "Paid" triggers checkPay, while "Unpaid" only
     * closes the dialog.
     */
    fun showDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.payCompleted))
            .setPositiveButton(getString(R.string.paid)) { p0, p1 ->
                checkPay()
            }
            .setNegativeButton(getString(R.string.unpaid), null)
            .show()
    }

    /**
     * Reached from both payment paths and from showDialog. It needs `order` and `payType` set,
     * which submitOrder has done before any payment starts.
     */
    fun checkPay() {
        loading(getString(R.string.checkPayResult)) {}
        lifecycleScope.launch {
            RxHttp.get(Url.URL_CHECK_PAY_RESULT)
                .add("oid", order!!.id)
                .toParser(object : ResponseParser<String>() {})
                .awaitResult {
                    dismiss()
                    if (imageMaterial != null) {
                        // buyAdd runs in its own coroutine and its result is ignored, so the
                        // result sheet opens without waiting for it.
                        lifecycleScope.launch {
                            Request.buyAdd(imageMaterial!!.id, BuyMaterialType.officailImage)
                                .awaitResult {}
                        }
                        // The fee of the material is shown as the paid amount. For example, a fee
                        // of 12 appears as "12".
                        showPayResult(
                            PayResult(
                                order!!.orderno, imageMaterial!!.fee.toString(), payType!!))
                    } else {
                        lifecycleScope.launch {
                            Request.buyAdd(pltMaterial!!.id, BuyMaterialType.officailPlt)
                                .awaitResult {}
                        }
                        showPayResult(
                            PayResult(
                                order!!.orderno, pltMaterial!!.fee.toString(), payType!!))
                    }
                }.onFailure {
                    // A failed check shows the error sheet with no description. `paid` then
                    // becomes false, so the sheet's listener keeps the user on this screen.
                    dismiss()
                    if (imageMaterial != null) {
                        showPayResult(null)
                    } else {
                        showPayResult(null)
                    }
                }
        }
    }
}
