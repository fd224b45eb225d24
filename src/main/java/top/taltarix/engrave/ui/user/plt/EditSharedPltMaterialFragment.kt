/*
 * Edits an existing shared PLT material: it loads the categories, then the material's details,
 * fills the form, and lets the user replace the PLT file and the thumbnail before saving. Saving
 * runs as a chain, submit → uploadImage → uploadPlt → submitAdd. Each upload stage is skipped when
 * nothing new was picked (previewImagePath or pltUri is null), and control passes straight to the
 * next stage. Uploads store their results in uploadThumb and uploadPlt, and submitAdd falls back
 * to the paths already stored in plt for anything not re-uploaded. Work on Dispatchers.IO returns
 * to Main before the UI is touched or the helper Task objects run.
 */
package top.taltarix.engrave.ui.user.plt

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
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
import top.taltarix.engrave.databinding.FragmentEditSharedPltMaterialBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.Extends
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.engrave.ui.user.tools.UserSharedPlt
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.getFileMD5
import top.taltarix.hxlib.getFileName
import top.taltarix.hxlib.view.StateBuilder

class EditSharedPltMaterialFragment : SingleActivityFragment() {

    private var _binding: FragmentEditSharedPltMaterialBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout, because _binding is assigned
     * only there.
     */
    internal val binding get() = _binding!!
    var pltUri: Uri? = null
    var previewImagePath: String? = null
    var takePictureUri: Uri? = null
    /**
     * Byte length of the PLT to be saved: the new file's length after picking one, otherwise the
     * stored plt.size set in init; submit refuses 0.
     */
    internal var size: Long = 0
    var plt: UserSharedPlt? = null
    var desImageUrl: Uri? = null
    private val viewModel: AddPrivatePltMaterialViewModel by viewModels()
    /**
     * Must be assigned before init runs, otherwise reading this lateinit property throws.
     */
    internal lateinit var cates: ArrayList<MaterialCate>
    private var materialId: Int? = null
    /**
     * Both upload stages store their coroutine here, so the cancel action in the progress dialog
     * stops whichever upload is currently running.
     */
    private var uploadImageJob: Job? = null
    /**
     * Null until an upload succeeds; submitAdd then keeps the existing server path for that part.
     */
    internal var uploadPlt: Upload? = null
    internal var uploadThumb: Upload? = null

    /** 选取plt文件 */
    @SuppressLint("SetTextI18n")
    val launchPlt =
        registerForActivityResult(ActivityResultContracts.GetContent()) { url ->
            if (url != null) {
                // A Uri without a path cannot be checked for its extension, so the pick is
                // rejected.
                val path = url.path ?: run {
                    showMessageLongtime(getString(R.string.choose_error_exception))
                    return@registerForActivityResult
                }
                Logger.d("选取的位置:$path")
                // The check is case-sensitive: a path ending in ".PLT" is rejected.
                if (!path.endsWith(".plt")) {
                    showMessageLongtime(getString(R.string.choose_plt_error_notplt))
                    return@registerForActivityResult
                }
                binding.editTextPlt.setText(path.getFileName() + ".plt")
                pltUri = url;
                // The new file's length replaces the stored size, so submit's zero check now
                // applies to the picked file.
                size = Extends.length(pltUri!!, requireContext())
                createPltPreviewImage(url)
            }
        }

    //相机拍照
    val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // The result is true only when the camera saved a photo; takePictureResult returns
            // early on false.
            it.takePictureResult()
        }

    //相册选择
    val selectImage =
        registerForActivityResult(SelectImageContract()) {
            Logger.d("选择的:$it")
            // A null result is ignored, so cancelling the picker changes nothing.
            it?.selectImageResult()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated only once and reused through lastView; isFirstCreate tells
        // onViewCreated to run its one-time setup.
        if (lastView == null) {
            _binding = FragmentEditSharedPltMaterialBinding.inflate(layoutInflater)
            lastView = binding.root
            super.isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the kept view is shown again, setup is skipped, so any edits in the form stay in
        // place.
        if (!isFirstCreate) return
        isFirstCreate = false
        //镭雕分类字体
        binding.cate.setLanguage(
            if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn"
        )
        // Bundle.getInt yields 0 for a missing key, so materialId is null only when the fragment
        // has no arguments at all.
        materialId = arguments?.getInt("id")
        if (materialId == null) {
            showMessage(getString(R.string.materialNotExist))
            navController.navigateUp()
            return
        }

        // Categories are fetched first; the Task run on Main receives the result and carries on
        // from there.
        loading(getString(R.string.loadCates), dismissListener = EditSharedPltMaterialFragmentOnViewCreatedCallback)
        lifecycleScope.launch {
            val result = mainViewModel.pltAddCates()
            withContext(Dispatchers.Main) {
                EditSharedPltMaterialFragmentOnViewCreatedTask(this@EditSharedPltMaterialFragment, result).execute()
            }
        }
    }

    /** 加载素材详情 */
    internal fun loadDetail() {
        loading(getString(R.string.loading))
        lifecycleScope.launch {
            // The material is requested by its id, with the shared-PLT type value.
            RxHttp.get(Request.USER_MATERIAL)
                .add("id", materialId!!)
                .add("type", Request.UserMaterial.SHARED_PLT.value)
                .toResponse<UserSharedPlt>()
                .awaitResult {
                    // plt must be set before init, because init dereferences it with !!.
                    plt = it
                    init()
                    dismiss()
                }
                .onFailure {
                    showMessage(it.getMsg())
                    dismiss()
                    // Without details the form cannot be filled, so the screen closes after the
                    // message.
                    navController.navigateUp()
                }
        }
    }

    /** 创建预览图 */
    private fun createPltPreviewImage(uri: Uri) {
        // The preview is rendered at a 500×500 size on the IO dispatcher, and its saved path is
        // handed to the Task on Main.
        loading(getString(R.string.createPreviewImage), dismissListener = EditSharedPltMaterialFragmentCreatePltPreviewImageCallback)
        lifecycleScope.launch(Dispatchers.IO) {
            val saveImageFilePath = FileTools.getScaleImageFilePath(requireContext())
            val path = PltUtils.savePltImage(
                saveImageFilePath,
                uri,
                context = requireContext(),
                size = Size(500, 500),
            )
            withContext(Dispatchers.Main) {
                EditSharedPltMaterialFragmentCreatePltPreviewImageTask(path, this@EditSharedPltMaterialFragment).execute()
            }
        }
    }

    /** 初始化控件的原始数据(首次或刷新) */
    internal fun init() {
        // The form is bound from cates and plt, so both must already be set; loadDetail meets this
        // by calling init only after plt arrives.
        binding.cate.setAdapter(MaterialCateAdapter(cates))
        binding.apply {
            buttonTakePicture.setOnClickListener {
                takePicture()
            }
            buttonGallery.setOnClickListener {
                selectImage.launch(null)
            }
            submit.setOnClickListener {
                submit()
            }
            buttonPlt.setOnClickListener {
                launchPlt.launch("*/*")
            }
            cate.setSelect(plt!!.cid)
            editTextTitle.setText(plt!!.title)
            editTextKeyword.setText(plt!!.keyword)
            editTextPlt.setText(plt!!.plt)
            // Resets size to the stored value, so an unchanged material passes submit's size check
            // as long as the server reported a non-zero size.
            size = plt!!.size
            Glide.with(this@EditSharedPltMaterialFragment)
                .load(Url.BASE_URL_IMG + plt!!.thumb)
                .into(imageViewImage)
        }
    }

    private fun submit() {
        val title: String = binding.editTextTitle.text.toString().trim()
        // The title is counted after trimming: 1 to 30 characters pass, while an empty title or
        // one of 31 characters is rejected.
        if (title.isEmpty() || title.length > 30) {
            showMessage(getString(R.string.materialTitleFormatError))
            return
        }
        if (binding.editTextPlt.text.toString().trim().isEmpty()) {
            showMessage(getString(R.string.firstChoosePlt))
            return
        }
        if (size == 0L) {
            showMessage(getString(R.string.chooseImageError))
            return
        }
        uploadImage()
    }

    private fun uploadImage() {
        // No new thumbnail was chosen, so the chain continues directly with the PLT upload.
        if (previewImagePath == null) {
            uploadPlt();
            return
        }
        // The dialog is cancelable; the callback's true argument cancels the running upload
        // coroutine.
        progress(getString(R.string.uploadImageing), true) {
            if (it) uploadImageJob?.cancel()
        }
        uploadImageJob = lifecycleScope.launch {
            RxHttp.postForm(Url.URL_UPLOAD)
                .addFile("file", previewImagePath!!)
                .add("category", "thumb")
                .toResponse<Upload>()
                .awaitResult {
                    // The thumbnail result is kept for submitAdd, then the PLT stage starts.
                    uploadThumb = it
                    uploadPlt()
                }
                .onFailure {
                    // A failed thumbnail upload ends the chain, so neither the PLT upload nor the
                    // save runs.
                    dismiss()
                    showMessage(it.getMsg())
                }
        }
    }

    internal fun uploadPlt() {
        // No new PLT was picked, so the save is sent with the PLT path already stored.
        if (pltUri == null) {
            submitAdd()
            return
        }
        progress(getString(R.string.uploadPltIn), true) {
            if (it) uploadImageJob?.cancel()
        }
        uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
            // The MD5 is read from the content stream on the IO dispatcher and sent with the
            // upload; the !! throws if the resolver returns no stream.
            val md5 = requireContext().contentResolver.openInputStream(pltUri!!)!!.getFileMD5()
            Logger.d("文件名称和md5:$pltUri - $md5")
            // The request is built and awaited on Main, so the success and failure callbacks can
            // update the UI directly.
            withContext(Dispatchers.Main) {
                RxHttp.postForm(Url.URL_UPLOAD)
                    .addPart(requireContext(), "file", pltUri!!)
                    .add("category", "plt")
                    .add("md5", md5)
                    .toResponse<Upload>()
                    .awaitResult {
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

    internal fun submitAdd() {
        loading(getString(R.string.loadingDefault), dismissListener = EditSharedPltMaterialFragmentSubmitAddCallback)
        // Example: if only a new photo was chosen, uploadPlt is null, so the path comes from
        // plt.plt while the thumbnail comes from uploadThumb.url.
        val cateId = binding.cate.getSelectedId();
        val title = binding.editTextTitle.text.toString().trim()
        val plt = this.uploadPlt?.url ?: this.plt!!.plt
        val thumb = this.uploadThumb?.url ?: this.plt!!.thumb
        lifecycleScope.launch {
            submitAddRequest(cateId, plt, thumb, title)
        }
    }

    /** The edit was saved: the list behind is told and this screen closes. */
    internal fun onAdd() = EditSharedPltMaterialFragmentSubmitAddSuccessCallback(this)("")

    private fun takePicture() {
        // KTTools either supplies a Uri for the camera to write into, or an error that is shown as
        // a permission dialog or a temp-file message.
        KTTools.takePicture(this) { uri, e ->
            if (uri != null) {
                takePictureUri = uri
                takePicture.launch(takePictureUri)
            } else if (e is CameraPermissionError) {
                StateBuilder(requireContext(), StateBuilder.Theme.FAIL)
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.cameraPermissionError))
                    .show()
            } else {
                showMessage(R.string.cameraTmpImageError)
            }
        }
    }

    /**
     * 拍照回调
     */
    private fun Boolean.takePictureResult() {
        // Nothing is processed when the camera did not save a photo.
        if (!this) return
        progress(getString(R.string.compressImaging), dismissListener = takePictureResultCallback)
        lifecycleScope.launch(Dispatchers.IO) {
            // 将照片适配手机
            KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
            // The compressed copy is written to the shared scale-image file, limited to 500×500.
            val scaleImageFilePath = FileTools.getScaleImageFilePath(requireContext())
            val outFileUri =
                FileTools.createFileUri(requireContext(), File(scaleImageFilePath))

            // 压缩
            val resultUri = ImageTools.scaleCompressImage(
                requireContext(), 500, 500, takePictureUri!!, outFileUri
            )
            ImageTools.copyToScaleFileIfUnscaled(requireContext(), takePictureUri!!, resultUri)

            // The progress dialog is closed whether or not compression produced a result.
            dismiss()
            if (resultUri != null) {
                desImageUrl = resultUri
                withContext(Dispatchers.Main) {
                    // previewImagePath is the file that uploadImage sends; desImageUrl is used
                    // only to show the image here.
                    previewImagePath = FileTools.getScaleImageFilePath(requireContext())
                    Glide.with(this@EditSharedPltMaterialFragment)
                        .load(desImageUrl)
                        .into(binding.imageViewImage)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.chooseImageError))
                }
            }
        }
    }

    /**
     * 相册图片选择处理
     */
    private fun Uri.selectImageResult() {
        // The gallery flow matches the camera flow: compress to 500×500 into the scale-image file,
        // then show and remember it.
        progress(getString(R.string.compressImaging), dismissListener = EditSharedPltMaterialFragmentSelectImageResultCallback)
        lifecycleScope.launch(Dispatchers.IO) {
            // 压缩图片到 指定尺寸
            var scaleImageFilePath = FileTools.getScaleImageFilePath(requireContext())
            val resultUri = ImageTools.scaleCompressImage(
                requireContext(),
                500,
                500,
                this@selectImageResult,
                FileTools.createFileUri(
                    requireContext(),
                    File(scaleImageFilePath)
                )
            )
            ImageTools.copyToScaleFileIfUnscaled(requireContext(), this@selectImageResult, resultUri)

            dismiss()

            // A null result means compression failed, so the previous thumbnail and
            // previewImagePath stay unchanged.
            if (resultUri != null) {
                desImageUrl = resultUri
                withContext(Dispatchers.Main) {
                    previewImagePath = FileTools.getScaleImageFilePath(requireContext())
                    Glide.with(this@EditSharedPltMaterialFragment)
                        .load(desImageUrl)
                        .into(binding.imageViewImage)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.chooseImageError))
                }
            }
        }
    }
}
