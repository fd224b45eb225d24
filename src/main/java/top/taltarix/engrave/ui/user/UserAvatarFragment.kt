/*
 * Lets the user crop an image into a square avatar and upload it as the new profile picture.
 * onViewCreated takes a Uri from testImage() and loads it into a crop view locked to a 1:1 oval,
 * and the Save menu item calls saveImage. saveImage writes the crop as a PNG to the cache dir and
 * uploads it as a form file. It then sends the returned url in a profile update. Only after both
 * requests succeed does it change the shared user and leave the screen.
 */
package top.taltarix.engrave.ui.user

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.canhub.cropper.CropImageView
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.NotLoginException
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.Upload
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.databinding.FragmentUserAvatarBinding
import top.taltarix.engrave.tool.FileTools
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.io.FileOutputStream

class UserAvatarFragment : SingleActivityFragment() {
    private val viewModel by viewModels<UserAvatarViewModel>()
    /**
     * Set once in onViewCreated from testImage(), and only when that result is a Uri; it is then
     * handed to the crop view.
     */
    private var imageUri: Uri? = null

    private var _binding: FragmentUserAvatarBinding? = null

    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserAvatarBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any result that is not a Uri, null included, ends the screen here, before the loading,
        // menu and crop view setup below.
        testImage().also { maybe ->
            if (maybe is Uri) imageUri = maybe else {
                showMessageLongtime(R.string.imageError)
                navController.navigateUp()
                return
            }
        }
        setHasLoading()
        // Without this call onCreateOptionsMenu is never invoked and the Save item does not
        // appear.
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
        // The fixed 1:1 ratio together with the oval shape gives a circular selection;
        // setImageUriAsync decodes the image off the main thread.
        binding.cropImageView.apply {
            setFixedAspectRatio(true)
            setAspectRatio(1, 1)
            cropShape = CropImageView.CropShape.OVAL
            setImageUriAsync(imageUri)
            isAutoZoomEnabled = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_user_avatar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuEditSave -> {
                saveImage()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun saveImage() {
        // Every exit path below calls dismiss(): crop failure, compress failure, upload success
        // and upload error.
        progress(getString(R.string.uploadImageing)) {
        }
        // Asks the cropper for a 192 x 192 bitmap; it returns null when no crop is available.
        val croppedImage = binding.cropImageView.getCroppedImage(192, 192)
        if (croppedImage == null) {
            showMessageLongtime(R.string.imageCropFail)
            dismiss()
            return
        }
        val pathTemp = FileTools.getChcheDir(requireContext()) + "avatar.png"
        // The temp file has a fixed name, so each save first removes the file left by the previous
        // one.
        File(pathTemp).takeIf { it.exists() }?.delete()
        // use closes the stream whatever compress returns, and the branch follows compress's
        // Boolean; PNG is lossless, so the quality value 100 has no effect.
        if (FileOutputStream(pathTemp).use { croppedImage.compress(Bitmap.CompressFormat.PNG, 100, it) }) {
            RxHttp.postForm(Url.URL_UPLOAD)
                .addFile("file", pathTemp)
                .upload(AndroidSchedulers.mainThread()) { setLoadingProgress(it.progress) }
                .asParser(object : ResponseParser<Upload>() {})
                .flatMap { upload: Upload ->
                    try {
                        Logger.d("头像上传成功:${upload.url} : ${upload.fullurl}")
                        // Throwing inside the try turns a missing user into Observable.error, so
                        // it reaches the same error handler as a failed request.
                        val user = appViewModel.user.value ?: throw NotLoginException(getString(R.string.loginTimeout))
                        // This runs on the request's IO thread, where LiveData takes postValue only.
                        upload.updateAvatar().doOnNext {
                            user.user.avatar = upload.url
                            appViewModel.user.postValue(user)
                        }
                    } catch (e: Exception) {
                        // Typed as String so that this branch matches the Observable<String>
                        // returned by updateAvatar.
                        Observable.error<String>(e)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    dismiss()
                    showMessageLongtime(R.string.avatarUploadSuccess)
                    navController.navigateUp()
                }, { throwable ->
                    dismiss()
                    // On failure the screen stays open, so the user can retry Save with the same
                    // crop.
                    showMessageLongtime(throwable.getLocaleMsg(requireContext()))
                })
        } else {
            dismiss()
            showMessageLongtime(R.string.imageCropFail)
        }
    }

    /**
     * Sends the receiver's url, the relative url and not fullurl, as the avatar value; the String
     * response is parsed by ResponseParser.
     */
    private fun Upload.updateAvatar() =
            RxHttp.postForm(Url.URL_UPDATE_PROFILE)
                .add("type", "avatar")
                .add("value", url)
                .asParser(object : ResponseParser<String>() {})

}
