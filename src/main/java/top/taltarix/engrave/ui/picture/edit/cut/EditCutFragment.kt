/*
 * Crops the image at the given path, with the crop shape and aspect ratio chosen by a radio group.
 * On save, it writes the cropped bitmap to a file on an IO thread. It then hands the file path to
 * the previous back stack entry under "picture" and pops back. A loading indicator covers the
 * save, and closing it disposes the pending work through onDismiss. onDestroyView clears the
 * binding, so binding access is valid only while the view exists.
 */
package top.taltarix.engrave.ui.picture.edit.cut

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.navigation.fragment.findNavController
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentEditCutBinding
import top.taltarix.engrave.tool.ImageTools

    class EditCutFragment : SingleActivityFragment() {

        private var _binding: FragmentEditCutBinding? = null

        private var imagePath: String? = null
        /**
         * Holds the save subscription so onDismiss can cancel it.
         */
        private var processDisposable: Disposable? = null
        private val binding get() = _binding!!

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            _binding = FragmentEditCutBinding.inflate(layoutInflater)

            //获取图片路径
            this.imagePath = testImage() as String? ?: return binding.root
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setHasOptionsMenu(true)
            setHasLoading()
            // Decodes the whole file at full size, without sampling.
            binding.cropImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath))
            // The group is checked before the listener is attached, so this initial choice does
            // not run the Auto branch; the crop view keeps its layout settings until the user
            // changes the selection.
            binding.radioGroupControl.check(R.id.radioButtonAuto)
            binding.radioGroupControl.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    // With fixed aspect off, the stored 1:2 ratio is not enforced, so the
                    // rectangle can take any shape.
                    R.id.radioButtonAuto -> {
                        binding.cropImageView.resetCropRect()
                        binding.cropImageView.setAspectRatio(1, 2)
                        binding.cropImageView.setFixedAspectRatio(false)
                        binding.cropImageView.setFixedAspectRatio(false)
                        binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE

                    }

                    // resetCropRect comes first so the new 1:1 lock applies to a fresh default
                    // window, not the previous one.
                    R.id.radioButtonOval ->{
                        binding.cropImageView.resetCropRect()
                        binding.cropImageView.setFixedAspectRatio(true)
                        binding.cropImageView.setAspectRatio(1, 1)
                        binding.cropImageView.cropShape = CropImageView.CropShape.OVAL
                    }

                    // Same square lock as Oval but with a rectangular overlay.
                    R.id.radioButtonRect ->{
                        binding.cropImageView.resetCropRect()
                        binding.cropImageView.setFixedAspectRatio(true)
                        binding.cropImageView.setAspectRatio(1, 1)
                        binding.cropImageView.cropShape = CropImageView.CropShape.RECTANGLE
                    }
                }
            }
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            inflater.inflate(R.menu.menu_edit_text_fragment, menu)
            super.onCreateOptionsMenu(menu, inflater)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menuEditSave -> {
                    // 保存
                    loading(getString(R.string.loadingDefault)) {
                        onDismiss()
                    }
                    val processSource = Observable.create<String> {
                        try {
                            // RequestSizeOptions.NONE asks for no resizing of the cropped result.
                            binding.cropImageView.getCroppedImage(
                                binding.cropImageView.width,
                                binding.cropImageView.height,
                                CropImageView.RequestSizeOptions.NONE
                            )?.let { bitmap ->
                                if (binding.cropImageView.cropShape == CropImageView.CropShape.OVAL) {
                                    // For the oval shape, the square crop is masked down to the
                                    // oval.
                                    CropImage.toOvalBitmap(bitmap)
                                } else {
                                    bitmap
                                }

                            }?.let {
                                // Writes at quality 100 under the CROP type; the returned value is
                                // what gets emitted as the new path.
                                ImageTools.saveBitmapToFile(
                                    requireContext(),
                                    it,
                                    100,
                                    ImageTools.Type.CROP,
                                    true
                                )
                            }?.let { src ->
                                it.onNext(src)
                            } ?: kotlin.run {
                                // Reached when any step of the chain yields null: no cropped
                                // bitmap or no saved path.
                                throw Throwable("")
                            }
                        } catch (e: Exception) {
                            // Failures go to the error callback below instead of the success path.
                            it.onError(e)
                        }
                    }.subscribeOn(Schedulers.io())
                    // lifeOnMain delivers results on the main thread and ties the subscription to
                    // this fragment's lifecycle.
                    processDisposable = processSource.lifeOnMain(this).subscribe({
                        val navController = findNavController()
                        // EditFragment observes this key on its own entry, so setting it before
                        // popBackStack hands the new path back.
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            "picture",
                            it
                        )
                        navController.popBackStack()
                        dismiss()
                    }, {
                        // Any failure shows one generic message and hides the loading indicator.
                        showMessage(resources.getString(R.string.errorMessage))
                        dismiss()
                    })


                }
            }
            // Save and all other items still fall through to the superclass result.
            return super.onOptionsItemSelected(item)
        }

        fun onDismiss(){
            // Null when no save has started; an already-disposed subscription is left alone.
            processDisposable?.let {
                if(!it.isDisposed){
                    it.dispose()
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Drops the binding so the destroyed view hierarchy is not kept alive.
            _binding = null
        }
    }
