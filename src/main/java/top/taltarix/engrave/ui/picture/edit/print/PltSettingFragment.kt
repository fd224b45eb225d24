/*
 * Lets the user set hatch-fill parameters for a plotter outline, preview the filled result and
 * move on to the print screen. onViewCreated reads a PltParam from the arguments, shows its image
 * and wires every control. Toggling either fill switch enables the shared controls and calls
 * apply(), which validates the text fields, builds the fill with PltUtils.newGetFill on the IO
 * dispatcher, renders a preview file and stores the result in applyPlt. The "next" menu item
 * either sends the unfilled outline, split into finer segments, or sends the applied fill. The two
 * fill flags, the two cached parsed outlines and isOnRestore are state shared between these steps.
 */
package top.taltarix.engrave.ui.picture.edit.print

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Color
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.orhanobut.logger.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.tankery.lib.circularseekbar.CircularSeekBar

import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentPltSettingBinding
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.PLT
import top.taltarix.engrave.tool.PLTItem
import top.taltarix.engrave.tool.PLTPoint
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.tool.Type
import top.taltarix.engrave.view.ScalableImageView

class PltSettingFragment : SingleActivityFragment(), AdapterView.OnItemSelectedListener {
    private var _binding: FragmentPltSettingBinding? = null
    /**
     * Result of the last apply() that finished. It is set only after the preview image was saved,
     * and the "next" menu item requires it whenever a fill switch is on.
     */
    var applyPlt: ApplyPlt? = null
    var saveAngle: Int = 0
    var imagePath = ""
    /**
     * Last spacing that passed validation in apply(). It also fills the spacing field when the
     * view is set up, so the default shows as "1.0".
     */
    var saveSpacing = 1f

    /**
     * Outline parsed once in onViewCreated for the no-fill path of the "next" item. That path
     * replaces its polygon list in place, so it does not stay equal to the file's content.
     */
    private var originPlt1: PLT? = null
    /**
     * Outline parsed lazily on the IO dispatcher in apply() and passed to newGetFill. It is kept
     * apart from originPlt1, so the subdivision done by the "next" item never reaches the fills.
     */
    private var originPlt: PLT? = null

    lateinit var plt: PltParam
    private lateinit var layoutSetting: LinearLayout
    /**
     * These two flags mirror the fill switches. The switch listeners set them before calling
     * enabled(), disabled() or apply(), which read them rather than the switches.
     */
    var is_switchFill = false
    var is_switchFill1 = false
    private lateinit var ImageViewPlt: ImageView
    private var ScaImageView: ScalableImageView? = null
    lateinit var textPlt: TextPlt
    private lateinit var gestureDetector: GestureDetector
    /**
     * Valid only after onCreateView. _binding is never cleared in this class, so the same binding
     * survives a destroyed and recreated view.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lastView comes from the base class. Once it is set, the earlier binding root is returned
        // instead of inflating a new layout, which keeps the entered values and listeners.
        if (lastView == null) {
            _binding = FragmentPltSettingBinding.inflate(layoutInflater)
            lastView = binding.root
            return binding.root
        } else {
            return binding.root
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView sets this flag. When the view is reattached after that, setup is skipped
        // once and the flag is cleared, because the reused view already has its listeners and
        // state.
        if (isOnRestore()) {
            setOnRestore(false)
            return
        }
        val arguments = requireArguments()
        plt = arguments.getSerializable("plt") as PltParam
        // The coroutine switches straight back to Main, so the Glide request is started on the
        // main thread. dismiss() runs right after the load begins, not after it ends.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Glide.with(requireContext())
                    .load(plt.image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.imageViewPlt)
                dismiss()
            }
        }
        ScaImageView = binding.imageView
        gestureDetector = GestureDetector(requireContext(), GestureListener())
        // The gesture detector only watches for a single tap that closes the enlarged image.
        // Returning false leaves the event unconsumed, so the view can still handle it itself.
        ScaImageView?.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
        imagePath = plt.image
        ScaImageView?.setImagePath(imagePath, false)

        ImageViewPlt = binding.imageViewPlt
        layoutSetting = binding.layoutSetting


        // Tapping the small preview hides CView and swaps in the scalable view. hideBigImage()
        // brings back the preview and settings but does not show CView again.
        binding.imageViewPlt.setOnClickListener {
            binding.CView.visibility = View.GONE
            showBigImage()
        }
        binding.spacing.setText(saveSpacing.toString())
        binding.firstWheel.setOnCheckedChangeListener { _, _ ->
            enabledApplyButton()
        }
        // firstWheel can only be changed while keepWheel is checked. enabled() applies the same
        // rule when the controls are switched on.
        binding.keepWheel.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.firstWheel.isEnabled = isChecked
            enabledApplyButton()
        }
        binding.spacing.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                enabledApplyButton()
            }

        })
        binding.fillAngle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                enabledApplyButton()

            }
        })
        binding.fillAngle1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                enabledApplyButton()

            }
        })
        binding.fillMargin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                enabledApplyButton()

            }
        })
        // The margin field follows the reverse checkbox. enabled() does not touch fillMargin, so
        // it stays disabled until reverse is checked.
        binding.reverse.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.fillMargin.isEnabled = isChecked
            enabledApplyButton()
        }

        binding.fillDirection.onItemSelectedListener = this

        // Checking a switch applies the fill at once. Unchecking it disables its own angle field.
        // If the other switch is also off, every control is disabled and the preview returns to
        // the original image. Otherwise the fill is applied again with only the remaining angle.
        binding.switchFill.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                is_switchFill = true
                enabled()
                apply()
            } else {
                is_switchFill = false
                binding.fillAngle.isEnabled = false
                binding.angleTitle.setTextColor(resources.getColor(R.color.disabledColor))
                if (!is_switchFill1) {
                    disabled()
                    reset()
                } else {
                    apply()
                }
            }
            // While the other switch is off, the apply button ends up disabled, since the
            // immediate apply() already used the current values or there is nothing to apply. With
            // both switches on, the button keeps its state.
            if (!is_switchFill1) {
                binding.apply.isEnabled = false
            }
        }

        binding.switchFill1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                is_switchFill1 = true
                enabled()
                apply()
            } else {
                is_switchFill1 = false
                binding.fillAngle1.isEnabled = false
                binding.angleTitle1.setTextColor(resources.getColor(R.color.disabledColor))
                if (!is_switchFill) {
                    disabled()
                    reset()
                } else {
                    apply()
                }
            }
            if (!is_switchFill) {
                binding.apply.isEnabled = false
            }
        }

        // The button is disabled even when validation in apply() fails and shows an error. Editing
        // any field enables it again through enabledApplyButton().
        binding.apply.setOnClickListener {
            apply()
            binding.apply.isEnabled = false
        }

        setHasOptionsMenu(true)
        disabled()


        // This parse runs on the main thread, and only while originPlt1 is still null.
        if (originPlt1 == null) {
            originPlt1 = PltUtils.parsePlt(plt.plt, PltUtils.pltScaleSize)
        }
    }

    private fun showBigImage() {
        // imagePath is the original image until an apply() succeeds, and the preview file after
        // that. The enlarged view therefore shows whatever the small preview currently shows.
        ScaImageView?.setImagePath(imagePath)
        ScaImageView?.visibility = View.VISIBLE
        ImageViewPlt.visibility = View.GONE
        layoutSetting.visibility = View.GONE
    }

    private fun hideBigImage() {
        ScaImageView?.visibility = View.GONE
        ImageViewPlt.visibility = View.VISIBLE
        layoutSetting.visibility = View.VISIBLE

    }

    /**
     * Only ever enables the button. Disabling it is left to disabled(), the apply click and the
     * switch listeners. Edits made while both switches are off have no effect.
     */
    private fun enabledApplyButton() {
        if (binding.switchFill.isChecked || binding.switchFill1.isChecked) {
            binding.apply.isEnabled = true
        }
    }

    private var isOnRestore = false
    fun isOnRestore() = isOnRestore
    fun setOnRestore(isOnRestore: Boolean) {
        this.isOnRestore = isOnRestore
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setOnRestore(true)
    }

    /**
     * Resets imagePath as well as the preview. Without that, showBigImage() would still open the
     * last filled image after both fills were turned off.
     */
    private fun reset() {
        imagePath = plt.image
        Glide.with(this)
            .load(plt.image)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imageViewPlt)
    }

    /**
     * Returns false after showing a message when a field fails to parse or is out of range.
     * Returns true once the fill job has been started, not once it has finished. The bounds are
     * inclusive: angles 0 to 360, spacing 0.01 to 99, margin 0 to 300.
     */
    private fun apply(): Boolean {
        var angleOne: Int = 0
        var anglesecond: Int = 0
        var angle = binding.fillAngle.text.toString()
        var angle1 = binding.fillAngle1.text.toString()
        // With only the second switch on, its angle is used as the single fill angle. fillAngle1
        // is read and checked on its own only when both switches are on. With only the first
        // switch on, fillAngle1 is never read.
        if (!is_switchFill && is_switchFill1) {
            angle = binding.fillAngle1.text.toString()
        } else if (is_switchFill && is_switchFill1) {
            try {
                anglesecond = angle1.toInt()
            } catch (e: Exception) {
                showMessage(getString(R.string.PltSettingFragmentAngleError))
                return false
            }
            if (!(anglesecond in 0..360)) {
                showMessage(getString(R.string.PltSettingFragmentAngleError))
                return false
            }
        }
        try {
            angleOne = angle.toInt()
        } catch (e: Exception) {
            showMessage(getString(R.string.PltSettingFragmentAngleError))
            return false
        }
        val spacing: Float
        try {
            spacing = binding.spacing.text.toString().toFloat()
        } catch (e: Exception) {
            showMessage(getString(R.string.PltSettingFragmentSpacingError))
            return false
        }
        if (!(spacing in 0.01f..99f)) {
            showMessage(getString(R.string.PltSettingFragmentSpacingError))
            return false
        }
        if (!(angleOne in 0..360)) {
            showMessage(getString(R.string.PltSettingFragmentAngleError))
            return false
        }
        val margin: Int
        try {
            margin = binding.fillMargin.text.toString().toInt()
        } catch (e: Exception) {
            showMessage(getString(R.string.PltSettingFragmentMarginError))
            return false
        }
        if (!(margin in 0..300)) {
            showMessage(getString(R.string.PltSettingFragmentMarginError))
            return false
        }
        // The margin is entered as an integer and passed as a fraction of 100. For example, 150
        // becomes 1.5 and 5 becomes 0.05.
        val marginFloat = margin / 100f
        // Saved only after every check has passed, so an invalid entry never overwrites the last
        // good spacing.
        saveSpacing = spacing
        saveAngle = angleOne
        var ScanningDirection = Type.lefttoright
        // Spinner position 1 maps to righttoleft and 2 maps to bow. Position 0 and any other
        // position keep lefttoright.
        when (binding.fillDirection.selectedItemPosition) {
            1 -> ScanningDirection = Type.righttoleft
            2 -> ScanningDirection = Type.bow
        }
        val reverse = binding.reverse.isChecked
        Logger.d(
            "angle:$angleOne,spacing: $spacing," + "方向:$ScanningDirection,margin : $marginFloat reverse : $reverse"
        )
        loading(getString(R.string.loadingDefault)) {}
        val context = requireContext()
        val applyImagePath = FileTools.getFillPltImagePath(context)
        Logger.d("apply  applyImagePath:", applyImagePath)
        lifecycleScope.launch(Dispatchers.IO) {
            if (originPlt == null) {
                // Here plt still means the fragment's PltParam field. From the next line on, the
                // local PLT of the same name shadows it inside this coroutine.
                originPlt = PltUtils.parsePlt(plt.plt, PltUtils.pltScaleSize)
            }
            var plt = PLT(0f, 0f, 0f, 0f, ArrayList())
            // With both switches on, newGetFill receives true and the second angle as two extra
            // arguments. Otherwise it is called with a single angle.
            if (is_switchFill && is_switchFill1) {
                plt = PltUtils.newGetFill(
                    originPlt!!,
                    angleOne.toFloat(),
                    spacing,
                    binding.keepWheel.isChecked,
                    binding.firstWheel.isChecked,
                    ScanningDirection,
                    marginFloat,
                    reverse,
                    true,
                    anglesecond.toFloat()
                )
            } else {
                plt = PltUtils.newGetFill(
                    originPlt!!,
                    angleOne.toFloat(),
                    spacing,
                    binding.keepWheel.isChecked,
                    binding.firstWheel.isChecked,
                    ScanningDirection,
                    marginFloat,
                    reverse
                )
            }
            // If rendering the preview fails, the loader is dismissed, an error is shown and the
            // job stops. In that case applyPlt and the preview keep their previous values.
            val savePltImage = PltUtils.savePltImage(applyImagePath, plt) ?: run {
                dismiss()
                withContext(Dispatchers.Main) {
                showMessage(getString(R.string.PltSettingFragmentPltBitmapError))}
                return@launch
            }
            // Set before switching to Main, so applyPlt already holds the new fill while the
            // preview image is still loading.
            applyPlt = ApplyPlt(plt, applyImagePath)
            withContext(Dispatchers.Main) {
                Logger.d("apply  setImagePath:", applyImagePath)

                imagePath = applyImagePath
                Glide.with(requireContext())
                    .load(applyImagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.imageViewPlt)
                dismiss()
            }

        }
        return true
    }

    /**
     * Only the angle field whose switch is off is disabled. An angle that is still active stays
     * editable. All shared controls, including the apply button, are disabled and the direction
     * spinner is dimmed to 0.3 alpha.
     */
    private fun disabled() {
        if (!is_switchFill) {
            binding.fillAngle.isEnabled = false
            binding.angleTitle.setTextColor(resources.getColor(R.color.disabledColor))
        }
        if (!is_switchFill1) {
            binding.fillAngle1.isEnabled = false
            binding.angleTitle1.setTextColor(resources.getColor(R.color.disabledColor))
        }

        binding.keepWheel.isEnabled = false
        binding.firstWheel.isEnabled = false
        binding.spacing.isEnabled = false
        binding.fillDirection.isEnabled = false
        binding.apply.isEnabled = false
        binding.fillMargin.isEnabled = false
        binding.reverse.isEnabled = false
        binding.spaceTitle.setTextColor(resources.getColor(R.color.disabledColor))
        binding.reverseTitle.setTextColor(resources.getColor(R.color.disabledColor))
        binding.fillTitle.setTextColor(resources.getColor(R.color.disabledColor))
        binding.fillDirection.alpha = 0.3f
        binding.spaceUnitTitle.setTextColor(resources.getColor(R.color.disabledColor))
        binding.reverseUnitTitle.setTextColor(resources.getColor(R.color.disabledColor))


    }

    /**
     * Enables the angle field of each checked switch and all shared controls. It leaves the apply
     * button and the margin field untouched, because those are driven by other listeners.
     */
    private fun enabled() {
        if (is_switchFill) {
            binding.fillAngle.isEnabled = true
            binding.angleTitle.setTextColor(Color.BLACK)
        }
        if (is_switchFill1) {
            binding.fillAngle1.isEnabled = true
            binding.angleTitle1.setTextColor(Color.BLACK)
        }
        binding.keepWheel.isEnabled = true
        binding.firstWheel.isEnabled = binding.keepWheel.isChecked
        binding.spacing.isEnabled = true
        binding.fillDirection.isEnabled = true
        binding.reverse.isEnabled = true
        binding.spaceTitle.setTextColor(Color.BLACK)
        binding.reverseTitle.setTextColor(Color.BLACK)
        binding.fillTitle.setTextColor(Color.BLACK)
        binding.fillDirection.alpha = 1f
        binding.spaceUnitTitle.setTextColor(Color.BLACK)
        binding.reverseUnitTitle.setTextColor(Color.BLACK)
    }

    @SuppressLint("InflateParams")
    private fun showFillAngleDialog() {
        val view = layoutInflater.inflate(R.layout.layout_fill_angle, null, false)
        val seekbar = view.findViewById<CircularSeekBar>(R.id.seekbarFillAngle)
        val textViewAngle = view.findViewById<TextView>(R.id.textViewFillAngle)
        val angleString = binding.fillAngle.text.toString()
        val angle = angleString.substring(0, angleString.length - 1)
        seekbar.setProgress(angle.toFloat())
        textViewAngle.text = angle
        AlertDialog.Builder(requireContext()).apply {
            setTitle(resources.getString(R.string.fill_angle))
            setView(view)
            setPositiveButton(getString(R.string.settings_ok)) { _, _ ->
                binding.fillAngle.setText(seekbar.progress.toInt().toString() + getString(R.string.angle))
            }
            setNegativeButton(getString(R.string.settings_cancel), null)
        }.show()
        // The listener is attached after show(), so the initial setProgress does not go through
        // it. Only later moves update the label.
        seekbar.setOnSeekBarChangeListener(object :
            CircularSeekBar.OnCircularSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {

            }

            override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {

            }

            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(
                circularSeekBar: CircularSeekBar?,
                progress: Float,
                fromUser: Boolean
            ) {
                textViewAngle.text = progress.toInt().toString() + getString(R.string.angle)
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_next_fragment, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuNext) {

            //下一步
            val bundle = Bundle()
            // With neither fill on, the plain outline is sent on, with each segment split into
            // quarters.
            if (!binding.switchFill.isChecked && !binding.switchFill1.isChecked) {
                // Each segment is split at three points. For p0 = (0,0) and it = (8,4), the
                // midpoint pp = (4,2), pp1 = (2,1) lies between p0 and pp, and pp3 = (6,3) lies
                // between pp and the end. The list receives (2,1), (4,2), (6,3), (8,4). The new
                // points are created as PD.
                val originPolygons = originPlt1!!
                val polygons = originPolygons.list
                val array = arrayListOf<PLTItem>()
                // A new PLTItem is created after each polygon is added, so the polygons never
                // share a point list.
                var item = PLTItem()
                polygons.forEach {
                    item.sPoint = it.sPoint
                    var p0 = it.sPoint
                    it.list.forEach {
                        val p1 = (p0!!.x + it.x) / 2 to (p0!!.y + it.y) / 2
                        val pp = PltUtils.getPoint(p1.first, p1.second, PLTPoint.Type.PD)
                        val p2 = (p0!!.x + pp.x) / 2 to (p0!!.y + pp.y) / 2
                        val pp1 = PltUtils.getPoint(p2.first, p2.second, PLTPoint.Type.PD)
                        item.list.add(pp1)
                        item.list.add(pp)
                        val p3 = (pp.x + it.x) / 2 to (pp.y + it.y) / 2
                        val pp3 = PltUtils.getPoint(p3.first, p3.second, PLTPoint.Type.PD)
                        item.list.add(pp3)
                        item.list.add(it)
                        p0 = it
                    }
                    array.add(item)
                    item = PLTItem()

                }
                // The cached originPlt1 is changed in place here. Every later press of "next"
                // without a fill therefore splits the already split outline again.
                polygons.clear()
                polygons.addAll(array)
                originPolygons.list = polygons
                val path =
                    PltUtils.savePlt(originPolygons, FileTools.getFillPltPath(requireContext()))
                bundle.putSerializable("plt", PltParam(path, plt.image))
                bundle.putBoolean("isProfile", binding.keepWheel.isChecked)
                navController.navigate(R.id.action_pltSettingFragment_to_printFragment, bundle)
                return true
            } else if (binding.apply.isEnabled || applyPlt == null) {
                showMessage(getString(R.string.PltSettingFragmentPltApplyFirst))
                return true
            } else {
                // Sends the filled outline together with the path of its rendered preview.
                // isProfile is taken from keepWheel on both branches.
                val path =
                    PltUtils.savePlt(applyPlt!!.plt, FileTools.getFillPltPath(requireContext()))
                bundle.putSerializable("plt", PltParam(path, applyPlt!!.image))
                bundle.putBoolean("isProfile", binding.keepWheel.isChecked)
                navController.navigate(R.id.action_pltSettingFragment_to_printFragment, bundle)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A direction change only marks the settings as pending. The fill is not rebuilt until apply
     * is pressed.
     */
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
        enabledApplyButton()
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Fires only once a tap is known not to be part of a double tap. It closes the enlarged
         * image and returns to the preview and settings.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            hideBigImage()
            return super.onSingleTapConfirmed(e)

        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }
}
