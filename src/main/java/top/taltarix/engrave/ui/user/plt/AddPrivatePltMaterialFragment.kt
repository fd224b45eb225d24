/*
 * Screen for adding a private PLT material. It loads the categories first, and the user then picks
 * a .plt file, which is rendered into a 500x500 preview image. Submitting runs a chain of three
 * network steps: uploadImage sends the preview file as the thumbnail, uploadPlt sends the .plt
 * file together with its MD5, and submitAdd posts the form with both returned URLs, the category,
 * the title and the byte size. Each step starts only from the success callback of the step before
 * it, and the PLT picker fills in the shared pltUri, size and previewImagePath fields. Camera and
 * gallery images are compressed and shown in the image view, but the thumbnail that gets uploaded
 * is always previewImagePath.
 */
package top.taltarix.engrave.ui.user.plt

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.adapter.MaterialCateAdapter
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.Upload
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.bean.api.toResponse
import top.taltarix.engrave.databinding.FragmentAddPrivatePltMaterialBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.Extends.length
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.FileTools.createFileUri
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.getFileMD5
import top.taltarix.hxlib.getFileName
import top.taltarix.hxlib.view.StateBuilder

class AddPrivatePltMaterialFragment : SingleActivityFragment() {
    private var _binding: FragmentAddPrivatePltMaterialBinding? = null
    private val viewModel: AddPrivatePltMaterialViewModel by viewModels()
    /**
     * Holds the coroutine of whichever upload step is running, first the image and then the PLT,
     * so the cancel callback of the progress dialog reaches the current one. submitAdd does not
     * store its job here.
     */
    private var uploadImageJob: Job? = null
    /**
     * Set just before the camera is launched, and read with !! in takePictureResult, so it must be
     * non-null by the time the camera returns.
     */
    var takePictureUri: Uri? = null
    var desImageUrl: Uri? = null
    /**
     * Assigned only after the category load succeeds. init() reads it, so init must not run before
     * that point.
     */
    lateinit var cates: ArrayList<MaterialCate>
    var pltUri: Uri? = null
    /**
     * Byte length of the chosen PLT file. A value of 0 means there is no usable PLT, and submit
     * refuses it. It is reset to 0 when the preview fails.
     */
    var size: Long = 0
    /**
     * Set only when preview rendering succeeds. uploadImage dereferences it with !!, and submit's
     * size check guards that call.
     */
    var previewImagePath: String? = null

    /**
     * A null result means the user cancelled. The extension check is case-sensitive, so
     * ".../a.plt" is accepted and ".../a.PLT" is rejected. The text field shows getFileName() with
     * ".plt" appended.
     */
    val launchPlt = registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it == null) return@registerForActivityResult
        if (it.path == null) {
            showMessageLongtime(getString(R.string.choose_error_exception))
            return@registerForActivityResult
        }
        Logger.d("选取的位置:${it.path}")
        if (!it.path!!.endsWith(".plt")) {
            showMessageLongtime(getString(R.string.choose_plt_error_notplt))
        } else {
            binding.editTextPlt.setText("${it.path!!.getFileName()}.plt")
            pltUri = it
            // The size is taken before the preview is built. If the preview then fails, the size
            // is cleared again in createPltPreviewImage.
            size = pltUri!!.length(requireContext())
            createPltPreviewImage(it)
        }
    }
    val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            takePictureResult(it)
        }
    val selectImage = registerForActivityResult(SelectImageContract()) {
        Logger.d("选择的:${it}")
        if (it != null) {
            selectImageResult(it)
        }
    }
    /**
     * Throws if it is read while _binding is null. It is only valid once onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A non-null lastView means the layout was inflated earlier, so the existing binding root
        // is returned again instead of inflating a new one.
        if (lastView == null) {
            _binding = FragmentAddPrivatePltMaterialBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category view gets "en" only for English, and every other language maps to "zh-cn".
        binding.cate.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
        loading(getString(R.string.loadCates)) { }
        // init() runs only when categories arrive. If the load fails, the buttons never get
        // listeners and the screen only shows the failure message.
        lifecycleScope.launch {
            val categories = mainViewModel.pltAddCates()
            withContext(Dispatchers.Main) {
                dismiss()
                if (categories == null) {
                    showMessage(getString(R.string.cateLoadFail))
                } else {
                    this@AddPrivatePltMaterialFragment.cates = categories
                    init()
                }
            }
        }
    }

    /**
     * 创建pltpreview图片
     */
    private fun createPltPreviewImage(uri: Uri) {
        loading(getString(R.string.createPreviewImage)) { }
        // Renders the PLT at 500x500 into a scale-image file on the IO dispatcher. A null path
        // means rendering failed: pltUri, size and the text field are all cleared, so submit's
        // checks block an upload without a preview.
        lifecycleScope.launch(Dispatchers.IO) {
            val tmpPath =
                PltUtils.savePltImage(
                    FileTools.getScaleImageFilePath(requireContext()),
                    uri,
                    context = requireContext(),
                    size = Size(500, 500)
                )
            withContext(Dispatchers.Main) {
                if (tmpPath == null) {
                    size = 0
                    pltUri = null
                    binding.editTextPlt.setText("")
                    showMessage(getString(R.string.createPreviewImageFail))
                } else {
                    previewImagePath = tmpPath
                    binding.imageViewImage.setImageBitmap(BitmapFactory.decodeFile(tmpPath))
                }
                // The loading dialog is dismissed on both branches, after the UI has been updated
                // on the main thread.
                dismiss()
            }
        }
    }

    internal fun init() {
        binding.cate.setAdapter(MaterialCateAdapter(cates))
        binding.buttonTakePicture.setOnClickListener {
            takePicture()
        }
        binding.buttonGallery.setOnClickListener {
            selectImage.launch(null)
        }
        binding.submit.setOnClickListener {
            submit()
        }
        binding.buttonPlt.setOnClickListener {
            // Any MIME type is allowed here, because the .plt extension is checked in the result
            // callback instead.
            launchPlt.launch("*/*")
        }
    }

    private fun submit() {
        val title = binding.editTextTitle.text.toString().trim()
        // The trimmed title must be 1 to 30 characters long. For example, a 31-character title is
        // rejected, and so is one made only of spaces.
        if (title.isEmpty() || title.length > 30) {
            showMessage(getString(R.string.materialTitleFormatError))
            return
        }
        if (binding.editTextPlt.text.toString().trim().isEmpty()) {
            showMessage(getString(R.string.firstChoosePlt))
            return
        }
        // Catches a PLT whose preview failed, or whose length came back as 0, even though the text
        // field may still look filled.
        if (size == 0L) {
            showMessage(getString(R.string.selectPltError))
            return
        }
        uploadImage()
    }

    /**
     * 提交图片给远程
     */
    private fun uploadImage() {
        // The dialog is cancelable. When its callback receives true, the running upload job is
        // cancelled.
        progress(getString(R.string.uploadImageing), true) {
            if (it && uploadImageJob != null) {
                uploadImageJob?.cancel()
            }
        }
        // Uploads the preview under category "thumb". On success the returned Upload is handed to
        // uploadPlt. On failure the chain stops and the error message is shown.
        uploadImageJob = lifecycleScope.launch {
            RxHttp.postForm(Url.URL_UPLOAD)
                .addFile(
                    "file",
                    previewImagePath!!
                )
                .add("category", "thumb")
                .toResponse<Upload>()
                .awaitResult {
                    dismiss()
                    uploadPlt(it)
                }.onFailure {
                    dismiss()
                    showMessage(it.getMsg())
                }
        }
    }

    fun uploadPlt(thumb: Upload) {
        progress(getString(R.string.uploadPltIn), true) {
            if (it && uploadImageJob != null) {
                uploadImageJob?.cancel()
            }
        }
        // The MD5 is computed by reading the whole PLT stream on the IO dispatcher. The upload
        // itself is then started on the main thread.
        uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
            val md5 = requireContext().contentResolver.openInputStream(pltUri!!)!!.getFileMD5()
            Logger.d("文件名称和md5:$pltUri - $md5")
            withContext(Dispatchers.Main) {
                // The same pltUri is uploaded with type "plt" and the computed hash.
                Request.upload(requireContext(), pltUri!!, "plt", md5)
                    .awaitResult {
                        dismiss()
                        submitAdd(thumb, it)
                    }.onFailure {
                        dismiss()
                        showMessage(it.getMsg())
                    }
            }
        }
    }

    /**
     * 上传到远程
     */
    internal fun submitAdd(thumb: Upload, plt: Upload) {
        loading(getString(R.string.loadingDefault)) { }
        // The category ID and title are read from the views at this moment, on the main thread,
        // before the coroutine starts.
        val cid = binding.cate.getSelectedId()
        val title = binding.editTextTitle.text.toString().trim()
        lifecycleScope.launch {
            RxHttp.postForm(Url.URL_ADD_PRIVATE_PLT_MATERIAL)
                .add("cid", cid)
                .add("plt", plt.url)
                .add("thumb", thumb.url)
                .add("title", title)
                .add("size", size)
                .toResponse<String>()
                .awaitResult {
                    dismiss()
                    showMessage(getString(R.string.saveSuccess))
                    // Stores privatePlt under fragmentTransferParamKey in the previous back-stack
                    // entry, so that screen can read which material type changed once navigateUp
                    // returns to it.
                    val nav = navController.previousBackStackEntry
                    nav?.savedStateHandle?.set(
                        fragmentTransferParamKey,
                        UserMaterialChangeType.privatePlt
                    )
                    navController.navigateUp()
                }.onFailure {
                    dismiss()
                    showMessage(it.getMsg())
                }

        }
    }

    /**
     * Compresses the chosen gallery image to 500x500 into a new file URI on the IO dispatcher. The
     * result only updates desImageUrl and the image view, and it is not part of the submit chain.
     */
    private fun selectImageResult(it: Uri) {
        progress(getString(R.string.compressImaging)) { }
        lifecycleScope.launch(Dispatchers.IO) {
            val desImageUrl =
                ImageTools.scaleCompressImage(
                    requireContext(),
                    500,
                    500,
                    it,
                    requireContext().createFileUri(
                        File(
                            FileTools.getScaleImageFilePath(
                                requireContext()
                            )
                        )
                    )
                )
            ImageTools.copyToScaleFileIfUnscaled(requireContext(), it, desImageUrl)
            // dismiss is called from the IO coroutine, before either branch switches back to the
            // main thread.
            dismiss()
            if (desImageUrl != null) {
                this@AddPrivatePltMaterialFragment.desImageUrl = desImageUrl
                withContext(Dispatchers.Main) {
                    binding.imageViewImage.setImageURI(this@AddPrivatePltMaterialFragment.desImageUrl)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.compressFail))
                }
            }
        }
    }

    private fun takePictureResult(it: Boolean) {
        // TakePicture reports false when no photo was saved, and in that case nothing happens.
        if (it) {
            progress(getString(R.string.compressImaging)) { }
            lifecycleScope.launch(Dispatchers.IO) {
                KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                // Same compression as for gallery images, but the source is takePictureUri, which
                // was set in takePicture before launch.
                val desImageUrl = ImageTools.scaleCompressImage(
                    requireContext(),
                    500,
                    500,
                    takePictureUri!!,
                    requireContext().createFileUri(
                        File(
                            FileTools.getScaleImageFilePath(
                                requireContext()
                            )
                        )
                    )
                )
                ImageTools.copyToScaleFileIfUnscaled(requireContext(), takePictureUri!!, desImageUrl)
                dismiss()
                if (desImageUrl != null) {
                    this@AddPrivatePltMaterialFragment.desImageUrl = desImageUrl
                    withContext(Dispatchers.Main) {
                        binding.imageViewImage.setImageURI(this@AddPrivatePltMaterialFragment.desImageUrl)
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
     * 拍照
     */
    private fun takePicture() {
        // The callback yields either a URI or an error. The URI is stored in takePictureUri before
        // launching, so that takePictureResult can read it later.
        KTTools.takePicture(this) { uri, e ->
            if (uri != null) {
                takePictureUri = uri
                takePicture.launch(takePictureUri)
            } else {
                // A camera permission error opens a failure dialog, and any other error shows a
                // short message.
                when (e) {
                    is CameraPermissionError -> {
                        StateBuilder(requireContext(), StateBuilder.Theme.FAIL)
                            .setTitle(getString(R.string.tips))
                            .setMessage(getString(R.string.cameraPermissionError))
                            .show()
                    }
                    else -> {
                        showMessage(R.string.cameraTmpImageError)
                    }
                }
            }
        }
    }
}
