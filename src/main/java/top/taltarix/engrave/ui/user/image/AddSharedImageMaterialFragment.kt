/*
 * Lets the user pick or photograph an image, compress it, upload it and save it as a shared image
 * material under a chosen category. Categories load first, and only on success does init attach
 * the category picker and the three button listeners. Gallery and camera results are compressed on
 * the IO dispatcher, which sets desImageUrl, size and resolution. submit checks those values and
 * the title, then uploadImage hashes and uploads the file, and submitAdd posts the form. On a
 * successful save it reports the change to the previous back stack entry and navigates up.
 */
package top.taltarix.engrave.ui.user.image

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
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
import top.taltarix.engrave.bean.api.UploadThumb
import top.taltarix.engrave.bean.api.getMsg
import top.taltarix.engrave.bean.api.toResponse
import top.taltarix.engrave.databinding.FragmentAddSharedImageMaterialBinding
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

/**
 * 添加共享图片素材
 */
class AddSharedImageMaterialFragment : SingleActivityFragment() {
   private var _binding: FragmentAddSharedImageMaterialBinding? = null
   /**
    * Throws if read before onCreateView has inflated _binding; the binding is kept for as long as
    * the cached view is reused.
    */
   private val binding: FragmentAddSharedImageMaterialBinding
      get() = _binding!!
   
   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      // 视图只创建一次，之后复用
      if (lastView == null) {
         _binding = FragmentAddSharedImageMaterialBinding.inflate(layoutInflater)
         lastView = binding.root
         isFirstCreate = true
      }
      return binding.root
   }
   
   /**
    * Assigned only when the category load succeeds, and init, which reads it, runs only after that
    * assignment.
    */
   lateinit var cates: ArrayList<MaterialCate>
   
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // The picker gets "en" when the app's real language is EN and "zh-cn" for every other
      // language.
      binding.cate.setLanguage(if (application.getRealLanguage(requireContext()) == Language.EN) "en" else "zh-cn")
      loading(getString(R.string.loadCates)) { }
      lifecycleScope.launch {
         val result = mainViewModel.imageAddCates()
         withContext(Dispatchers.Main) {
            dismiss()
            // A null result means the categories failed to load; init is then skipped, so the
            // buttons get no listeners.
            if (result == null) {
               showMessage(getString(R.string.cateLoadFail))
            } else {
               cates = result
               init()
            }
         }
      }
   }
   
   private fun init() {
      val adapter = MaterialCateAdapter(cates)
      binding.cate.setAdapter(adapter)
      
      binding.buttonTakePicture.setOnClickListener { takePicture() }
      binding.buttonGallery.setOnClickListener { selectImage.launch(null) }
      binding.submit.setOnClickListener { submit() }
   }
   
   private fun submit() {
      if (desImageUrl == null) {
         showMessage(getString(R.string.notChooseImage))
         return
      }
      
      val title = binding.editTextTitle.text.toString().trim()
      // The title is trimmed before it is measured, so "  Sunset  " becomes "Sunset", six
      // characters, which passes the 1 to 30 range.
      if (title.isEmpty() || title.length > 30) {
         showMessage(getString(R.string.materialTitleFormatError))
         return
      }
      
      // The compression handlers set size and resolution together, so an empty or zero value means
      // the compressed image could not be measured.
      if (resolution == "" || size == 0L) {
         showMessage(getString(R.string.chooseImageError))
         return
      }
      uploadImage()
   }
   
   /**
    * Keeps the running upload so the cancel callback of the progress dialog can stop it.
    */
   private var uploadImageJob: Job? = null
   private fun uploadImage() {
      // The progress dialog is cancellable; its callback receives true on cancel and then cancels
      // the stored job if there is one.
      progress(getString(R.string.uploadImageing), true) {
         val job = uploadImageJob
         if (it && job != null) {
            job.cancel()
         }
      }
      uploadImageJob = lifecycleScope.launch(Dispatchers.IO) {
         // submit has already rejected a null desImageUrl, so this assertion holds when the
         // coroutine is reached through submit.
         val desImageUrl = desImageUrl!!
         val stream = requireContext().contentResolver
            .openInputStream(desImageUrl)
         // The MD5 is computed from the compressed file's content and sent with the upload under
         // the "image" type.
         val fileMD5 = stream!!.getFileMD5()
         Logger.d("文件名称和md5:$desImageUrl - $fileMD5")
         
         withContext(Dispatchers.Main) {
            val result =
               Request.uploadThumb(requireContext(), desImageUrl, "image", fileMD5)
                  .awaitResult {
                     dismiss()
                     // A successful upload returns the image url and thumb, which are passed to
                     // the form post.
                     submitAdd(it)
                  }
            result.exceptionOrNull()?.also {
               dismiss()
               showMessage(it.getMsg())
            }
         }
      }
   }
   
   private fun submitAdd(upload: UploadThumb) {
      loading(getString(R.string.loadingDefault)) { }
      // The category id and title are read on the main thread before the request starts, so the
      // posted values are fixed at that moment.
      val cid = binding.cate.selectedId
      val title = binding.editTextTitle.text.toString().trim()
      lifecycleScope.launch {
         val result = RxHttp.postForm(Url.URL_ADD_SHARED_IMAGE_MATERIAL)
            .add("cid", cid)
            .add("image", upload.url)
            .add("thumb", upload.thumb)
            .add("title", title)
            .add("size", size)
            .add("resolution", resolution)
            .toResponse<String>()
            .awaitResult {
               dismiss()
               showMessage(getString(R.string.saveSuccess))
               // Stores sharedImage under fragmentTransferParamKey in the previous screen's
               // savedStateHandle, so that screen can tell which kind of material changed.
               navController.previousBackStackEntry
                  ?.savedStateHandle
                  ?.set(
                     fragmentTransferParamKey,
                     UserMaterialChangeType.sharedImage
                  )
               navController.navigateUp()
            }
         result.exceptionOrNull()?.also {
            dismiss()
            showMessage(it.getMsg())
         }
      }
   }
   
   /**
    * These three values describe the latest compressed image; each successful pick or photo
    * replaces them, and a failed compression leaves them as they were.
    */
   private var resolution = ""
   private var size: Long = 0
   var desImageUrl: Uri? = null
   /**
    * The picker returns null when the user cancels, and nothing changes in that case.
    */
   val selectImage =
      registerForActivityResult(SelectImageContract()) {
         Logger.d("选择的:$it")
         if (it != null) selectImageResult(it)
      }

   private fun selectImageResult(imageUri: Uri) {
      progress(getString(R.string.compressImaging)) { }
      lifecycleScope.launch(Dispatchers.IO) {
         // The compressed copy is written to a path from getScaleImageFilePath and wrapped in a
         // Uri, so the original image is never modified.
         val path = FileTools.getScaleImageFilePath(requireContext())
         val scaleCompressImage = ImageTools.scaleCompressImage(
            requireContext(),
            originImage = imageUri,
            desImage = FileTools.createFileUri(requireContext(),File(path))
         )
         dismiss()
         if (scaleCompressImage != null) {
            desImageUrl = scaleCompressImage
            // Size and resolution are measured on the compressed Uri, not on the original, because
            // the compressed file is what gets uploaded.
            size = scaleCompressImage.length(requireContext())
            resolution = scaleCompressImage.imageResolution(requireContext())
            withContext(Dispatchers.Main) {
               binding.imageViewImage.setImageURI(desImageUrl)
            }
         } else {
            withContext(Dispatchers.Main) { showMessage(getString(R.string.compressFail)) }
         }
      }
   }
   
   /**
    * Set by takePicture before the camera launches; takePictureResult reads it with a non-null
    * assertion.
    */
   var takePictureUri: Uri? = null
   val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) {
      takePictureResult(it)
   }
   
   private fun takePictureResult(it: Boolean) {
      // TakePicture reports true only when the camera saved a photo to the given Uri; otherwise
      // nothing happens.
      if (it) {
         progress(getString(R.string.compressImaging)) { }
         lifecycleScope.launch(Dispatchers.IO) {
            // fixTakePicture is applied to the capture file before compression, and compression
            // then reads takePictureUri.
            KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
            val path = FileTools.getScaleImageFilePath(requireContext())
            val scaleImageUrl = ImageTools.scaleCompressImage(
               requireContext(),
               originImage = takePictureUri!!,
               desImage = FileTools.createFileUri(requireContext(),File(path))
            )
            dismiss()
            if (scaleImageUrl != null) {
               desImageUrl = scaleImageUrl
               size = scaleImageUrl.length(requireContext())
               resolution = scaleImageUrl.imageResolution(requireContext())
               withContext(Dispatchers.Main) { binding.imageViewImage.setImageURI(desImageUrl) }
            } else {
               withContext(Dispatchers.Main) { showMessage(getString(R.string.compressFail)) }
            }
         }
      }
   }
   
   private fun takePicture() {
      // The callback gives either a Uri to capture into, or an exception that is shown as a
      // permission dialog or a short message.
      KTTools.takePicture(this) { uri, ex ->
         if (uri != null) {
            takePictureUri = uri
            takePicture.launch(takePictureUri)
         } else {
            if (ex is CameraPermissionError) {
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
}
