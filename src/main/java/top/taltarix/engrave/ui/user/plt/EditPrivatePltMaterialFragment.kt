/*
 * Lets the user edit one of their private PLT materials: it loads the material's categories and
 * details, fills in the form, and uploads any new thumbnail or PLT file before saving. On submit,
 * control runs in order through submit, uploadImage, uploadPlt and submitAdd, and each stage skips
 * its upload when nothing new was chosen. previewImagePath and pltUri record whether a new
 * thumbnail or PLT was picked. uploadThumb and uploadPlt hold the upload results, which submitAdd
 * uses in place of the stored values. Picking a PLT, a gallery image or a photo all write the
 * preview into the same scale image file, so the last pick decides the thumbnail.
 */
package top.taltarix.engrave.ui.user.plt

import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.adapter.MaterialCateAdapter
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.Upload
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.Extends
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.engrave.ui.user.tools.UserPrivatePlt
import top.taltarix.engrave.databinding.FragmentEditPrivatePltMaterialBinding
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.getFileMD5
import top.taltarix.hxlib.getFileName
import top.taltarix.hxlib.view.StateBuilder

/**
 * 编辑私有PLT素材
 */
class EditPrivatePltMaterialFragment : SingleActivityFragment() {
    /**
     * Holds the binding between onCreateView and the cached view; binding below throws if it is
     * read while this is null.
     */
    private var _binding: FragmentEditPrivatePltMaterialBinding? = null
    /**
     * Set only when the user picks a new PLT file; while it is null, uploadPlt skips the file
     * upload and the existing PLT address is kept.
     */
    var pltUri: Uri? = null
    /**
     * Holds whichever upload is running, the thumbnail first and then the PLT, so the progress
     * dialog's cancel stops the current stage.
     */
    private var uploadImageJob: Job? = null
    /**
     * Uri of the compressed picture from the gallery or camera, used to show it in the image view.
     */
    var desImageUrl: Uri? = null
    /**
     * Camera output target chosen by KTTools.takePicture, read again in takePictureResult after
     * the capture returns.
     */
    var takePictureUri: Uri? = null
    lateinit var cates: ArrayList<MaterialCate>

    //plt文件的大小
    var size: Long = 0
    /**
     * The loaded material; init and submitAdd use its fields as the current values and as
     * fallbacks.
     */
    var plt: UserPrivatePlt? = null
    private val viewModel: AddPrivatePltMaterialViewModel by viewModels()

    /**
     * Id of the material to edit, taken from the fragment arguments.
     */
    private var materialId: Int? = null

    internal val binding get() = _binding!!
    val launchPlt =
        this.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            //取消选取
            if (uri == null) {
                return@registerForActivityResult
            }
            // A picked Uri with no path cannot be checked or named, so it is rejected with an
            // error message.
            if (uri.path == null) {
                showMessageLongtime(getString(R.string.choose_error_exception))
                return@registerForActivityResult
            }
            Logger.d("选取的位置:${uri.path}")
            // Only paths ending in ".plt" are accepted; for example, "/x/a.PLT" fails because the
            // comparison is case-sensitive.
            if (!uri.path!!.endsWith(".plt")) {
                showMessageLongtime(getString(R.string.choose_plt_error_notplt))
                return@registerForActivityResult
            }
            // The text shown is the getFileName() result for the path with ".plt" appended.
            binding.editTextPlt.setText(uri.path!!.getFileName() + ".plt")
            pltUri = uri
            // The new file's length replaces the stored size, and submit rejects a size of 0.
            size = Extends.length(pltUri!!, requireContext())
            createPltPreviewImage(uri)
        }


    val takePicture =
        this.registerForActivityResult(ActivityResultContracts.TakePicture()) { b ->
            takePictureResult(b)
        }

    /**
     * A null result means the user backed out, so nothing changes.
     */
    val selectImage =
        this.registerForActivityResult(SelectImageContract()) { selectedUri: Uri? ->
            Logger.d("选择的:$selectedUri")
            if (selectedUri != null) {
                selectImageResult(selectedUri)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is cached in lastView, so returning to this fragment reuses the same binding
        // and form contents instead of inflating again.
        if (lastView == null) {
            _binding = FragmentEditPrivatePltMaterialBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isFirstCreate is set only when a new view is inflated, so loading runs once per
        // inflation and not on each return from the back stack.
        if (!isFirstCreate) {
            return
        }
        isFirstCreate = false
        // The category widget gets "en" when the app language is English and "zh-cn" otherwise.
        binding.cate.setLanguage(if (application.getRealLanguage(requireContext()) === Language.EN) "en" else "zh-cn") //设置分类语言
        //获取data
        materialId = arguments?.getInt("id")
        // Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
        // arguments at all.
        if (materialId == null) {
            showMessage(getString(R.string.materialNotExist))
            navController.navigateUp()
            return
        }
        loading(getString(R.string.loadCates)) { }
        // The categories are fetched first and then handed to LoadCatesTask on the main thread.
        lifecycleScope.launch {
            val result = mainViewModel.pltAddCates()
            withContext(Dispatchers.Main) {
                LoadCatesTask(this@EditPrivatePltMaterialFragment, result).execute()
            }
        }
    }


    //加载素材数据
    fun loadDetail() {
        loading(getString(R.string.loading))
        //加载数据
        lifecycleScope.launch {
            // Requests the material by id with the private-PLT type. On success it stores the
            // material and fills the form; on failure it shows the error and leaves the screen.
            RxHttp.get(Request.USER_MATERIAL).add("id", materialId!!).add(
                "type", Request.UserMaterial.PRIVATE_PLT.value
            ).toResponse<UserPrivatePlt>().awaitResult {
                plt = it
                dismiss()
                init()
            }.onFailure {
                showMessage(it.getMsg())
                dismiss()
                navController.navigateUp()
            }
        }
    }


    //plt生成的预览图路径
    var previewImagePath: String? = null

    //生成plt预览图
    private fun createPltPreviewImage(uri: Uri) {
        loading(getString(R.string.createPreviewImage)) { }
        //生成一个预览图片
        lifecycleScope.launch(Dispatchers.IO) {
            val pltImage = PltUtils.savePltImage(
                FileTools.getScaleImageFilePath(requireContext()),
                uri,
                0,
                requireContext(),
                Size(500, 500)
            )
            withContext(Dispatchers.Main) {
                // Setting this path makes uploadImage upload the rendered PLT preview as the new
                // thumbnail.
                previewImagePath = pltImage
                dismiss()
                Glide.with(this@EditPrivatePltMaterialFragment).load(pltImage)
                    .into(binding.imageViewImage)
            }
        }
    }


    /**
     * Requires cates and plt to be set already, because it builds the category adapter and reads
     * plt with !!.
     */
    fun init() {
        val adapter = MaterialCateAdapter(cates)
        binding.cate.setAdapter(adapter)


        //拍照功能
        binding.buttonTakePicture.setOnClickListener {
            takePicture()
        }
        //从相册选择
        binding.buttonGallery.setOnClickListener {
            selectImage.launch(null)
        }
        //提交
        binding.submit.setOnClickListener {
            submit()
        }

        //文件管理器选择
        binding.buttonPlt.setOnClickListener {
            launchPlt.launch("*/*")
        }

        //渲染值
        binding.cate.setSelect(plt!!.cid)
        binding.editTextTitle.setText(plt!!.title)
        //关键词
        binding.editTextKeyword.setText(plt!!.keyword)
        //plt路径
        binding.editTextPlt.setText(plt!!.plt)
        //plt文件大小
        size = plt!!.size

        // The stored thumb is a relative path, so the image base URL is prepended.
        Glide.with(this).load(Url.BASE_URL_IMG + plt!!.thumb).into(binding.imageViewImage)
    }

    private fun submit() {
        val title = binding.editTextTitle.text.toString().trim()
        // The trimmed title must have 1 to 30 characters; for example, "  Rose " becomes "Rose"
        // (4) and passes, while 31 characters fail.
        if (title.isEmpty() || title.length > 30) {
            showMessage(getString(R.string.materialTitleFormatError))
            return
        }
        if (binding.editTextPlt.text.toString().trim().isEmpty()) {
            showMessage(getString(R.string.firstChoosePlt))
            return
        }
        if (size == 0L) {
            showMessage(getString(R.string.selectPltError))
            return
        }
        //先上传图片
        uploadImage()
    }

    private fun uploadImage() {
        // When no new preview was made or picked, the thumbnail upload is skipped and the existing
        // thumb is kept.
        if (previewImagePath == null) {
            uploadPlt()
            return
        }
        progress(getString(R.string.uploadImageing), true) {
            if (it && uploadImageJob != null) {
                uploadImageJob!!.cancel()
            }
        }
        this.uploadImageJob = lifecycleScope.launch {
            // The thumbnail is sent as form field "file" with category "thumb"; on success the
            // chain moves on to the PLT upload.
            RxHttp.postForm(Url.URL_UPLOAD).addFile("file", previewImagePath!!)
                .add("category", "thumb")
                .toResponse<Upload>().awaitResult {
                    uploadThumb = it
                    uploadPlt()
                }
                .onFailure {
                    dismiss()
                    showMessage(it.getMsg())
                }
        }
    }

    fun uploadPlt() {
        if (pltUri == null) {
            submitAdd()
            return
        }
        // The same uploadImageJob field is reused here, so cancelling the dialog stops this PLT
        // upload.
        progress(getString(R.string.uploadPltIn), true) {
            if (it && uploadImageJob != null) {
                uploadImageJob!!.cancel()
            }
        }

        //计算MD5
        uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
            // The MD5 is computed from the content stream on the IO dispatcher and is sent with
            // the upload as "md5".
            val md5 = requireContext().contentResolver.openInputStream(pltUri!!)!!.getFileMD5()
            Logger.d("文件名称和md5:$pltUri - $md5")
            withContext(Dispatchers.Main) {
                // The PLT is sent as a multipart part read from pltUri, with category "plt".
                RxHttp.postForm(Url.URL_UPLOAD).addPart(requireContext(), "file", pltUri!!)
                    .add("category", "plt")
                    .add("md5", md5)
                    .toResponse<Upload>().awaitResult {
                        uploadPlt = it
                        submitAdd()
                    }
                    .onFailure {
                        dismiss()
                        showMessage(it.getMsg())
                    }
            }
        }
    }

    fun submitAdd() {
        loading(getString(R.string.loadingDefault)) {

        }
        val cid = binding.cate.selectedId
        val title = binding.editTextTitle.text.toString().trim()
        // Each value uses the new upload when one exists and the stored one otherwise. For
        // example, with only a new picture, url stays plt.plt while thumb becomes the uploaded
        // address.
        val url = if (uploadPlt != null) uploadPlt!!.url else plt!!.plt
        val thumb = if (uploadThumb != null) uploadThumb!!.url else plt!!.thumb
        lifecycleScope.launch {
            submitAddRequest(cid, url, thumb, title)
        }
    }


    /**
     * Results of this screen's uploads; null means that part was not re-uploaded.
     */
    var uploadPlt: Upload? = null
    var uploadThumb: Upload? = null


    private fun selectImageResult(selectedUri: Uri) {
        progress(getString(R.string.compressImaging)) {}
        lifecycleScope.launch(Dispatchers.IO) {
            // Scales the picked image to fit 500×500 and writes it to the scale image file, which
            // createPltPreviewImage also writes to.
            val desImage = ImageTools.scaleCompressImage(
                requireContext(),
                500,
                500,
                selectedUri,
                FileTools.createFileUri(requireContext(), File(FileTools.getScaleImageFilePath(requireContext())))
            )
            ImageTools.copyToScaleFileIfUnscaled(requireContext(), selectedUri, desImage)
            dismiss()
            if (desImage != null) {
                desImageUrl = desImage
                withContext(Dispatchers.Main) {
                    // The picked picture (in the scale image file) is the thumbnail to upload.
                    previewImagePath = FileTools.getScaleImageFilePath(requireContext())
                    Glide.with(this@EditPrivatePltMaterialFragment).load(desImageUrl)
                        .into(binding.imageViewImage)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showMessage(R.string.choose_error_exception)
                }
            }
        }
    }

    private fun takePictureResult(takeImage: Boolean) {
        // false means the capture was cancelled or failed, so nothing is changed.
        if (takeImage) {
            //压缩
            progress(getString(R.string.compressImaging)) {}
            lifecycleScope.launch(Dispatchers.IO) {
                //修复照片的BUG
                KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                // Same compression as the gallery path, reading the photo from takePictureUri.
                val desImage = ImageTools.scaleCompressImage(
                    requireContext(),
                    500,
                    500,
                    takePictureUri!!,
                    FileTools.createFileUri(requireContext(), File(FileTools.getScaleImageFilePath(requireContext())))
                )
                ImageTools.copyToScaleFileIfUnscaled(requireContext(), takePictureUri!!, desImage)
                dismiss()
                if (desImage != null) {
                    desImageUrl = desImage
                    withContext(Dispatchers.Main) {
                        // The picked picture (in the scale image file) is the thumbnail to upload.
                        previewImagePath = FileTools.getScaleImageFilePath(requireContext())
                        Glide.with(this@EditPrivatePltMaterialFragment).load(desImageUrl)
                            .into(binding.imageViewImage)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showMessage(R.string.cameraTmpImageError)
                    }
                }
            }
        }
    }

    private fun takePicture() {
        // KTTools.takePicture supplies the output Uri, or an exception. A camera permission error
        // gets a dialog; any other failure gets a short message.
        KTTools.takePicture(this) { uri, exception ->
            if (uri != null) {
                takePictureUri = uri
                takePicture.launch(takePictureUri)
            } else if (exception is CameraPermissionError) {
                StateBuilder(requireContext(), StateBuilder.Theme.FAIL).apply {
                    setTitle(getString(R.string.tips))
                    setMessage(getString(R.string.cameraPermissionError))
                    show()
                }
            } else {
                showMessage(R.string.cameraTmpImageError)
            }
        }
    }

}
