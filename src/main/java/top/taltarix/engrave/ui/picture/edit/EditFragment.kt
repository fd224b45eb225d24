/*
 * Shows the picture at imagePath, opens the cut, eraser, text and print screens with that path as
 * arguments, and lets a tap on the preview open a zoomable full-size view that a single tap
 * closes. The path first comes from testImage() in onCreateView. It is replaced whenever another
 * screen writes a new value under the "picture" key of this entry's saved state, and every later
 * navigation passes the current value, so edits build on each other. onViewCreated copies binding
 * views into fields that showBigImage and hideBigImage use, so it must run after the inflate in
 * onCreateView.
 */
package top.taltarix.engrave.ui.picture.edit

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentEditBinding
import top.taltarix.engrave.view.ScalableImageView

    class EditFragment : SingleActivityFragment() {
        private var _binding: FragmentEditBinding? = null
        private var ScaImageView: ScalableImageView? = null
        private lateinit var ImageViewPlt: ImageView
        private var layoutSetting: LinearLayoutCompat? = null
        var imagePath: String? = null
        private lateinit var gestureDetector: GestureDetector


        //之后用来获取真正的图片路径的
        private var ScaImagePath:String=""

        /**
         * Non-null access to _binding; valid only after onCreateView has assigned it.
         */
        private val binding get() = _binding!!


        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            // If testImage() yields null, the method returns the bare layout at once, so the
            // options menu, the image load, the result observer and the bottom bar listener are
            // never set up.
            _binding = FragmentEditBinding.inflate(layoutInflater)

            //获取图片路径
            imagePath = testImage() as String? ?: return binding.root

            //初始化菜单
            setHasOptionsMenu(true)
            // Memory and disk caching are both off, so each load reads the file as it is now, even
            // when a path is reused.
            Glide.with(requireContext()).load(imagePath).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imageViewPicture)

            // EditCutFragment sets "picture" on its previous back stack entry before popping, so
            // returning here delivers the cropped file's path; the observer is bound to the view
            // lifecycle.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
                "picture"
            )
                ?.observe(viewLifecycleOwner) { path ->
                    if (path != null) {
                        // Later navigations and the big view now use the edited file.
                        imagePath = path
                        //加载图片
                        Logger.d("图片:${imagePath}")
                        Glide.with(requireContext()).load(imagePath).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(binding.imageViewPicture)
                    }
                }

            //底部导航栏
            binding.bottomNavigationView.setOnItemSelectedListener {
                // imagePath is non-null here because this listener is only set after a non-null
                // path, and the observer only assigns non-null values.
                when (it.itemId) {
                    R.id.menuEditCut -> {
                        val args = getPictureArguments(imagePath!!)
                        findNavController().navigate(
                            R.id.action_editFragment_to_editCutFragment,
                            args
                        )
                    }
                    R.id.menuEditEarser -> {
                        val args = getPictureArguments(imagePath!!)
                        findNavController().navigate(
                            R.id.action_editFragment_to_editEraserFragment,
                            args
                        )
                    }
                    R.id.menuEditText -> {
                        val args = getPictureArguments(imagePath!!)
                        findNavController().navigate(
                            R.id.action_editFragment_to_editTextFragment,
                            args
                        )
                    }

                }
                // Returning true lets the tapped item show as selected.
                true
            }

            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            ScaImageView = binding.ScaImageView
            ImageViewPlt = binding.imageViewPicture
            layoutSetting = binding.linearLayoutControl
            gestureDetector = GestureDetector(requireContext(), GestureListener())

            // Returning false after feeding the detector lets the scalable view still handle the
            // same touch itself.
            ScaImageView?.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                false
            }

            //显示大图片
            binding.imageViewPicture.setOnClickListener {
                // Guard so a tap before any path is known does nothing.
                if (imagePath == null) return@setOnClickListener
                binding.CView.visibility = View.GONE
                // showBigImage reads ScaImagePath, so the current path is copied there first.
                ScaImagePath=imagePath!!
                showBigImage()
            }

        }


        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            inflater.inflate(R.menu.menu_next_fragment, menu)
            super.onCreateOptionsMenu(menu, inflater)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                //跳转到打印页面
                R.id.menuNext -> {
                    // Hands the current, possibly edited, path to the print screen.
                    val args = getPictureArguments(imagePath!!)
                    findNavController().navigate(
                        R.id.action_editFragment_to_printFragment,
                        args
                    )

                    return true
                }
            }
            return super.onOptionsItemSelected(item)
        }

        /**
         * Swaps the preview and control layout for the scalable view; hideBigImage undoes exactly
         * these three visibility changes.
         */
        private fun showBigImage() {
            ScaImageView?.setImagePath(ScaImagePath)
            ScaImageView?.visibility = View.VISIBLE
            ImageViewPlt.visibility = View.GONE
            layoutSetting?.visibility = View.GONE
        }


        private fun hideBigImage() {
            ScaImageView?.visibility = View.GONE
            ImageViewPlt.visibility = View.VISIBLE
            layoutSetting?.visibility = View.VISIBLE
        }

        /**
         * onSingleTapConfirmed only fires once the double-tap timeout passes without a second tap,
         * so a double tap does not close the big view.
         */
        inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // 处理单击事件
                hideBigImage()
                return super.onSingleTapConfirmed(e)
            }


        }
    }
