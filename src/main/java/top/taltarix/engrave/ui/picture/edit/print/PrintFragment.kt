/*
 * Lets the user set size, speed, power, resolution and offsets for engraving either a picture file
 * or a PltParam, then previews or prints it through the activity's BluetoothSocketManager. Every
 * edit to a setting deletes the generated data files and clears isReadyWork, so the next action
 * rebuilds them from the shared PrintParams. Preview runs checkInput, an INIT request,
 * readyPreview (write preview file, sendParams, sendPreviewData) and then startPreview. Print runs
 * the same checks, then readyWork writes the mark file, sends parameters and data, and calls
 * startWork, which waits for the device's mark listener. Long steps run on Schedulers.io and hop
 * back to the main thread for dialogs.
 */
package top.taltarix.engrave.ui.picture.edit.print

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.bean.bluetooth.Result
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentPrintBinding
import top.taltarix.engrave.tool.BluetoothDataException
import top.taltarix.engrave.tool.BluetoothSocketManager
import top.taltarix.engrave.tool.BluetoothTimeoutException
import top.taltarix.engrave.tool.BluetoothUserCancelException
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.Order
import top.taltarix.engrave.tool.getBluetoothError
import top.taltarix.engrave.ui.main.ModelJson
import top.taltarix.engrave.view.ScalableImageView
import top.taltarix.hxlib.view.StateBuilder

/**
 * The fragment itself is the spinner's selection listener, set in listenerEditTextChange; the text
 * watcher methods below are its own, separate from the per-field watchers.
 */
class PrintFragment : SingleActivityFragment(), TextWatcher, AdapterView.OnItemSelectedListener {

    /**
     * Set in onCreateView; binding throws NullPointerException if read while this is null.
     */
    private var _binding: FragmentPrintBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the running print chain from readyWork. Disposing it, as the progress dialog's cancel
     * does, runs doOnDispose, which sets ImageTools.cancelParseData so an ongoing parse can stop.
     */
    var printDisposable: Disposable? = null

    /**
     * Comes from the picture argument, or from the PltParam's image when only a plt is passed;
     * isProfile is handed to savePltPrintData and also checked in onResume.
     */
    private var imagePath: String? = null
    private var isProfile: Boolean = false

    //plt
    private var plt: PltParam? = null

    private var isParse = false

    /**
     * True once startWork has been assembled; readyWork then skips building and sending data.
     * clearParseAndPreviewData, clearPrintData and sendPreviewData reset it.
     */
    private var isReadyWork = false//是否已经解析完成

    /**
     * Filled by the deviceSettingJson observer; json throws while this is still null, so callers
     * either check modelJson first or rely on Observable.create turning the exception into
     * onError.
     */
    private var modelJson: ModelJson? = null
    private val json get() = modelJson!!

    private lateinit var paramSp: SharedPreferences

    var blueSocketManager: BluetoothSocketManager? = null

    /**
     * One shared instance is passed to ImageTools; the defaults are replaced from
     * SharedPreferences on load and from the input fields by checkInput. motorDir, minSpeed and
     * maxSpeed are not assigned anywhere in this fragment.
     */
    data class PrintParams(
        var offsetX: Float = 0F,//设计文件的位置
        var offsetY: Float = 0F,
        var width: Float = 50F,
        var height: Float = 50F,
        var speed: Int = 4000,
        var power: Int = 50,
        var distinguish: Int = 300,
        var isReverse: Boolean = false,//默认是正常情况
        var imageRotate: Float = 0F,
        var motorDir: Int = 0, // 电机运行方向
        var minSpeed: Int = 240,
        var maxSpeed: Int = 240
    )

    /**
     * Width divided by height of the source image, inverted on each rotation. The fixed-ratio
     * watchers use it: a 400x200 image gives 2.0, so a width of 37 gives a height of 18.5.
     */
    private var sizeRatio: Float = 1F

    val print = PrintParams()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrintBinding.inflate(layoutInflater)

        // When both a picture and a plt are supplied, the picture wins and plt stays null, which
        // selects the bitmap path everywhere.
        val picture = getPicture() as String?
        val serializable = requireArguments().getSerializable("plt") as PltParam?
        isProfile = requireArguments().getBoolean("isProfile", false)

        // With neither argument the screen pops itself and still returns the inflated root, so the
        // rest of the view lifecycle still runs on it.
        if (picture == null && serializable == null) {
            findNavController().popBackStack()
            Toast.makeText(requireContext(), R.string.notChooseImage, Toast.LENGTH_LONG)
                .show()
            return binding.root
        }

        if (picture != null) {
            imagePath = picture
        } else {
            imagePath = serializable!!.image
            plt = serializable
        }

        // Kept as a field for sendData and the preview request; other methods read
        // mainActivity.bluetoothSocketManager directly each time.
        blueSocketManager = mainActivity.bluetoothSocketManager

        // 全局处理RxJava中未被订阅者处理的错误
        RxJavaPlugins.setErrorHandler {
            Logger.d("处理到处理了1:$it")
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }
        Logger.d("处理图片:$imagePath")

        // 直接解析出图片的长宽
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so the dimensions are read without allocating the pixel
        // buffer.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val width = options.outWidth
        val height = options.outHeight

        // The longer side starts at 50 and the other is scaled with integer division: 400x300
        // gives width 50 and height 300*50/400 = 37; 300x400 gives width 37 and height 50.
        if (width > height) {
            binding.editTextWidth.setText("50")
            binding.editTextHeight.setText("${height * 50 / width}")

        } else {
            binding.editTextWidth.setText("${width * 50 / height}")
            binding.editTextHeight.setText("50")
        }
        sizeRatio = width.toFloat() / height

        paramSp = requireContext().getSharedPreferences("printParams", Context.MODE_PRIVATE)

        // The stored power defaults to 90, not to the 50 in PrintParams.
        print.speed = paramSp.getInt("printSpeed", 4000)
        print.distinguish = paramSp.getInt("printDistinguish", 300)
        print.power = paramSp.getInt("printPower", 90)
        print.offsetX = paramSp.getFloat("printOffsetX", 0F)
        print.offsetY = paramSp.getFloat("printOffsetY", 0F)

        // These setText calls run before listenerEditTextChange attaches the watchers in
        // onViewCreated, so loading saved values neither writes them back nor clears data.
        binding.editTextSpeed.setText(print.speed.toString())
        binding.editTextPower.setText(print.power.toString())
        // Spinner positions map 0 to 150, 1 to 300 and 2 to anything else; checkInput reads
        // position 2 back as 600.
        when (print.distinguish) {
            150 -> {
                binding.spinnerDp.setSelection(0)
            }
            300 -> {
                binding.spinnerDp.setSelection(1)
            }
            else -> {
                binding.spinnerDp.setSelection(2)
            }
        }
        binding.editTextOffsetX.setText(print.offsetX.toString())
        binding.editTextOffsetY.setText(print.offsetY.toString())

        // Removes generated files left by an earlier session so the first preview or print
        // rebuilds them with the current settings.
        clearParseAndPreviewData()


        mainViewModel.deviceSettingJson.observe(viewLifecycleOwner) { deviceJson ->

            modelJson = deviceJson

            if (modelJson != null) {

                // Hints show the ranges checkInput enforces; power gets a hint only in bitmap
                // mode, because plt mode accepts 1..100 instead of minPower..100.
                binding.editTextWidth.hint = "1~${json.area}"
                binding.editTextHeight.hint = "1~${json.area}"

                if (plt == null) {

                    binding.editTextPower.hint = "${json.minPower}~100"
                }
            }
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Both Glide caches are skipped so the thumbnail always shows the file's current content.
        Glide.with(requireContext()).load(imagePath)
            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imageView)


        setHasLoading()



        binding.apply {


            // Needed so onCreateOptionsMenu is called and the device and parameter menu entries
            // appear.
            setHasOptionsMenu(true)
            // Rotation swaps the two size fields, inverts sizeRatio and steps imageRotate through
            // 0, 90, 180, 270 and back to 0. It then clears generated data because readyPrintBmp
            // rotates the bitmap by this angle.
            buttonRotate.setOnClickListener {
                val tmp = binding.editTextWidth.text
                editTextWidth.setText(editTextHeight.text)
                editTextHeight.setText(tmp)
                sizeRatio = 1 / sizeRatio
                print.imageRotate = when (print.imageRotate) {
                    270F -> {
                        0F
                    }
                    else -> {
                        print.imageRotate + 90
                    }
                }
                imageView.rotation = print.imageRotate
                clearParseAndPreviewData()
            }
            // Buttons are disabled first so a second tap cannot start a parallel request. A
            // connected device with a socket is required, otherwise the user is sent to the device
            // screen.
            buttonPreview.setOnClickListener {
                RotateCheck()
                disablePreviewAndPrint()
                if (mainViewModel.connectedDevice.value != null && mainViewModel.connectedDevice.value!!.socket != null) {

                    if (!checkInput()) {
                        EnablePreviewAndPrint()
                        return@setOnClickListener
                    }
                    loading(
                        "${resources.getString(R.string.prepare_for_preview)}.."
                    ) {
                    }
                    // INIT reports busy as false; transport errors are already folded into false
                    // by initDeviceReturn, so the error branch sees only other failures.
                    initDeviceReturn().subscribe({
                        if (it) {
                            readyPreview()
                        } else {
                            showMessageLongtime(getString(R.string.deviceBusy))
                            dismiss()
                            EnablePreviewAndPrint()
                        }
                    }, {

                        dismiss()
                        PreviewErrorHandler(this@PrintFragment)(it)
                    })

                } else {

                    val s = getString(R.string.firstConnectedDevice)
                    showMessage(s)
                    navController.navigate(R.id.action_printFragment_to_deviceFragment)
                }
            }
            // Same gating as preview, but a busy device re-enables with false, which sends another
            // INIT through initDevice.
            buttonPrint.setOnClickListener {
                RotateCheck()
                disablePreviewAndPrint()
                if (mainViewModel.connectedDevice.value != null && mainViewModel.connectedDevice.value!!.socket != null) {
                    if (!checkInput()) {
                        EnablePreviewAndPrint()
                        return@setOnClickListener
                    }

                    loading(getString(R.string.readyPrint))
                    initDeviceReturn().subscribe({
                        if (it) {
                            readyWork()
                        } else {
                            showMessageLongtime(getString(R.string.deviceBusy))
                            dismiss()
                            EnablePreviewAndPrint(false)
                        }
                    }, {
                        dismiss()
                        ReadyWorkErrorHandler(this@PrintFragment)(it)
                    })

                } else {
                    val s = getString(R.string.firstConnectedDevice)
                    showMessage(s)
                    navController.navigate(R.id.action_printFragment_to_deviceFragment)
                }
            }

            // In plt mode the reverse, resolution and rotate controls are hidden; in bitmap mode
            // toggling reverse clears the generated data because readyPrintBmp copies the switch
            // into print.isReverse.
            if (plt != null) {

                constaintReverse.visibility = View.GONE
                constraintDP.visibility = View.GONE
                buttonRotate.visibility = View.GONE

            } else {
                switchReverse.setOnCheckedChangeListener { buttonView, isChecked ->
                    clearParseAndPreviewData()
                }
            }
        }




        // Sets up the full-screen zoomable view; it starts hidden and shows the same image as the
        // thumbnail.
        scaImageView = binding.ScaImageView
        imageViewPlt = binding.imageView
        layoutSetting = binding.linearLayoutControl
        gestureDetector = GestureDetector(requireContext(), GestureListener())
        scaImagePath = imagePath.toString()
        scaImageView?.setImagePath(scaImagePath, false)
        // Returning false leaves the event to the view's own onTouchEvent, so zooming still works
        // while the detector only watches for taps.
        scaImageView?.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event)
            false}
        // Tapping the thumbnail opens the zoomable view; a confirmed single tap there closes it
        // through GestureListener.
        binding.imageView.setOnClickListener {
            binding.CView.visibility = View.GONE
            showBigImage()
        }

        listenerEditTextChange()

    }

    private fun listenerEditTextChange() {

        //分辨率选择
        binding.spinnerDp.onItemSelectedListener = this

        //功率设置

        binding.editTextPower.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Text that is not a valid Int, including an empty field, throws and is ignored, so
            // nothing is saved or cleared. Range is not checked here; checkInput does that when an
            // action starts.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val i = binding.editTextPower.text.toString().toInt()
                    paramSp.edit().putInt("printPower", i).commit()
                    clearParseAndPreviewData()
                } catch (e: Exception) {
                }
            }
        })

        binding.editTextSpeed.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same as power: only parseable speeds are saved, and each one clears generated data.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val i = binding.editTextSpeed.text.toString().toInt()
                    paramSp.edit().putInt("printSpeed", i).commit()
                    clearParseAndPreviewData()
                } catch (e: Exception) {
                }

            }
        })

        binding.editTextWidth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Data is cleared on every change. In fixed-ratio mode the other field is recomputed
            // only while this one has focus; that keeps the height watcher, whose field is not
            // focused, from writing back here and looping. Values under 0.01 or unparsable text
            // set height to 0.0, which checkInput later rejects.
            override fun afterTextChanged(s: Editable?) {
                clearParseAndPreviewData()
                if (binding.switchFixedRatio.isChecked) {

                    if (binding.editTextWidth.isFocused) {
                        val width: Float

                        try {
                            width = binding.editTextWidth.text.toString().toFloat()
                            if (width - 0F < 0.01F) {
                                throw Exception()
                            }
                        } catch (e: Exception) {
                            print.height = 0F
                            binding.editTextHeight.setText("${print.height}")
                            return
                        }

                        // Example: sizeRatio 2.0 and width 37 give 18.5; saveFloatNum keeps one
                        // decimal.
                        print.height = width / sizeRatio
                        print.height = saveFloatNum(print.height)
                        binding.editTextHeight.setText(print.height.toString())
                    }
                }
            }
        })

        binding.editTextHeight.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Mirror of the width watcher: height 25 with sizeRatio 0.75 gives 18.75, which
            // saveFloatNum rounds HALF_UP to 18.8.
            override fun afterTextChanged(s: Editable?) {
                Logger.d("height改变了:${binding.editTextHeight.text}")
                clearParseAndPreviewData()
                if (binding.switchFixedRatio.isChecked) {

                    if (binding.editTextHeight.isFocused) {
                        val height: Float

                        try {
                            height = binding.editTextHeight.text.toString().toFloat()
                            if (height - 0F < 0.01F) {
                                throw Exception()
                            }
                        } catch (e: Exception) {
                            print.width = 0F
                            binding.editTextWidth.setText(print.width.toString())
                            return
                        }


                        print.width = height * sizeRatio
                        print.width = saveFloatNum(print.width)
                        binding.editTextWidth.setText(print.width.toString())

                    }


                }
            }
        })

        binding.editTextOffsetX.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only the saved value is rounded to one decimal; the field keeps the typed text,
            // which checkInput reads. Typing 1.25 saves 1.3.
            override fun afterTextChanged(s: Editable?) {
                try {
                    val tmp = binding.editTextOffsetX.text.toString().toFloat()
                    val s = saveFloatNum(tmp)
                    paramSp.edit().putFloat("printOffsetX", s).commit()
                    clearParseAndPreviewData()

                } catch (e: Exception) {
                }
            }
        })
        binding.editTextOffsetY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                try {
                    val tmp = binding.editTextOffsetY.text.toString().toFloat()
                    val s = saveFloatNum(tmp)
                    paramSp.edit().putFloat("printOffsetY", s).commit()
                    clearParseAndPreviewData()

                } catch (e: Exception) {
                }
            }
        })

        // The continuous switch becomes NonStop in sendParams, so changing it clears generated
        // data too.
        binding.switchContinuous.setOnCheckedChangeListener { buttonView, isChecked ->

            clearParseAndPreviewData()
        }
    }

    private fun disablePreviewAndPrint() {
        binding.buttonPrint.isEnabled = false
        binding.buttonPreview.isEnabled = false
    }

    /**
     * The parameter shadows the print field inside this method. Passing false also sends INIT in
     * the background to reset the device after a busy reply or a failed print.
     */
    fun EnablePreviewAndPrint(print: Boolean = true) {
        binding.buttonPrint.isEnabled = true
        binding.buttonPreview.isEnabled = true
        if (!print) {
            initDevice()
        }

    }

    /**
     * Rounds to one decimal with HALF_UP. Locale.US forces a dot as separator so toFloat can parse
     * the result: 12.34 becomes 12.3, and 7.0 formats as "7" and returns 7.0.
     */
    private fun saveFloatNum(floatNum: Float): Float {
        val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        val s: String = decimalFormat.format(floatNum)
        return s.toFloat()
    }

    /**
     * Fire-and-forget INIT whose outcome is only logged; the subscription is not kept, so it
     * cannot be cancelled.
     */
    private fun initDevice() {
        Observable.create<Boolean> { emitter ->
            mainActivity.bluetoothSocketManager!!.request(Order.INIT) { result: String?, e: Throwable? ->
                var b = false
                // A transport error, an unparsable reply or any re other than 1 all give false.
                if (e == null) {
                    val r = Result.fromJson(result)
                    if (r != null) {
                        b = r.re == 1
                    }
                }
                emitter.onNext(b)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io()).apply {
            subscribe {
                if (it) {
                    Logger.d("重置成功，可正常打印")
                } else {
                    Logger.d("没明白的错误")
                }
            }
        }
    }

    /**
     * Same INIT request as initDevice but returned to the caller; it emits exactly one Boolean and
     * completes, and never calls onError for transport failures.
     */
    private fun initDeviceReturn(): Observable<Boolean> {

        return Observable.create<Boolean> { emitter ->
            mainActivity.bluetoothSocketManager!!.request(Order.INIT) { result: String?, e: Throwable? ->
                var b = false
                if (e == null) {
                    val r = Result.fromJson(result)
                    if (r != null) {
                        b = r.re == 1
                    }
                }
                emitter.onNext(b)
                emitter.onComplete()
            }

        }.subscribeOn(Schedulers.io())
    }

    /**
     * Chain: write the preview file, send parameters, send preview data, then start the preview on
     * the main thread. Titles change through runOnUiThread because these steps run on io.
     */
    fun readyPreview() {
        progress(getString(R.string.savePixel), false)

        readyPreviewData().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap {
            mainActivity.runOnUiThread { setLoadingTitle(getString(R.string.sendParam)) }
            sendParams()
        }.observeOn(Schedulers.io())
            .flatMap {
                mainActivity.runOnUiThread { setLoadingTitle(getString(R.string.sendData)) }
                sendPreviewData()
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.d("传输完成")
                    Logger.d("直接打印")
                    dismiss()
                    startPreview()
                },
                {
                    dismiss()
                    // A user cancel from the progress dialog is only logged; other errors go to
                    // PreviewErrorHandler.
                    if (it is BluetoothUserCancelException) {
                        Logger.d("用户取消操作")
                    } else {
                        PreviewErrorHandler(this)(it)

                    }
                })

    }

    /**
     * A transport error, a reply other than re == 1 or a missing device model stops the chain.
     * WaitTri comes from the device JSON and NonStop from the continuous switch.
     */
    private fun sendParams(): Observable<Boolean> {

        return Observable.create<Boolean> { emitter ->
            checkInput()
            if (modelJson == null) {
                emitter.onError(BluetoothTimeoutException())
                emitter.onComplete()
            } else {
                // The parameter string is comma-separated key:value pairs with a trailing comma.
                // MinExtTime and TriDirect are fixed values.
                val nonStop = if (binding.switchContinuous.isChecked) 1 else 0
                val param =
                    "WaitTri:${json.waitTri},MinExtTime:100000,TriDirect:0,NonStop:${nonStop},"
                Logger.d("发送的参数:$param")

                mainActivity.bluetoothSocketManager!!.request(Order.STARTPARAM, param, SendParamsCallback(emitter)::invoke)

            }
        }

    }


    /**
     * Writes the plt or bitmap preview file from print and json synchronously inside subscribe.
     * False becomes BluetoothDataException; a null modelJson throws in json, which
     * Observable.create turns into onError.
     */
    private fun readyPreviewData(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            val s = if (plt != null) {
                FileTools.ParseTxt.PltPre
            } else {
                FileTools.ParseTxt.BmpPre
            }
            val b = ImageTools.savePreviewData(
                FileTools.getParseTxtPath(
                    requireContext(),
                    s
                ), print, json
            )

            if (b) {

                emitter.onNext(true)
                emitter.onComplete()
            } else {
                emitter.onError(BluetoothDataException())
                emitter.onComplete()
            }

        }
    }

    private fun sendPreviewData(): Observable<Boolean> {
        // Runs when the chain reaches this step, so the next readyWork rebuilds and resends the
        // mark data instead of starting straight away.
        isReadyWork = false
        return Observable.create<Boolean> { emitter ->
            val s = if (plt != null) {
                FileTools.ParseTxt.PltPre
            } else {
                FileTools.ParseTxt.BmpPre
            }
            // The callback reports three states: the reply completes, an error fails, and a
            // progress value updates the dialog's bar.
            blueSocketManager?.sendData(
                FileTools.getParseTxtPath(
                    requireContext(),
                    s
                ), SendPreviewDataCallback(this, emitter)::invoke
            )
        }
    }

    /**
     * The loading dialog stays up during the preview. Dismissing it with cancel sends STOPWORK
     * through stopWork, which also re-enables the buttons.
     */
    private fun startPreview() {

        loading(getString(R.string.perviewing), false, true) {
            if (it) {

                stopWork()
            }
        }
        blueSocketManager?.request(Order.PREVIEW) { order: String?, error: Throwable? ->
            if (error != null) {
                dismiss()
                showMessage(getString(R.string.perviewFail))
            } else {
                val re = Result.fromJson(order)
                // Success keeps the dialog open until the user stops; a refused PREVIEW closes it
                // with dismiss(false) and reports the device as busy.
                if (re != null && re.re == 1) {
                    showMessage(getString(R.string.perviewStart))
                } else {
                    dismiss(false)
                    showMessage(getString(R.string.deviceBusy))
                }
            }
        }
    }

    /**
     * The title is triggerPrint when waitTri is 1, otherwise printing; rotateMark 1 overrides both
     * with rotate.
     */
    fun readyWork() {
        var title = R.string.printing
        if (json.waitTri == 1) {
            title = R.string.triggerPrint
        }

        // When startWork already ran and no setting has changed since, only STARTWORK is sent
        // again; otherwise the full preparation chain below runs first.
        val work = if (isReadyWork) {

            val stringTitle = if (json.rotateMark == 1) {
                getString(R.string.rotate)
            } else {
                "" + getString(title)
            }
            loading(stringTitle, dismissListener = ReadyWorkStopHandler(this)::invoke)
            startWork()
        } else {
            Logger.d("准备打印")
            // Cancelling the progress dialog disposes the chain, deletes only the mark files and
            // re-enables the buttons.
            progress(getString(R.string.savePixel), true) {
                if (it) {
                    printDisposable?.dispose()
                    clearPrintData()
                    EnablePreviewAndPrint()
                }
            }
            (if (plt != null) readyPrintPlt() else readyPrintBmp()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map {
                    progress(
                        getString(R.string.sendParam),
                        false
                    ) {}
                    false
                }.observeOn(Schedulers.io()).flatMap {
                    sendParams()
                }.observeOn(AndroidSchedulers.mainThread()).map {
                    progress(
                        getString(R.string.sendData),
                        true,
                        dismissListener = ReadyWorkCancelHandler(this)::invoke
                    )
                    true
                }.observeOn(Schedulers.io()).flatMap {
                    sendPrintData()
                }.observeOn(AndroidSchedulers.mainThread()).map {
                    val stringTitle = if (json.rotateMark == 1) {
                        getString(R.string.rotate)
                    } else {
                        "" + getString(title)
                    }
                    loading(stringTitle, dismissListener = ReadyWorkStopHandler(this)::invoke)
                    true
                }.observeOn(Schedulers.io()).flatMap {
                    startWork()
                }
        }

        // Success shows a completion dialog and sends MarkDone, ignoring the reply. Failure resets
        // the device through EnablePreviewAndPrint(false); a user cancel is only logged.
        printDisposable = work.observeOn(AndroidSchedulers.mainThread()).doOnDispose {
            ImageTools.cancelParseData = true
        }.subscribe(
            {
                dismiss()
                EnablePreviewAndPrint()
                StateBuilder(requireContext())
                    .setTitle(resources.getString(R.string.printing_complete))
                    .setTheme(StateBuilder.Theme.SUCCESS)
                    .normal()
                    .setCancelable(false)
                    .show()
                mainActivity.bluetoothSocketManager!!.request(Order.MarkDone) { _, _ ->
                }

            },
            {

                EnablePreviewAndPrint(false)
                dismiss()
                if (it is BluetoothUserCancelException) {
                    Logger.d("用户取消操作")
                } else {

                    val stateBuilder = StateBuilder(requireContext())

                    stateBuilder
                        .setMessage(it.getBluetoothError(requireContext()))
                        .setTheme(StateBuilder.Theme.FAIL)
                        .normal()
                        .setCancelable(false)
                        .show()
                }
            }
        )


    }

    /**
     * Sends the mark file built by readyPrintPlt or readyPrintBmp; SendPrintDataCallback signals
     * the emitter.
     */
    private fun sendPrintData(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            val s = if (plt != null) {
                FileTools.ParseTxt.PltMark
            } else {
                FileTools.ParseTxt.BmpMark
            }
            blueSocketManager?.sendData(
                FileTools.getParseTxtPath(
                    requireContext(),
                    s
                ), SendPrintDataCallback(this, emitter)::invoke
            )
        }
    }

    private fun readyPrintPlt(): Observable<Boolean> {

        // Reset when the Observable is built, before subscription, so a cancel from an earlier run
        // does not stop this parse.
        ImageTools.cancelParseData = false

        return Observable.create<Boolean> { emitter ->
            var b = false
            // Exceptions from savePltPrintData are swallowed, leaving b false, which becomes
            // IOException; the progress callback only logs.
            try {
                b = ImageTools.savePltPrintData(
                    plt,
                    FileTools.getParseTxtPath(requireContext(), FileTools.ParseTxt.PltMark),
                    print,
                    json,
                    isProfile
                ) {
                    Logger.d("$it")
                }
                Logger.d("测试保存打印数据:$b")
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(Unit)
            }
            if (b) {
                emitter.onNext(true)
            } else {
                emitter.onError(IOException())
            }
            emitter.onComplete()
        }.doOnDispose {
            ImageTools.cancelParseData = true
        }
    }

    private fun readyPrintBmp(): Observable<Boolean> {
        ImageTools.cancelParseData = false
        return Observable.create<Boolean> { emitter ->
            try {

                // If decoding returns null, assigning it to the non-null Bitmap type throws
                // NullPointerException, which the catch turns into onError.
                val bitmap: Bitmap = BitmapFactory.decodeFile(imagePath)
                val rotatedImage: Bitmap = ImageTools.rotateBitmap(print.imageRotate, bitmap)

                var fOut: FileOutputStream? = null
                // A PNG copy of the rotated image is written to the cache directory as tmp.png.
                val file = FileTools.getChcheDir(requireContext()) + "tmp.png"
                fOut = FileOutputStream(file)
                fOut.use { rotatedImage.compress(Bitmap.CompressFormat.PNG, 100, it) }


                //switch the isReverse
                print.isReverse = binding.switchReverse.isChecked

                Logger.d("解析后的bmp数据地址:" + FileTools.getParseTxtPath(
                    requireContext(),
                    FileTools.ParseTxt.BmpMark
                ))

                var b = false
                // Progress from the bitmap parse is appended to the loading title on the UI
                // thread. The rotated bitmap is recycled only after saveBmpPrintData returns.
                b = ImageTools.saveBmpPrintData(
                    rotatedImage, FileTools.getParseTxtPath(
                        requireContext(),
                        FileTools.ParseTxt.BmpMark
                    ), print, json
                ) { progress ->
                    mainActivity.runOnUiThread { setLoadingTitle("${getString(R.string.savePixel)}$progress") }
                }
                rotatedImage.recycle()




                if (b) {
                    emitter.onNext(true)
                    emitter.onComplete()
                } else {
                    // A false result is thrown as a plain Exception so the single catch routes it
                    // to onError.
                    throw Exception()
                }

            } catch (e: Exception) {
                emitter.onError(e)
                emitter.onComplete()
            }
        }.doOnDispose {
            ImageTools.cancelParseData = true
        }
    }

    /**
     * Sends STOPWORK and re-enables the buttons at once, without waiting for the reply; only an
     * error reply is shown.
     */
    fun stopWork() {
        Logger.d("谁发送的stopWork")
        mainActivity.bluetoothSocketManager!!.request(Order.STOPWORK) { order: String?, error: Throwable? ->
            if (error != null) {
                showMessageLongtime(error.getBluetoothError(requireContext()))
            }
        }
        EnablePreviewAndPrint()


    }


    /**
     * Completes in two steps. A STARTWORK reply of re == 1 shows the cancel button, any other
     * fails. The stream then waits for the mark listener, which ends it with success (mark 1) or
     * the reported error.
     */
    private fun startWork(): Observable<Boolean> {

        // Set when the chain is assembled; readyWork uses it to skip straight to startWork on the
        // next print.
        isReadyWork = true

        return Observable.create<Boolean> { emitter ->

            mainActivity.bluetoothSocketManager!!.request(Order.STARTWORK, StartWorkCallback(emitter, this)::invoke)


        }.observeOn(AndroidSchedulers.mainThread()).map {
            // Runs on the main thread after STARTWORK succeeds, so the dialog's cancel button
            // appears only once the device has accepted the job.
            showCancelButton()
            true
        }.observeOn(Schedulers.io()).flatMap {

            // Never completes on its own; only StartWorkPrintResultHandler ends it. The socket
            // manager holds one markListener, so each call replaces the previous one.
            Observable.create<Boolean> { emitter ->
                mainActivity.bluetoothSocketManager!!.markListener = StartWorkPrintResultHandler(emitter, this)
            }
        }
    }

    /**
     * Self-subscribing variant of startWork that shows its own loading dialog and reports the
     * result with a short message.
     */
    private fun startWorkWithLoading() {
        val work = getString(R.string.printing)
        val text = if (json.rotateMark == 1) {
            getString(R.string.rotate) + work
        } else {
            work
        }
        // Closing the dialog clears markListener so a later mark event cannot reach a finished
        // emitter; a cancel also sends STOPWORK.
        loading(text, false) { cancel ->
            mainActivity.bluetoothSocketManager!!.markListener = null
            if (cancel) {
                stopWork()
            }
        }
        //准备开始打印，开始监听MarkDone
        isReadyWork = true

        Observable.create<Boolean> { emitter ->
            //发送打印指令，
            mainActivity.bluetoothSocketManager!!.request(Order.STARTWORK, StartWorkWithLoadingResultHandler(emitter, this))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                //机器返回打印指令后，下一步是监听MarkDone
                showCancelButton()
                Observable.just(true)
            }.observeOn(Schedulers.io()).flatMap {
                Observable.create<Boolean> { emitter ->
                    //监听MarkDone
                    mainActivity.bluetoothSocketManager!!.markListener = StartWorkWithLoadingPrintResultHandler(emitter, this@PrintFragment)
                }

            }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                dismiss()
                showMessage(getString(R.string.printSuccess))
                EnablePreviewAndPrint()
            },
            {
                dismiss()
                showMessage(it.getBluetoothError(requireContext()))
                EnablePreviewAndPrint()
            }
        )



    }

    /**
     * Fields are checked in order: width and height in 1..area, speed in 1..20000, power in 1..100
     * for plt or minPower..100 for bitmaps, and offsets in -100..100. The first failure focuses
     * its field, shows a message and returns false; print is filled only when all pass.
     */
    private fun checkInput(): Boolean {
        if (modelJson != null) {

            val areaRange = 1F..json.area.toFloat()

            if (!checkFloat(binding.editTextWidth.text.toString(), areaRange)) {
                binding.editTextWidth.requestFocus()
                // The range is appended as text: with area 100, a width of 120 shows the message
                // followed by "1.0..100.0".
                return showMessageLongtime(getString(R.string.paramWidthError) + "$areaRange")
                    .let { false }
            }

            if (!checkFloat(binding.editTextHeight.text.toString(), areaRange)) {
                binding.editTextHeight.requestFocus()
                showMessageLongtime(getString(R.string.paramHeightError) + "$areaRange")
                return false
            }
            val speed = binding.editTextSpeed.text.toString()
            Logger.d("打印速度参数错误:", speed)
            val checkSpeed = checkInt(
                speed,
                1..20000
            )

            if (checkSpeed != 0) {
                binding.editTextSpeed.requestFocus()
                showMessageLongtime(R.string.paramSpeedError)
                return false
            }

            val powerStr = binding.editTextPower.text.toString()

            var powerRange: IntRange
            val power = if (plt != null) {
                powerRange = 1..100
                checkInt(
                    powerStr, powerRange
                )
            } else {
                powerRange = json.minPower..100
                checkInt(
                    powerStr, powerRange
                )
            }

            if (power != 0) {
                binding.editTextPower.requestFocus()
                showMessageLongtime(getString(R.string.paramPowerError) + "$powerRange")
                return false
            }


            if (!checkFloat(binding.editTextOffsetX.text.toString(), -100F..100F)) {
                binding.editTextOffsetX.requestFocus()
                showMessageLongtime(R.string.paramOffsetXError)
                return false
            }
            if (!checkFloat(binding.editTextOffsetY.text.toString(), -100F..100F)) {
                binding.editTextOffsetY.requestFocus()
                showMessageLongtime(R.string.paramOffsetYError)
                return false
            }

            print.width = binding.editTextWidth.text.toString().toFloat()
            print.height = binding.editTextHeight.text.toString().toFloat()

            print.speed = binding.editTextSpeed.text.toString().toInt()
            // Spinner position 0, or any position other than 1 and 2, stays at 150.
            print.distinguish = 150

            when (binding.spinnerDp.selectedItemPosition) {
                1 -> {
                    print.distinguish = 300
                }
                2 -> {
                    print.distinguish = 600
                }
            }
            print.power = binding.editTextPower.text.toString().toInt()
            print.offsetX = binding.editTextOffsetX.text.toString().toFloat()
            print.offsetY = binding.editTextOffsetY.text.toString().toFloat()

            return true
        }
        // Without a device model nothing is validated and print keeps its old values.
        val string =
            this@PrintFragment.resources.getString(R.string.please_connect_the_device_first)
        showMessage(
            string
        )
        return false

    }

    /**
     * Deletes all four generated files; a missing file just makes delete return false. Clearing
     * isReadyWork forces the next print to rebuild and resend.
     */
    private fun clearParseAndPreviewData() {

        File(
            FileTools.getParseTxtPath(
                requireContext(),
                FileTools.ParseTxt.PltMark
            )
        ).delete()
        File(
            FileTools.getParseTxtPath(
                requireContext(),
                FileTools.ParseTxt.PltPre
            )
        ).delete()
        File(FileTools.getParseTxtPath(requireContext(), FileTools.ParseTxt.BmpPre)).delete()
        File(
            FileTools.getParseTxtPath(
                requireContext(),
                FileTools.ParseTxt.BmpMark
            )
        ).delete()
        isReadyWork = false
    }

    /**
     * Removes only the mark files and keeps the preview files, used when a print preparation is
     * cancelled.
     */
    private fun clearPrintData() {
        File(
            FileTools.getParseTxtPath(
                requireContext(),
                FileTools.ParseTxt.PltMark
            )
        ).delete()
        File(FileTools.getParseTxtPath(requireContext(), FileTools.ParseTxt.BmpMark)).delete()
        isReadyWork = false

    }

    /**
     * Returns 0 when the value is in range, -2 when out of range and -1 when unparsable: "abc"
     * gives -1, and "25000" against 1..20000 gives -2. Callers only test for non-zero.
     */
    private fun checkInt(value: String, range: IntRange): Int {
        return try {
            val v = value.toInt()
            if (v in range) 0 else -2
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Unparsable text gives false; "NaN" parses but is never inside a range, so it is rejected
     * too.
     */
    private fun checkFloat(value: String, range: ClosedFloatingPointRange<Float>): Boolean {
        return try {
            if (value.toFloat() in range) true else false
        } catch (e: Exception) {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuDevice -> {

                navController.navigate(R.id.action_printFragment_to_deviceFragment)
                return true
            }
            // More parameters needs only a connected device value, without the socket check the
            // action buttons make.
            R.id.menuMoreParam -> {

                if (mainViewModel.connectedDevice.value == null) {
                    val s = getString(R.string.firstConnectedDevice)
                    showMessage(s)
                    navController.navigate(R.id.action_printFragment_to_deviceFragment)
                    return true
                }
                navController.navigate(R.id.action_printFragment_to_paramFragment)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pring_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }

    override fun afterTextChanged(s: Editable?) {
        clearParseAndPreviewData()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The item's text must parse as an Int, or toInt throws here; checkInput, by contrast,
        // derives the value from the position.
        val distinguish = parent!!.getItemAtPosition(position).toString()
        // The new choice is compared as text with print.distinguish. That field is set on load,
        // here and in checkInput, so picking the same value again does not clear the data or save
        // it again.
        if (print.distinguish != 0 && print.distinguish.toString() != distinguish) {
            print.distinguish = distinguish.toInt()
            clearParseAndPreviewData()
            paramSp.edit().putInt("printDistinguish", distinguish.toInt()).commit()
        }
    }

    private lateinit var imageViewPlt: ImageView
    private var layoutSetting: LinearLayoutCompat? = null
    private var scaImageView: ScalableImageView? = null
    private var scaImagePath: String = ""
    private lateinit var gestureDetector: GestureDetector

    /**
     * SimpleOnGestureListener also serves as the double-tap listener, so onSingleTapConfirmed
     * fires only for taps that are not part of a double tap, and a double tap does not close the
     * zoomable view.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {


            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {


            hideBigImage()
            return super.onSingleTapConfirmed(e)
        }

    }

    /**
     * Reloads the image path each time the zoomable view opens, and hides the thumbnail and the
     * settings panel while it is visible.
     */
    private fun showBigImage() {
        scaImageView?.setImagePath(scaImagePath)

        scaImageView?.visibility = View.VISIBLE//显示

        imageViewPlt.visibility = View.GONE
        layoutSetting?.visibility = View.GONE
    }

    private fun hideBigImage() {
        scaImageView?.visibility = View.GONE//隐藏
        imageViewPlt.visibility = View.VISIBLE
        layoutSetting?.visibility = View.VISIBLE
    }

    /**
     * The profile notice shows only for profile jobs on a device whose rotateMark is 1.
     */
    override fun onResume() {
        super.onResume()
        if (isProfile && modelJson != null && modelJson?.rotateMark == 1) {
            binding.textViewProfile.visibility = View.VISIBLE
        } else {
            binding.textViewProfile.visibility = View.GONE
        }
    }

    private fun RotateCheck() {}

}
