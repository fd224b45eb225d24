/*
 * Lets the user edit one of their private image materials. It first loads the category list from
 * mainViewModel, then fetches the material's detail by id and fills the form. The user may replace
 * the picture with a camera shot or a gallery pick; either one is compressed to a new file whose
 * Uri goes into desImageUrl. On submit, the title is checked, the new image is uploaded if there
 * is one, and the edit request is sent. cates must be set before loadDetail runs init, and image
 * must be loaded before any submit or image replacement, since both write into it.
 */
package top.taltarix.engrave.ui.user.image

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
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
import top.taltarix.engrave.bean.api.msg
import top.taltarix.engrave.databinding.FragmentEditPrivateImageMaterialBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.Extends
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.engrave.ui.user.plt.UserMaterialChangeType
import top.taltarix.engrave.ui.user.tools.UserPrivateImage
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.getFileMD5
import top.taltarix.hxlib.view.StateBuilder
import java.io.File

class EditPrivateImageMaterialFragment : SingleActivityFragment() {

    /**
     * Only assigned on the first inflate; the binding getter throws if it is read while this is
     * still null.
     */
    private var _binding: FragmentEditPrivateImageMaterialBinding? = null

    private val binding get() = _binding!!

    lateinit var cates: ArrayList<MaterialCate>

    lateinit var image: UserPrivateImage
    /**
     * Stays null only when the fragment has no arguments bundle, because Bundle.getInt returns 0
     * for a missing key.
     */
    private var materialId: Int? = null

    /**
     * 临时拍照路径
     * */
    var takePictureUri: Uri? = null

    /**
     * 压缩后的图片路径
     * */
    var desImageUrl: Uri? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the view is recreated, such as on returning from a later screen, the first inflated
        // view is reused and isFirstCreate stays false, so onViewCreated skips the setup and keeps
        // the form contents.
        if (lastView == null) {
            //第一次加载
            _binding = FragmentEditPrivateImageMaterialBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isFirstCreate) {
            return
        }
        isFirstCreate = false

        // Only Language.EN maps to "en"; every other language value gets "zh-cn".
        binding.cate.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")

        materialId = arguments?.getInt("id")
        if (materialId == null) {
            showMessage(getString(R.string.materialNotExist))
            navController.navigateUp()
            return
        }

        loading(getString(R.string.loadCates)) {

        }
        lifecycleScope.launch {

            val imageAddCates = mainViewModel.imageAddCates()

            // The loading dialog is closed before the null check, so it is closed on failure as
            // well as on success.
            withContext(Dispatchers.Main) {
                dismiss()

                // On failure the screen stays open with no detail loaded and no listeners set, so
                // the buttons do nothing.
                if (imageAddCates == null) {
                    showMessage(getString(R.string.cateLoadFail))
                    return@withContext
                }

                cates = imageAddCates
                loadDetail()
            }
        }


    }

    /**
     * Fetches the material detail with the stored id and the private-image type. On success it
     * stores the result in image and builds the form; on failure it shows the error and leaves the
     * screen. materialId!! relies on the null check in onViewCreated.
     */
    internal fun loadDetail() {
        loading(getString(R.string.loading))
        lifecycleScope.launch {

            val wait = RxHttp.get(Request.USER_MATERIAL)
                .add("id", materialId!!)
                .add("type", Request.UserMaterial.PRIVATE_IMAGE.value)
                .toParser(object : ResponseParser<UserPrivateImage>() {})
                .awaitResult {
                    // image must be set before init, because init reads its cid, title, keyword
                    // and thumb.
                    image = it
                    init()
                    dismiss()
                }

            wait.onFailure {
                showMessage(it.msg)
                dismiss()
                navController.navigateUp()
            }
        }
    }

    /**
     * Wires the three buttons and preselects the category by image.cid in an adapter built from
     * cates. The current thumbnail is loaded by putting Url.BASE_URL_IMG in front of the relative
     * thumb path.
     */
    internal fun init() {

        binding.apply {
            cate.setAdapter(MaterialCateAdapter(cates))
            buttonTakePicture.setOnClickListener {
                takePicture()
            }
            buttonGallery.setOnClickListener {
                selectImage.launch(null)
            }
            submit.setOnClickListener {
                submit()
            }

            cate.setSelect(image.cid)
            editTextTitle.setText(image.title)
            editTextKeyword.setText(image.keyword)
            Glide.with(this@EditPrivateImageMaterialFragment)
                .load(Url.BASE_URL_IMG + image.thumb)
                .into(imageViewImage)
        }
    }


    /**
     * 图片是否上传了
     * */
    lateinit var uploadImage: UploadThumb

    /**
     * 图片上传业务
     *  */
    private var uploadImageJob: Job? = null

    /**
     * Checks the trimmed title first. For example, an empty title or a 31-character title is
     * rejected, while 1 to 30 characters pass. A size of 0 is also rejected. Only a newly
     * compressed image (desImageUrl set) is uploaded first; otherwise the existing image and thumb
     * fields are sent as they are.
     */
    private fun submit() {
        val title = binding.editTextTitle.text.toString().trim()

        if (title.isEmpty() || title.length > 30) {
            showMessage(getString(R.string.materialTitleFormatError))
            return
        }

        if (image.size == 0L) {
            showMessage(getString(R.string.chooseImageError))
            return
        }

        if (desImageUrl != null) {
            uploadImage()
        } else {
            submitAdd()
        }
    }

    private fun uploadImage() {
        // The flag passed to the callback decides whether the running upload job is cancelled.
        progress(getString(R.string.uploadImageing), true) {
            if (it) {
                uploadImageJob?.cancel()
            }
        }
        // The MD5 is computed on the IO dispatcher, then the upload request is started on Main.
        uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
            requireContext().apply {
                val inputStream = contentResolver.openInputStream(desImageUrl!!)
                val md5 = inputStream!!.getFileMD5()
                Logger.d("文件名称和md5:${desImageUrl} - ${md5}")
                withContext(Dispatchers.Main) {
                    Request.uploadThumb(
                        requireContext(), desImageUrl!!, "image", md5
                    ).awaitResult {
                        dismiss()
                        // The uploaded url and thumb replace the old ones in image, so submitAdd
                        // sends the new file's paths.
                        image.apply {
                            this.image = it.url
                            thumb = it.thumb
                        }

                        uploadImage = it
                        submitAdd()
                    }.onFailure {
                        dismiss()
                        showMessage(it.msg)
                    }
                }
            }
        }
    }

    /**
     * Copies the selected category and trimmed title into image, then sends them with thumb,
     * image, size, resolution and id. The keyword is read straight from the text field and is not
     * stored in image.
     */
    internal fun submitAdd() {
        loading(getString(R.string.loadingDefault)) {

        }

        image.apply {
            cid = binding.cate.getSelectedId()
            title = binding.editTextTitle.text.toString().trim()
        }

        lifecycleScope.launch {
            Request.editPrivateImageMaterial(hashMapOf<String, Any>().apply {
                put("cid",image.cid)
                put("thumb",image.thumb)
                put("title",image.title)
                put("keyword",binding.editTextKeyword.text.toString().trim())
                put("image",image.image)
                put("size",image.size)
                put("resolution",image.resolution)
                put("id",image.id)
            }).awaitResult {
                dismiss()
                showMessage(getString(R.string.saveSuccess))
                // Puts the change type into the previous back-stack entry's saved state under
                // fragmentTransferParamKey, so that screen can tell which kind of material
                // changed.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    fragmentTransferParamKey, UserMaterialChangeType.privateImage
                )
                navController.navigateUp()
            }.onFailure {
                dismiss()
                showMessage(it.msg)
            }
        }
    }

    /**
     * 拍摄完成的回调
     * */
    val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
            takePictureResult(success)
        }

    /**
     * 使用自定义的选择图片
     * */
    val selectImage = registerForActivityResult(SelectImageContract()) {
        // A null result means nothing was chosen, and it is ignored.
        Logger.d("选择的:$it")
        it?.apply {
            selectImageResult(it)
        }
    }

    /**
     * Scales the picked image within 500 by 500 into a new file Uri. On success it records the
     * file's byte length and resolution in image, so submit's size check and the request use the
     * new file.
     */
    private fun selectImageResult(imageUri: Uri) {
        progress(getString(R.string.compressImaging)) {}
        lifecycleScope.launch(Dispatchers.IO) {
            val compressImageUri = requireContext().run {
                val compressFilePath = FileTools.getScaleImageFilePath(this)
                val ps = File(compressFilePath)
                val compressUri = FileTools.createFileUri(this, ps)
                ImageTools.scaleCompressImage(
                    this, 500, 500, imageUri, compressUri
                )
            }

            dismiss()
            // A null Uri means compression failed; desImageUrl keeps its earlier value, so an
            // earlier compressed image would still be uploaded.
            if (compressImageUri != null) {
                desImageUrl = compressImageUri

                with(Extends) {
                    image.size = desImageUrl!!.length(requireContext())
                    image.resolution = desImageUrl!!.imageResolution(requireContext())
                }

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
     * 拍照
     * */
    private fun takePictureResult(success: Boolean) {
        // Runs only when the camera reports success. fixTakePicture is applied to the path from
        // getTakePictureUrl before the file at takePictureUri is compressed, in the same way as a
        // gallery pick.
        if (success) {
            progress(getString(R.string.compressImaging)) {}
            lifecycleScope.launch(Dispatchers.IO) {
                KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                val compressImageUri = requireContext().run {
                    val compressFilePath = FileTools.getScaleImageFilePath(this)
                    val ps = File(compressFilePath)
                    val compressUri = FileTools.createFileUri(this, ps)
                    ImageTools.scaleCompressImage(
                        this, 500, 500, takePictureUri!!, compressUri
                    )
                }
                dismiss()
                if (compressImageUri != null) {
                    desImageUrl = compressImageUri

                    with(Extends) {
                        image.apply {
                            size = desImageUrl!!.length(requireContext())

                            resolution = desImageUrl!!.imageResolution(requireContext())
                        }
                    }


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
     * Asks for a Uri to hold the photo. It is stored in takePictureUri because the TakePicture
     * contract returns only a Boolean, and takePictureResult needs the Uri afterwards.
     */
    private fun takePicture() {
        KTTools.takePicture(this) { uri: Uri?, e: Exception? ->
            if (uri != null) {
                takePictureUri = uri
                takePicture.launch(takePictureUri)
            } else {
                e.let {
                    // A camera permission error opens a failure dialog; any other error only shows
                    // a short message.
                    if (it is CameraPermissionError) {
                        StateBuilder(requireContext(), StateBuilder.Theme.FAIL).setTitle(getString(R.string.tips))
                            .setMessage(getString(R.string.cameraPermissionError)).show()
                    } else {
                        showMessage(R.string.cameraTmpImageError)
                    }
                }
            }
        }
    }
}
