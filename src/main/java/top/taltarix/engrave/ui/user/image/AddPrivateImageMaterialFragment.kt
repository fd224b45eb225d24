/*
 * Lets the user add a private image material by choosing or shooting a photo, compressing it,
 * uploading it and then posting a form that describes it. When the view is created, categories
 * load through mainViewModel, and only then does init wire up the category picker and the buttons.
 * The gallery and camera paths both compress the photo into a new scaled file and store its Uri,
 * size and resolution in shared fields. Those fields are written on an IO coroutine and read later
 * by submit. submit validates the input, uploadImage hashes and uploads the file, and submitAdd
 * posts the form with the returned urls before navigating back.
 */
package top.taltarix.engrave.ui.user.image

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.adapter.MaterialCateAdapter
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.UploadThumb
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.databinding.FragmentAddPrivateImageMaterialBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.Extends.imageResolution
import top.taltarix.engrave.tool.Extends.length
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.engrave.ui.user.plt.UserMaterialChangeType
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.getFileMD5
import top.taltarix.hxlib.view.StateBuilder

class AddPrivateImageMaterialFragment : SingleActivityFragment() {

    private val viewModel: AddPrivateImageMaterialViewModel by viewModels()

    private var _binding: FragmentAddPrivateImageMaterialBinding? = null
    /**
     * Throws if read while _binding is null, and _binding is set only inside the lastView == null
     * branch of onCreateView.
     */
    private val binding get() = _binding!!

    /**
     * Set only after the category load succeeds, and init reads it, so init must never run before
     * that assignment.
     */
    private lateinit var cates: ArrayList<MaterialCate>
    /**
     * Kept so that the cancel callback of the upload progress dialog can cancel the running upload
     * coroutine.
     */
    private var uploadImageJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation happens only when lastView is null; otherwise the binding from the earlier
        // inflation is returned as it is.
        if (lastView == null) {
            _binding = FragmentAddPrivateImageMaterialBinding.inflate(
                layoutInflater
            )
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Categories load again on each onViewCreated call, and the buttons stay unwired until the
        // load succeeds, so a failed load leaves only the error message on screen.
        loading(getString(R.string.loadCates)) { }
        lifecycleScope.launch {
            val cateList = mainViewModel.imageAddCates()
            withContext(Dispatchers.Main) {
                dismiss()
                if (cateList == null) {
                    showMessage(getString(R.string.cateLoadFail))
                } else {
                    cates = cateList
                    init()
                }
            }
        }
    }

    private fun init() {
        val materialCateAdapter = MaterialCateAdapter(cates)
        // The category view gets "en" only when the real language is Language.EN, and "zh-cn" for
        // every other language.
        binding.cate.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
        binding.cate.setAdapter(materialCateAdapter)

        binding.buttonTakePicture.setOnClickListener {
            takePicture()
        }
        binding.buttonGallery.setOnClickListener {
            selectImage.launch(null)
        }
        binding.submit.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // Checks run in this order: an image is chosen, the trimmed title is 1 to 30 characters,
        // then the file data was read. For example, "  ab  " trims to "ab" with length 2 and
        // passes, while a 31-character title fails.
        if (desImageUrl == null) {
            showMessage(getString(R.string.notChooseImage))
            return
        }
        val title = binding.editTextTitle.text.toString().trim()
        if (title.isEmpty() || title.length > 30) {
            showMessage(getString(R.string.materialTitleFormatError))
            return
        }


        // Both values are set together with desImageUrl after compression, so an empty resolution
        // or a zero size means the compressed file could not be measured.
        if (resolution == "" || size == 0.toLong()) {
            showMessage(getString(R.string.chooseImageError))
            return
        }

        uploadImage()
    }

    private fun uploadImage() {
        // The dialog is cancellable, and cancelling it stops the upload coroutine through
        // uploadImageJob.
        progress(
            getString(R.string.uploadImageing),
            true
        ) { isCancel ->
            if (isCancel) {
                uploadImageJob?.cancel()
            }
        }
        uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
            // The stream is read on IO to compute an MD5 digest, which becomes the uploaded file's
            // name, so identical content always gives the same name.
            val stream = requireContext().contentResolver.openInputStream(desImageUrl!!)!!
            val desImageName = getFileMD5(stream)
            Logger.d("文件名称和md5:${desImageUrl} - $desImageName")
            withContext(Dispatchers.Main) {
                // awaitResult suspends until the upload finishes. On success the returned url and
                // thumb are passed on to submitAdd.
                Request.uploadThumb(
                    requireContext(),
                    desImageUrl!!,
                    "image",
                    desImageName
                ).awaitResult {
                    dismiss()
                    submitAdd(it)
                }.onFailure {
                    dismiss()
                    showMessage(it.getMsg())
                }
            }
        }
    }

    private fun submitAdd(upload: UploadThumb) {
        loading(getString(R.string.loadingDefault)) { }
        // Category and title are read again here, so any edits made during the upload are the
        // values that get posted.
        val cid = binding.cate.getSelectedId()
        val title = binding.editTextTitle.text.toString().trim()
        lifecycleScope.launch {
            RxHttp.postForm(Url.URL_ADD_PRIVATE_IMAGE_MATERIAL)
                .add("cid", cid)
                .add("image", upload.url)
                .add("thumb", upload.thumb)
                .add("title", title)
                .add("size", size)
                .add("resolution", resolution)
                .toParser(object : ResponseParser<String>() {})
                .awaitResult {
                    dismiss()
                    showMessage(getString(R.string.saveSuccess))
                    // Before going back, the previous back stack entry receives
                    // UserMaterialChangeType.privateImage under fragmentTransferParamKey, where
                    // that screen can read it.
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        fragmentTransferParamKey,
                        UserMaterialChangeType.privateImage
                    )
                    navController.navigateUp()
                }.onFailure {
                    dismiss()
                    showMessage(it.getMsg())
                }
        }
    }


    /**
     * Both fields describe the compressed file, not the original picture, and stay at 0 and ""
     * until a compression succeeds.
     */
    private var size: Long = 0
    private var resolution: String = ""

    var desImageUrl: Uri? = null
    /**
     * Registered in a field initializer so that registration happens before the fragment starts. A
     * null result, such as from a cancelled picker, is ignored.
     */
    val selectImage = registerForActivityResult(
        SelectImageContract(),
        ActivityResultCallback { url ->
            Logger.d("选择的:${url}")
            url?.let {
                selectImageResult(it)
            }

        })

    private fun selectImageResult(uri: Uri) {
        progress(getString(R.string.compressImaging)) {}
        // Compression runs on IO and writes a new file at the scale-image path. dismiss is called
        // from this IO coroutine before the switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            //先压缩文件，然后判断压缩后的文件有多大
            val des =
                ImageTools.scaleCompressImage(
                    requireContext(),
                    originImage = uri,
                    desImage = FileTools.createFileUri(
                        requireContext(),
                        File(FileTools.getScaleImageFilePath(requireContext()))
                    )
                )
            dismiss()
            if (des != null) {
                desImageUrl = des
                // The size and resolution fields are filled on the IO thread before the preview
                // updates on Main.
                size = desImageUrl!!.length(requireContext())
                resolution = desImageUrl!!.imageResolution(requireContext())
                withContext(Dispatchers.Main) {
                    binding.imageViewImage.setImageURI(desImageUrl)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.compressFail))
                }
            }
        }
    }

    /**
     * Holds the Uri handed to the camera, because the TakePicture contract returns only a Boolean.
     */
    var takePictureUri: Uri? = null
    val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            takePictureResult(result)
        }

    private fun takePictureResult(it: Boolean) {
        if (it) {
            //拍摄成功
            progress(getString(R.string.compressImaging)) {}
            lifecycleScope.launch(Dispatchers.IO) {
                //修复竖屏拍摄的图片
                KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                val des =
                    ImageTools.scaleCompressImage(
                        requireContext(),
                        originImage = takePictureUri!!,
                        desImage = FileTools.createFileUri(
                            requireContext(),
                            File(FileTools.getScaleImageFilePath(requireContext()))
                        )
                    )
                dismiss()
                if (des != null) {
                    desImageUrl = des
                    size = desImageUrl!!.length(requireContext())
                    resolution = desImageUrl!!.imageResolution(requireContext())
                    withContext(Dispatchers.Main) {
                        binding.imageViewImage.setImageURI(desImageUrl)
                    }
                } else {
                    withContext(Dispatchers.Main) {

                        showMessage(getString(R.string.compressFail))
                    }
                }
            }
        }
    }


    /**
     * The KTTools callback supplies either a Uri or an exception. A CameraPermissionError shows a
     * failure dialog, and any other error shows a short message.
     */
    private fun takePicture() {
        KTTools.takePicture(this) { uri, ex ->
            if (uri != null) {
                takePictureUri = uri
                takePicture.launch(takePictureUri)
            } else if (ex is CameraPermissionError) {
                StateBuilder(
                    requireContext(),
                    StateBuilder.Theme.FAIL
                )
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.cameraPermissionError))
                    .show()
            } else {
                showMessage(R.string.cameraTmpImageError)
            }
        }
    }
}
