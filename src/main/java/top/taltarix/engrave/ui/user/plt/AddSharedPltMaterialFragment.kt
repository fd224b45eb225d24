/*
 * Lets a user publish a shared PLT material: it loads the selectable categories, takes a PLT file
 * plus a preview thumbnail, and posts them with a title and file size. Choosing a PLT renders a
 * 500 x 500 preview image, while gallery or camera images are compressed to the same bound and
 * shown in its place. Submission is a chain of callbacks: uploadImage sends the preview, uploadPlt
 * hashes and uploads the PLT, and submitAdd posts both returned URLs, each stage starting only
 * from the previous one's success. On success the previous screen receives a sharedPlt change
 * marker through its saved state, and the fragment navigates up.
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
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.adapter.MaterialCateAdapter
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.Upload
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.databinding.FragmentAddSharedPltMaterialBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.Extends.length
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.getFileMD5
import top.taltarix.hxlib.getFileName
import top.taltarix.hxlib.view.StateBuilder

class AddSharedPltMaterialFragment : SingleActivityFragment() {
    private val viewModel: AddPrivatePltMaterialViewModel by viewModels()
    private var _binding: FragmentAddSharedPltMaterialBinding? = null
    /**
     * Throws if read before onCreateView has inflated _binding, so view access is valid only from
     * onCreateView onward.
     */
    private val binding get() = _binding!!
    /**
     * Set only when the category request succeeds, and init() reads it, so init must not run
     * before that.
     */
    lateinit var cates: ArrayList<MaterialCate>
    /**
     * Holds whichever upload stage is running, and uploadPlt overwrites it, so the cancel action
     * on either progress dialog stops the current stage.
     */
    private var uploadImageJob: Job? = null
    var desImageUrl: Uri? = null
    /**
     * Path of the thumbnail file that uploadImage sends; it is set only by a successful PLT
     * preview render.
     */
    var previewImagePath: String? = null
    var pltUri: Uri? = null
    // Byte length of the chosen PLT file, 0 when none is usable
    var size: Long = 0
    /**
     * Kept here because the TakePicture result reports only a Boolean; takePictureResult reads the
     * target image from this field.
     */
    var takePictureUri: Uri? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and cached in lastView, later calls return the same root, and
        // isFirstCreate marks the first build.
        if (this.lastView == null) {
            _binding =
                FragmentAddSharedPltMaterialBinding.inflate(this.layoutInflater)
            this.lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any language other than English falls back to zh-cn for the category labels.
        binding.cate.setLanguage(
            if (application.getRealLanguage(requireContext()) == Language.EN) {
                "en"
            } else {
                "zh-cn"
            }
        )
        this.loading(getString(R.string.loadCates)) { _ ->

        }
        lifecycleScope.launch {
            val data = mainViewModel.pltAddCates()
            withContext(Dispatchers.Main) {
                dismiss()
                // On failure init() is skipped, so the buttons stay unwired and nothing can be
                // submitted.
                if (data == null) {
                    showMessage(getString(R.string.cateLoadFail))
                } else {
                    cates = data
                    init()
                }
            }
        }
    }

    private fun createPltPreviewImage(uri: Uri) {
        this.loading(getString(R.string.createPreviewImage)) { _ ->

        }
        // The PLT is rendered on the IO dispatcher, and the UI updates and dismiss() switch back
        // to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val path = PltUtils.savePltImage(
                FileTools.getScaleImageFilePath(requireContext()),
                uri,
                context = requireContext(),
                size = Size(500, 500)
            )
            withContext(Dispatchers.Main) {
                // A failed render clears pltUri, size and the file name field, so submit() rejects
                // the form until another PLT is chosen.
                if (path == null) {
                    size = 0
                    pltUri = null
                    binding.editTextPlt.setText("")
                    showMessage(getString(R.string.createPreviewImageFail))
                } else {
                    previewImagePath = path
                    binding.imageViewImage.setImageBitmap(BitmapFactory.decodeFile(path))
                }
                dismiss()
            }
        }
    }

    val launchPlt = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) {
        // Null means the picker was cancelled, and nothing changes.
        if (it == null) return@registerForActivityResult
        if (it.path == null) {
            showMessageLongtime(getString(R.string.choose_error_exception))
            return@registerForActivityResult
        }
        Logger.d("选取的位置:${it.path}")
        // The check runs on the URI path text and is case-sensitive, so a path ending in .PLT is
        // rejected.
        if (!it.path!!.endsWith(".plt")) {
            showMessageLongtime(getString(R.string.choose_plt_error_notplt))
        } else {
            val name = it.path!!.getFileName()
            binding.editTextPlt.setText("$name.plt")
            pltUri = it
            // The byte length is read before the preview render, and submit() later refuses a size
            // of 0.
            size = pltUri!!.length(requireContext())
            createPltPreviewImage(it)
        }
    }
    val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            takePictureResult(it)
        }
    val selectImage =
        registerForActivityResult(SelectImageContract()) {
            Logger.d("选择的:$it")
            it?.let {
                selectImageResult(it)
            }
        }

    /**
     * Runs once the categories are available; it wires the category adapter and every button.
     */
    internal fun init() {
        val adapter = MaterialCateAdapter(cates)
        binding.cate.setAdapter(adapter)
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
            // The picker accepts any MIME type, and the .plt filter happens in the launchPlt
            // callback.
            launchPlt.launch("*/*")
        }
    }

    private fun submit() {
        val title = binding.editTextTitle.text.toString().trim()
        // The title is checked after trimming: "  abc  " becomes "abc" (length 3) and passes,
        // while an empty or 31-character title is rejected.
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
        // Cancelling this dialog cancels uploadImageJob, which at this point is the thumbnail
        // upload.
        progress(getString(R.string.uploadImageing), true) { cancel ->
            if (cancel) uploadImageJob?.cancel()
        }
        uploadImageJob = lifecycleScope.launch {
            // The thumbnail is sent from previewImagePath with category thumb, and only on success
            // does the chain continue to uploadPlt with the returned Upload.
            RxHttp.postForm(Url.URL_UPLOAD)
                .addFile("file", previewImagePath!!)
                .add("category", "thumb")
                .toParser(object : ResponseParser<Upload>() {})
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
        progress(getString(R.string.uploadPltIn), true) { cancel ->
            if (cancel) uploadImageJob?.cancel()
        }
        // Reading the whole PLT stream for its MD5 runs on IO, and the upload call itself is made
        // back on Main.
        uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
            val md5 = requireContext().contentResolver.openInputStream(pltUri!!)!!.getFileMD5()
            Logger.d("文件名称和md5:$pltUri - $md5")
            withContext(Dispatchers.Main) {
                // The MD5 is sent along with the file under type plt, and the success result
                // becomes the plt argument of submitAdd.
                Request.upload(requireContext(), pltUri!!, "plt", md5)
                    .awaitResult {
                        dismiss()
                        submitAdd(thumb, it)
                    }
                    .onFailure {
                        dismiss()
                        showMessage(it.getMsg())
                    }
            }
        }
    }

    /**
     * Final step of the chain; of each Upload only the url field is posted.
     */
    internal fun submitAdd(thumb: Upload, plt: Upload) {
        this.loading(getString(R.string.loadingDefault)) {

        }
        // The category id and title are read on the main thread before the request coroutine
        // starts.
        val cid = binding.cate.getSelectedId()
        val title = binding.editTextTitle.text.toString().trim()
        lifecycleScope.launch {
            val result = RxHttp.postForm(Url.URL_ADD_SHARED_PLT_MATERIAL)
                .add("cid", cid)
                .add("plt", plt.url)
                .add("thumb", thumb.url)
                .add("title", title)
                .add("size", this@AddSharedPltMaterialFragment.size)
                .toParser(object : ResponseParser<String>() {})
                .awaitResult {
                    dismiss()
                    showMessage(getString(R.string.saveSuccess))
                    // Writes the change type into the previous entry's saved state before
                    // navigateUp, so that screen can read which kind of material changed when it
                    // returns.
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        fragmentTransferParamKey,
                        UserMaterialChangeType.sharedPlt
                    )
                    navController.navigateUp()
                }
            // Failure is handled from the returned Result rather than through an onFailure chain;
            // the outcome is the same dismiss and message.
            val error = result.exceptionOrNull()
            if (error != null) {
                dismiss()
                showMessage(error.getMsg())
            }
        }
    }

    private fun selectImageResult(it: Uri) {
        this.progress(getString(R.string.compressImaging)) {

        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Compresses to a 500 x 500 bound into the scale-image path, which uploadImage() sends as
            // the thumbnail. The result is stored in desImageUrl and shown in the image view.
            val result = ImageTools.scaleCompressImage(
                requireContext(),
                500,
                500,
                it,
                FileTools.createFileUri(
                    requireContext(),
                    File(FileTools.getScaleImageFilePath(requireContext()))
                )
            )
            ImageTools.copyToScaleFileIfUnscaled(requireContext(), it, result)
            dismiss()
            if (result == null) {
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.compressFail))
                }
            } else {
                desImageUrl = result
                withContext(Dispatchers.Main) {
                    binding.imageViewImage.setImageURI(desImageUrl)
                }
            }
        }
    }

    private fun takePictureResult(it: Boolean) {
        // A false result means no picture was saved, so nothing is compressed or shown.
        if (it) {
            this.progress(getString(R.string.compressImaging)) {

            }
            lifecycleScope.launch(Dispatchers.IO) {
                KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                // Uses the same 500 x 500 compression as selectImageResult, but the source is the
                // URI that takePicture() stored.
                val result = ImageTools.scaleCompressImage(
                    requireContext(),
                    500,
                    500,
                    takePictureUri!!,
                    FileTools.createFileUri(
                        requireContext(),
                        File(FileTools.getScaleImageFilePath(requireContext()))
                    )
                )
                ImageTools.copyToScaleFileIfUnscaled(requireContext(), takePictureUri!!, result)
                dismiss()
                if (result == null) {
                    withContext(Dispatchers.Main) {
                        showMessage(getString(R.string.compressFail))
                    }
                } else {
                    desImageUrl = result
                    withContext(Dispatchers.Main) {
                        binding.imageViewImage.setImageURI(desImageUrl)
                    }
                }
            }
        }
    }

    private fun takePicture() {
        // KTTools.takePicture supplies either a target URI or an error, and the URI is stored
        // before the camera launches so takePictureResult can find the image.
        KTTools.takePicture(this) { uri, error ->
            if (uri != null) {
                takePictureUri = uri
                takePicture.launch(takePictureUri)
            } else if (error is CameraPermissionError) {
                StateBuilder(requireContext(), StateBuilder.Theme.FAIL)
                    .setTitle(getString(R.string.tips))
                    .setMessage(getString(R.string.cameraPermissionError))
                    .show()
            } else {
                showMessage(R.string.cameraTmpImageError)
            }
        }
    }
}
