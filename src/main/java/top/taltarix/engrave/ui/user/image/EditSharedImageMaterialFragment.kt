/*
 * Lets the user edit an existing shared image material. Categories load first, then the material
 * detail, and only then are the form and its buttons wired up, because init reads both results.
 * The user may swap the picture through the camera or the gallery; either way it is compressed
 * into a new local file whose size and resolution go into image. On submit, a replaced picture is
 * MD5-hashed and uploaded first and the server paths are copied into image. Then the whole record
 * is sent, and the previous screen is told through its saved state handle.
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
import top.taltarix.engrave.databinding.FragmentEditSharedImageMaterialBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.Extends
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.SelectImageContract
import top.taltarix.engrave.ui.user.plt.UserMaterialChangeType
import top.taltarix.engrave.ui.user.tools.UserSharedImage
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.getFileMD5
import top.taltarix.hxlib.view.StateBuilder

/**
 * Extends SingleActivityFragment, whose lastView and isFirstCreate let one view and its loaded
 * data survive trips to other screens and back.
 */
class EditSharedImageMaterialFragment : SingleActivityFragment() {

    /**
     * Set only after a successful thumb upload, from the same result whose url and thumb are
     * copied into image.
     */
    lateinit var uploadImage: UploadThumb

    /**
     * Assigned only after the category request succeeds; init builds the adapter from it, so init
     * must not run before this is set.
     */
    lateinit var cates: ArrayList<MaterialCate>

    /**
     * The record being edited: filled by loadDetail, changed by the image pickers and the upload,
     * and sent field by field in submitAdd.
     */
    lateinit var image: UserSharedImage

    private var materialId: Int? = null

    /**
     * Uri of the compressed replacement picture; non-null makes submit upload it before saving,
     * null keeps the current server image.
     */
    var desImageUrl: Uri? = null

    private var _binding: FragmentEditSharedImageMaterialBinding? = null
    private val binding get() = _binding!!

    /**
     * Kept so that cancelling the upload progress dialog can cancel the running coroutine.
     */
    private var uploadImageJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated once and reused, so coming back from the camera or another screen
        // keeps what the user typed.
        if (lastView == null) {
            _binding = FragmentEditSharedImageMaterialBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs again each time the view is re-attached; only the first creation loads data
        // and sets listeners.
        if (!isFirstCreate) {
            return
        }
        isFirstCreate = false
        //初始化分类数据
        binding.cate.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
        // getInt yields null here only when the fragment has no arguments bundle.
        materialId = arguments?.getInt("id")
        if (materialId == null) {
            showMessage(getString(R.string.materialNotExist))
            navController.navigateUp()
            return
        }
        loading(getString(R.string.loadCates)) {

        }
        // If the category request gives null, the screen stays open with a message and the detail
        // is never loaded.
        lifecycleScope.launch {
            val cates = mainViewModel.imageAddCates()
            withContext(Dispatchers.Main) {
                dismiss()
                if (cates == null) {
                    showMessage(getString(R.string.cateLoadFail))
                    return@withContext
                }
                this@EditSharedImageMaterialFragment.cates = cates
                loadDetail()
            }
        }
    }

    fun loadDetail() {
        loading(getString(R.string.loading))
        lifecycleScope.launch {
            // Asks for the one material with this id, with the type set to shared image, and
            // parses the reply into a UserSharedImage.
            val ret = RxHttp
                .get(Request.USER_MATERIAL)
                .add("id", materialId!!)
                .add("type", Request.UserMaterial.SHARED_IMAGE.value)
                .toParser(object : ResponseParser<UserSharedImage>() {})
                .awaitResult {
                    // image must be assigned before init, which reads cid, title, keyword and
                    // thumb from it.
                    this@EditSharedImageMaterialFragment.image = it
                    init()
                    dismiss()
                }
            // Any failure shows the error and leaves the screen, since there is nothing to edit.
            ret.exceptionOrNull()?.let {
                showMessage(it.getMsg())
                dismiss()
                navController.navigateUp()
            }
        }
    }

    fun init() {
        val adapter = MaterialCateAdapter(cates)
        binding.cate.setAdapter(adapter)
        binding.buttonTakePicture.setOnClickListener { takePicture() }
        binding.buttonGallery.setOnClickListener {
            selectImage.launch(null)
        }
        binding.submit.setOnClickListener {
            submit()
        }
        binding.cate.setSelect(image.cid)
        binding.editTextTitle.setText(image.title)
        binding.editTextKeyword.setText(image.keyword)
        Glide.with(this).load(Url.BASE_URL_IMG + image.thumb).into(binding.imageViewImage)

    }


    private fun submit() {
        binding.editTextTitle.text.toString().trim().also {
            // The title is checked after trimming, so "  ab  " passes as length 2, while a title
            // of only spaces or one longer than 30 characters is rejected.
            if (it.isEmpty() || it.length > 30) {
                showMessage(getString(R.string.materialTitleFormatError))
                return
            }
        }
        // A size of 0 is taken to mean that no image is attached.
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
        // The dialog is cancellable; when the callback gets true, the upload job is cancelled.
        progress(getString(R.string.uploadImageing), true) {
            if (it) {
                uploadImageJob?.cancel()
            }
        }
        // Reading the stream for the MD5 is file work, so it runs on IO before switching to Main
        // for the upload call.
        uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
            val stream = requireContext().contentResolver.openInputStream(desImageUrl!!)
            val md5 = stream!!.getFileMD5()
            Logger.d("文件名称和md5:${desImageUrl} - ${md5}")
            withContext(Dispatchers.Main) {
                val ret = Request
                    .uploadThumb(requireContext(), desImageUrl!!, "image", md5)
                    .awaitResult {
                        dismiss()
                        // The new server paths replace the old ones before submitAdd builds its
                        // map, so the saved record points at the uploaded file.
                        image.image = it.url
                        image.thumb = it.thumb
                        uploadImage = it
                        submitAdd()
                    }
                ret.exceptionOrNull()?.let {
                    dismiss()
                    showMessage(it.getMsg())
                }
            }
        }
    }

    fun submitAdd() {
        loading(getString(R.string.loadingDefault)) {}
        // The category, title and keyword are read from the form at save time, not when the
        // detail was loaded.
        image.cid = binding.cate.selectedId
        image.title = binding.editTextTitle.text.toString().trim()
        lifecycleScope.launch {
            // The map carries every field, not only changed ones; the keyword goes straight from
            // the text box and is not stored on image.
            val map = HashMap<String, Any>()
            map["cid"] = image.cid
            map["thumb"] = image.thumb
            map["title"] = image.title
            map["keyword"] = binding.editTextKeyword.text.toString().trim()
            map["image"] = image.image
            map["size"] = image.size
            map["resolution"] = image.resolution
            map["id"] = image.id
            val ret = Request.editSharedImageMaterial(map).awaitResult {
                dismiss()
                showMessage(getString(R.string.saveSuccess))
                // The previous entry receives the sharedImage change type under the shared
                // transfer key, so it can refresh when this screen closes.
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    fragmentTransferParamKey,
                    UserMaterialChangeType.sharedImage
                )
                navController.navigateUp()
            }
            ret.exceptionOrNull()?.let {
                dismiss()
                showMessage(it.getMsg())
            }
        }
    }



    /**
     * Set before the camera starts and read again in its result callback, which gets only a
     * success flag and no uri.
     */
    var takePictureUri: Uri? = null

    private fun selectImageResult(uri:Uri){
        progress(getString(R.string.compressImaging)){}
        lifecycleScope.launch(Dispatchers.IO) {
            val to = FileTools.createFileUri(requireContext(), File(FileTools.getScaleImageFilePath(requireContext())))
            // The picked picture is scaled to fit 500 by 500 and written to a new file uri; null
            // means compression failed.
            val fileUri = ImageTools.scaleCompressImage(requireContext(), 500, 500, uri, to)
            dismiss()
            if (fileUri != null) {
                desImageUrl = fileUri
                // Size and resolution come from the compressed file, so the server gets the
                // metadata of what is actually uploaded.
                image.size = Extends.length(
                    fileUri,
                    requireContext()
                )
                image.resolution = Extends.imageResolution(fileUri, requireContext())
                withContext(Dispatchers.Main) {
                    binding.imageViewImage.setImageURI(desImageUrl);
                }
            } else {
                withContext(Dispatchers.Main) {
                    showMessage(getString(R.string.compressFail))
                }
            }
        }
    }

    /**
     * tk is true only when the camera saved a picture to takePictureUri; otherwise nothing
     * happens.
     */
    val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { tk ->
        if (tk) {
            progress(getString(R.string.compressImaging)) {}
            lifecycleScope.launch(Dispatchers.IO) {
                // fixTakePicture runs on the camera's output before it is compressed.
                KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                val to = FileTools.createFileUri(requireContext(), File(FileTools.getScaleImageFilePath(requireContext())))
                val fileUri =
                    ImageTools.scaleCompressImage(
                        requireContext(),
                        500,
                        500,
                        takePictureUri!!,
                        to
                    )
                dismiss()
                if (fileUri != null) {
                    desImageUrl = fileUri
                    image.size = Extends.length(
                        fileUri,
                        requireContext()
                    )
                    image.resolution = Extends.imageResolution(fileUri, requireContext())
                    withContext(Dispatchers.Main) {
                        binding.imageViewImage.setImageURI(desImageUrl);
                    }
                } else {
                   withContext(Dispatchers.Main) {
                       showMessage(getString(R.string.compressFail))
                   }
                }
            }
        }
    }

    private fun takePicture() {
        // The callback gives either a target uri for the photo or an error; a camera permission
        // error gets a dialog, and any other error a short message.
        KTTools.takePicture(this) {uri,err ->
            if(uri != null){
                takePictureUri = uri
                takePicture.launch(takePictureUri)
            } else if(err is CameraPermissionError){
                StateBuilder(requireContext(), StateBuilder.Theme.FAIL).setTitle(getString(R.string.tips)).setMessage(getString(R.string.cameraPermissionError)).show()
            } else {
                showMessage(R.string.cameraTmpImageError)
            }
        }
    }

    /**
     * The result is null when the user leaves the picker without choosing, and then nothing
     * changes.
     */
    val selectImage = registerForActivityResult(SelectImageContract()) {
        Logger.d("选择的:${it}")
        if (it != null) {
            selectImageResult(it)
        }
    }
}
