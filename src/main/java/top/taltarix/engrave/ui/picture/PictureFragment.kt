/*
 * Shows a picture obtained from testImage(), either a content Uri or a file path, through
 * FilterImageView. A radio group switches the image's filter, and two seek bars tune its
 * brightness and contrast. Tapping the filtered image saves it under an ImageTools FILTER path and
 * shows the saved file full screen in ScalableImageView; a confirmed single tap there brings the
 * editing controls back. The Next menu item saves the image the same way and then navigates to the
 * edit screen with the saved path. The binding is created in onCreateView, so onViewCreated and
 * every listener depend on that having run first.
 */
package top.taltarix.engrave.ui.picture

import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.orhanobut.logger.Logger

import jp.co.cyberagent.android.gpuimage.GPUImage

import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentPictureBinding
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.view.FilterImageView
import top.taltarix.engrave.view.ScalableImageView

class PictureFragment : SingleActivityFragment(), SeekBar.OnSeekBarChangeListener {
    private lateinit var viewModel: PictureViewModel
    /**
     * Backing field for binding; the getter below throws if it is read while this is still null.
     */
    private var _binding: FragmentPictureBinding? = null
    private val binding get() = _binding!!
    private var ScaImageView: ScalableImageView? = null
    private var ImageViewPlt: ConstraintLayout? = null
    private var layoutSetting: RelativeLayout? = null
    lateinit var gpuImage: GPUImage
    private lateinit var mActivity: SingleMainActivity
    private var picturePath: String? = null
    private var pictureUri: Uri? = null
    /**
     * Path of the most recent filtered image saved by tapping the preview; it stays empty until
     * the first successful save.
     */
    var ScaImagePath: String = ""
    private lateinit var gestureDetector: GestureDetector;
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPictureBinding.inflate(layoutInflater)
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        mActivity = activity as SingleMainActivity
        viewModel = ViewModelProvider(this).get(PictureViewModel::class.java)

        //加载图片
        val value = testImage() ?: return binding.root

        // Reached only when testImage() returned a value; on null the bare layout is returned with
        // no menu, filter or listeners set up.
        setHasOptionsMenu(true)
        //显示图片
        gpuImage = GPUImage(requireContext())
        // Gray is the starting filter, matching the radio button checked below and the seek bar
        // panel that is shown.
        binding.imageView.setFilter(FilterImageView.Filter.GRAY)
        if (value is Uri) {
            pictureUri = value
            binding.imageView.setFilterImageURI(value)
        } else {
            // Load errors are reported only for path sources: the callback shows a toast and
            // navigates back, whatever error code it receives.
            binding.imageView.errorCallback =
                { _: Int ->
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.imageLoadFail),
                        Toast.LENGTH_LONG
                    ).show()
                    //返回上一级
                    findNavController().navigateUp()
                }
            // Any value that is not a Uri is assumed to be a String; any other type throws
            // ClassCastException here.
            picturePath = value as String
            binding.imageView.setFilterImagePath(picturePath!!)
        }

        //初始化工具箱
        binding.radioGroupControl.check(R.id.radioButtonGray)
        // This listener is registered after check(), so the initial selection does not fire it.
        // Each change first hides the seek bars, so only the gray filter ends with them visible.
        binding.radioGroupControl.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            binding.seekbarLayout.visibility = View.GONE
            when (checkedId) {
                R.id.radioButtonBlackWhite -> {
                    binding.imageView.setFilter(FilterImageView.Filter.BLACK_WHITE)
                    Logger.d("切换黑白")
                }

                R.id.radioButtonGray -> {
                    binding.imageView.setFilter(FilterImageView.Filter.GRAY)
                    Logger.d("切换灰度")
                    binding.seekbarLayout.visibility = View.VISIBLE
                }

                R.id.radioButtonPrint -> {
                    binding.imageView.setFilter(FilterImageView.Filter.PRINT)
                    Logger.d("切换版画")
                }

                R.id.radioButtonGcode -> {
                    binding.imageView.setFilter(FilterImageView.Filter.GCODE)
                }

                R.id.radioButtonSeal -> {
                    binding.imageView.setFilter(FilterImageView.Filter.SEAL)
                }

                else -> {}
            }
        }

        //初始化亮度调整
        binding.seekbarLayout.visibility = View.VISIBLE
        // The fragment itself listens to both seek bars, and onProgressChanged tells them apart by
        // reference.
        binding.seekbarBrightness.setOnSeekBarChangeListener(this)
        binding.seekbarContrast.setOnSeekBarChangeListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScaImageView = binding.ScaImageView
        ImageViewPlt = binding.constraintLayoutControl
        layoutSetting = binding.relativeImageView
        gestureDetector = GestureDetector(requireContext(), GestureListener())
        // Returning false lets the event continue to the view's own touch handling while the
        // detector still watches for single taps.
        ScaImageView?.setOnTouchListener { v: View, event: MotionEvent ->
            gestureDetector.onTouchEvent(
                event
            )
            false
        }
        // Tapping the preview hides CView and saves the current filtered image to a FILTER path
        // before showing it full screen.
        binding.imageView.setOnClickListener { v: View? ->
            binding.CView.visibility = View.GONE
            binding.imageView.saveToFile(
                ImageTools.getImageFullPath(
                    requireContext(),
                    ImageTools.Type.FILTER
                )
            ) { uri: String?, error: Throwable? ->
                if (uri == null) {
                    Logger.e(error, "save filter image failed")
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.imageLoadFail),
                        Toast.LENGTH_LONG
                    ).show()
                    // On failure nothing else changes: ScaImagePath keeps its previous value, the
                    // big image stays hidden and CView stays hidden.
                    return@saveToFile
                }
                ScaImagePath = uri
                showBigImage()
            }
        }
    }


    /**
     * Swaps the editing screen for the full-size preview of ScaImagePath; hideBigImage reverses
     * the same three visibility changes.
     */
    internal fun showBigImage() {
        ScaImageView?.setImagePath(ScaImagePath)
        ScaImageView?.visibility = View.VISIBLE
        ImageViewPlt?.visibility = View.GONE
        layoutSetting?.visibility = View.GONE
    }

    private fun hideBigImage() {
        ScaImageView?.visibility = View.GONE
        ImageViewPlt?.visibility = View.VISIBLE
        layoutSetting?.visibility = View.VISIBLE
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }

        /**
         * Fires only after the double-tap timeout passes without a second tap, then returns to the
         * editing controls.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            hideBigImage()
            return super.onSingleTapConfirmed(e)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_next_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Shows a loading indicator, saves the filtered image and dismisses the indicator.
            // Only a successful save opens the edit screen with the saved path; a failed save
            // leaves the user on this screen with no message.
            R.id.menuNext -> {
                //保存图片
                loading()
                binding
                    .imageView
                    .saveToFile(
                        ImageTools.getImageFullPath(
                            requireContext(),
                            ImageTools.Type.FILTER
                        )
                    ) { uri: String?, e: Throwable? ->
                        mainActivity.dismiss()
                        uri?.let {
                            findNavController().navigate(
                                R.id.action_pictureFragment_to_editFragment,
                                getPictureArguments(
                                    it
                                )
                            )
                        }
                    }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 调整亮度和对比度
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Logger.d("格式:$progress")
        // Any seek bar other than brightness is treated as contrast. fromUser is ignored, so
        // progress set from code also updates the image.
        if (seekBar == binding.seekbarBrightness) {
            binding.imageView.updateLight(progress)
        } else {
            binding.imageView.updateConstrast(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
