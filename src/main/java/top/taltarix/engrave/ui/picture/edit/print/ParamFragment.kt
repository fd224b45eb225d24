/*
 * Shows and edits one connected device's laser and calibration settings, and sends focus commands
 * to that device. onViewCreated gets the device's ssid, opens a SharedPreferences file named after
 * it, and fills every ParamView, ParamXYView and switch from the model JSON that mainViewModel
 * returns for that ssid. The save menu item runs saveParam, which checks each field in a fixed
 * order through the two checkInput overloads and stops at the first bad one. If all fields pass,
 * it writes every value to the same preferences file and then asks mainViewModel to read them
 * again. The reset button refills the fields from getBackgroundOrAppModelJson and empties that
 * file, and the focus buttons pass Order values to focus, which sends them over the activity's
 * bluetoothSocketManager.
 */
package top.taltarix.engrave.ui.picture.edit.print

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentParamBinding
import top.taltarix.engrave.tool.Order
import top.taltarix.engrave.ui.main.ModelJson
import top.taltarix.engrave.view.ParamView
import top.taltarix.engrave.view.ParamXYView

/**
 * Needs a connected device: without one the screen leaves in onViewCreated before any field is
 * filled, and every later use of sp and ssid with !! relies on that check having passed.
 */
class ParamFragment : SingleActivityFragment() {

    /**
     * Set only in onViewCreated; saveParam and the reset button dereference it with !!.
     */
    private var sp: SharedPreferences? = null //SP保存每个设备的设置
    /**
     * Key of the connected device and also the name of the preferences file, so each device keeps
     * its own saved settings.
     */
    private var ssid: String? = null
    /**
     * Non-null view of _binding; reading it before onCreateView has set _binding throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentParamBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // returned root is attached by the fragment framework.
        _binding = FragmentParamBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
        // When nothing is connected the screen pops itself and returns at once, so no listener is
        // set and no field is filled.
        if (mainViewModel.connectedDeviceInfo.value != null) {
            ssid = mainViewModel.connectedDeviceInfo.value!!.ssid
            sp = requireContext().getSharedPreferences(ssid, Context.MODE_PRIVATE)
            Logger.d("读取sp:$ssid${sp!!.all}")
        } else {
            navController.navigateUp()
            return
        }

        //显示当前model json值
        val modelJson = mainViewModel.getModelJson(requireContext(), ssid!!)
        // Integer settings are shown as text, the XY views take their two values separately, and
        // waitTri and rotateMark are numbers where only 1 means on. For example, waitTri 1 checks
        // switchTrigger, while 0 or any other value leaves it unchecked.
        binding.apply {
            //脉冲宽度
            paramDelayOn.text(modelJson.LSDelayON.toString())
            //脉冲间隔
            paramDelayOff.text(modelJson.LSDelayOFF.toString())
            //跳转延时
            paramDelayJump.text(modelJson.LSDelayJump.toString())
            //频率
            paramFreq.text(modelJson.LSFreq.toString())
            //占空比
            paramDCycle.text(modelJson.LSDCycle.toString())
            //雕刻面积
            paramArea.text(modelJson.area.toString())
            //跳转速度
            paramJumpSpeed.text(modelJson.jumpSpeed.toString())
            //方框校准,x,y
            scGap.text(modelJson.SCGapX, modelJson.SCGapY)
            //梯形校准,x,y
            scTrape.text(modelJson.SCTrapeX, modelJson.SCTrapeY)
            //平行校准,x,y
            scParal.text(modelJson.SCParalX, modelJson.SCParalY)
            //比例校准,x,y
            scRatio.text(modelJson.SCRatioX, modelJson.SCRatioY)
            //XY互换
            xyExchange.setChecked(modelJson.xyExchange)
            //X翻转
            xFlip.setChecked(modelJson.XFlip)
            //Y翻转
            yFlip.setChecked(modelJson.YFlip)
            //最小功率
            paramMinPower.text(modelJson.minPower.toString())
            //产品直径
            paramProductDiameter.text(modelJson.productDiameter.toString())
            //电机细分
            paramMotorSubdivision.text(modelJson.motorSubdivision.toString())
            //电机转速
            paramRotateSpeed.text(modelJson.rotateSpeed.toString())
            //等待触发信号
            switchTrigger.setChecked(modelJson.waitTri == 1)
            //旋转打标模块
            switchRotateMark.setChecked(modelJson.rotateMark == 1)
        }
        // 按下开始调焦,抬起停止
        binding.buttonFocusUp.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The press sends FocusUp and the lift or a cancel sends FocusStop, so the focus
                // moves only while the button is held and still stops when a parent takes the
                // gesture away.
                focus(Order.FocusUp)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                focus(Order.FocusStop)
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling,
            // such as its pressed state, still runs.
            false
        }
        // A single tap sends one FocusAuto, and no stop command follows it.
        binding.buttonFocusAuto.setOnClickListener {
            focus(Order.FocusAuto)
        }
        binding.buttonFocusDown.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                focus(Order.FocusDown)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                focus(Order.FocusStop)
            }
            false
        }
        // Sends FocusSet once per tap.
        binding.buttonSetAsFocus.setOnClickListener {
            focus(Order.FocusSet)
        }
        // 设置旋转打标模式下产品直径和电机细分使能状态
        binding.paramProductDiameter.editTextParam.isEnabled =
            binding.switchRotateMark.isChecked
        // The change listener below is registered only after the form was filled, so checking
        // switchRotateMark above did not fire it; the starting enabled state is therefore copied
        // here directly.
        binding.paramMotorSubdivision.editTextParam.isEnabled =
            binding.switchRotateMark.isChecked
        // 监听旋转打标模式开关
        binding.switchRotateMark.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            // 同步产品直径和电机细分使能状态
            binding.paramProductDiameter.editTextParam.isEnabled = isChecked
            binding.paramMotorSubdivision.editTextParam.isEnabled = isChecked
        }
        // Refills the form from getBackgroundOrAppModelJson, then empties this device's
        // preferences file and asks mainViewModel to read the settings again.
        binding.buttonReset.setOnClickListener {
            // Loaded again on each press rather than reusing the modelJson read when the view was
            // created.
            val modelJson: ModelJson =
                mainViewModel.getBackgroundOrAppModelJson(requireContext(), ssid!!)
            binding.paramDelayOn.text(modelJson.LSDelayON.toString())
            binding.paramDelayOff.text(modelJson.LSDelayOFF.toString())
            binding.paramDelayJump.text(modelJson.LSDelayJump.toString())
            binding.paramFreq.text(modelJson.LSFreq.toString())
            binding.paramDCycle.text(modelJson.LSDCycle.toString())
            binding.paramArea.text(modelJson.area.toString())
            binding.paramJumpSpeed.text(modelJson.jumpSpeed.toString())
            //方框校准,x,y
            binding.scGap.text(modelJson.SCGapX, modelJson.SCGapY)
            //梯形校准,x,y
            binding.scTrape.text(modelJson.SCTrapeX, modelJson.SCTrapeY)
            //平行校准,x,y
            binding.scParal.text(modelJson.SCParalX, modelJson.SCParalY)
            //比例校准,x,y
            binding.scRatio.text(modelJson.SCRatioX, modelJson.SCRatioY)
            //XY互换
            binding.xyExchange.setChecked(modelJson.xyExchange)
            //X翻转
            binding.xFlip.setChecked(modelJson.XFlip)
            //Y翻转
            binding.yFlip.setChecked(modelJson.YFlip)
            //最小功率
            binding.paramMinPower.text(modelJson.minPower.toString())
            // waitTri shows as on only when it equals 1. Next, the rotate-mark switch is set off
            // whatever the JSON holds, and because its listener is registered by now, this also
            // disables the diameter and subdivision fields.
            binding.switchTrigger.setChecked(modelJson.waitTri == 1)
            //旋转打标模块
            binding.switchRotateMark.setChecked(false)
            //产品直径
            binding.paramProductDiameter.text(modelJson.productDiameter.toString())
            //电机细分
            binding.paramMotorSubdivision.text(modelJson.motorSubdivision.toString())
            //电机转速
            binding.paramRotateSpeed.text(modelJson.rotateSpeed.toString())
            //清除重新读一次
            sp!!.edit().clear().commit()
            // The commit above writes the cleared file synchronously, so readModelJsonSetting runs
            // only after the preferences are already empty.
            mainViewModel.readModelJsonSetting(requireContext(), ssid!!)
        }
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.d("onTouchEvent:", event.action)
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                true
            }
            MotionEvent.ACTION_MOVE -> {
                true
            }
            MotionEvent.ACTION_UP -> {
                true
            }
            else -> {
                true
            }
        }
    }

    /**
     * Sends one Order over Bluetooth and reports only failures: a null socket manager shows the
     * connect-first message, and an exception passed to the request callback shows the send-failed
     * message. A successful send shows nothing.
     */
    fun focus(order: Order) {
        val bluetoothSocketManager = mainActivity.bluetoothSocketManager
        if (bluetoothSocketManager != null) {
            bluetoothSocketManager.request(order) { _, exception ->
                if (exception != null) {
                    showMessage(getString(R.string.sendOrderFail))
                }
            }
        } else {
            showMessage(getString(R.string.firstConnectedDevice))
        }
    }

    /**
     * Adds the save item, whose selection is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
    }

    /**
     * Consumes the save item by returning true; every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.save) {
            saveParam()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every field must pass before anything is stored. Each check shows its own message and
     * returns on failure, so one tap shows at most one error and leaves the preferences unchanged.
     * For example, a bad frequency stops the method at freq after the delay, jump speed, duty
     * cycle and area checks have passed, and nothing is written.
     */
    private fun saveParam() {

        // checkInput gives the field's text or null; the elvis return ends saveParam on null, and
        // otherwise the text is turned into an Int.
        val delayOn = checkInput(
            getString(R.string.delayOnFormatError),
            getString(R.string.delayOnValueError),
            binding.paramDelayOn
        )?.toInt() ?: return

        val delayOff = checkInput(
            getString(R.string.delayOffFormatError),
            getString(R.string.delayOffValueError),
            binding.paramDelayOff
        )?.toInt() ?: return

        val delayJump = checkInput(
            getString(R.string.delayJumpFormatError),
            getString(R.string.delayJumpValueError),
            binding.paramDelayJump
        )?.toInt() ?: return

        val jumpSpeed = checkInput(
            getString(R.string.delayJumpSpeedFormatError),
            getString(R.string.delayJumpValueError),
            binding.paramJumpSpeed
        )?.toInt() ?: return

        val dCycle = checkInput(
            getString(R.string.delayDcycleFormatError),
            getString(R.string.delayDcycleValueError),
            binding.paramDCycle
        )?.toInt() ?: return

        val area = checkInput(
            getString(R.string.areaFormatError),
            getString(R.string.areaValueError),
            binding.paramArea
        )?.toInt() ?: return

        val freq = checkInput(
            getString(R.string.freqFormatError),
            getString(R.string.freqValueError),
            binding.paramFreq
        )?.toInt() ?: return

        // 最小功率
        val minPower = checkInput(
            getString(R.string.minPowerFormatError),
            getString(R.string.minPowerValueError),
            binding.paramMinPower
        )?.toInt() ?: return

        // 产品直径
        val productDiameter = checkInput(
            getString(R.string.productDiameterFormatError),
            getString(R.string.productDiameterValueError),
            binding.paramProductDiameter
        )?.toInt() ?: return

        // 电机细分
        val motorSubdivision = checkInput(
            getString(R.string.motorSubdivisionFormatError),
            getString(R.string.motorSubdivisionValueError),
            binding.paramMotorSubdivision
        )?.toInt() ?: return

        // 电机转速
        val rotateSpeed = checkInput(
            getString(R.string.rotateSpeedFormatError),
            getString(R.string.rotateSpeedValueError),
            binding.paramRotateSpeed
        )?.toInt() ?: return

        // The three toggles are read straight from their views, with no validation step.
        val xyExchange = binding.xyExchange.isChecked()
        val xFlip = binding.xFlip.isChecked()
        val yFlip = binding.yFlip.isChecked()

        // This overload returns an empty string only as a success marker, so the two numbers are
        // read from the view afterwards and parsed as floats.
        checkInput(
            getString(R.string.gapXFormatError),
            getString(R.string.gapYFormatError),
            getString(R.string.gapXValueError),
            getString(R.string.gapYValueError),
            binding.scGap
        ) ?: return

        val gapX = binding.scGap.textX().toFloat()
        val gapY = binding.scGap.textY().toFloat()

        checkInput(
            getString(R.string.trapeXFormatError),
            getString(R.string.trapeYFormatError),
            getString(R.string.trapeXValueError),
            getString(R.string.trapeYValueError),
            binding.scTrape
        ) ?: return

        val trapeX = binding.scTrape.textX().toFloat()
        val trapeY = binding.scTrape.textY().toFloat()

        checkInput(
            getString(R.string.paralXFormatError),
            getString(R.string.paralYFormatError),
            getString(R.string.paralXValueError),
            getString(R.string.paralYValueError),
            binding.scParal
        ) ?: return

        val paralX = binding.scParal.textX().toFloat()
        val paralY = binding.scParal.textY().toFloat()

        checkInput(
            getString(R.string.ratioXFormatError),
            getString(R.string.ratioYFormatError),
            getString(R.string.ratioXValueError),
            getString(R.string.ratioYValueError),
            binding.scRatio
        ) ?: return

        val ratioX = binding.scRatio.textX().toFloat()
        val ratioY = binding.scRatio.textY().toFloat()

        //保存
        with(sp!!.edit()) {
            // All keys go into the per-device file opened in onViewCreated; the two switches are
            // stored as booleans, the calibration pairs as floats and the rest as ints.
            putInt("delayOn", delayOn)
            putInt("delayOff", delayOff)
            putInt("delayJump", delayJump)
            putInt("freq", freq)
            putInt("DCycle", dCycle)
            putBoolean("WaitTri", binding.switchTrigger.isChecked)
            putInt("Area", area)
            putInt("JumpSpeed", jumpSpeed)
            putInt("xyExchange", xyExchange)
            putInt("xFlip", xFlip)
            putInt("yFlip", yFlip)
            putFloat("SCGapX", gapX)
            putFloat("SCGapY", gapY)
            putFloat("SCTrapeX", trapeX)
            putFloat("SCTrapeY", trapeY)
            putFloat("SCParalX", paralX)
            putFloat("SCParalY", paralY)
            putFloat("SCRatioX", ratioX)
            putFloat("SCRatioY", ratioY)
            putInt("minPower", minPower)
            putBoolean("rotateMark", binding.switchRotateMark.isChecked)
            putInt("productDiameter", productDiameter)
            putInt("motorSubdivision", motorSubdivision)
            putInt("rotateSpeed", rotateSpeed)
            // commit writes synchronously, so the values are stored before readModelJsonSetting
            // below is called.
            commit()
        }
        // After the re-read, a success message is shown and the screen pops back to the previous
        // one.
        mainViewModel.readModelJsonSetting(requireContext(), ssid!!)
        //成功提示
        showMessage(getString(R.string.paramSaveSuccess))
        //退回上一级界面
        navController.navigateUp()
    }

    /**
     * Checks one single-value field: NONE returns the field's current text, while FORMAT and VALUE
     * show the matching message and return null. The when has no else branch, so it covers every
     * InputError value that ParamView defines.
     */
    fun checkInput(
        formatError: String,
        valueError: String,
        view: ParamView
    ): String? {
        return when (view.checkInput()) {
            ParamView.InputError.NONE -> {
                view.text()
            }
            ParamView.InputError.FORMAT -> {
                showMessage(formatError)
                null
            }
            ParamView.InputError.VALUE -> {
                showMessage(valueError)
                null
            }
        }
    }

    /**
     * Checks both parts of a two-value field, X first. The first failing part shows its own
     * message and returns null, so a bad X hides any problem in Y until X is corrected.
     */
    fun checkInput(
        formatErrorX: String, formatErrorY: String,
        valueErrorX: String, valueErrorY: String,
        view: ParamXYView
    ): String? {
        when (view.checkInputX()) {
            ParamXYView.InputError.FORMAT -> {
                showMessage(formatErrorX)
                return null
            }
            ParamXYView.InputError.VALUE -> {
                showMessage(valueErrorX)
                return null
            }
            else -> {
            }
        }
        when (view.checkInputY()) {
            ParamXYView.InputError.FORMAT -> {
                showMessage(formatErrorY)
                return null
            }
            ParamXYView.InputError.VALUE -> {
                showMessage(valueErrorY)
                return null
            }
            else -> {
            }
        }
        // Non-null only to signal that both parts passed; the caller does not use the content.
        return ""
    }
}
