/*
 * Collects helpers for a photo workflow. Two permission checks run PermissionX requests with
 * reason and settings dialogs and end in either the granted or the fail callback. takePicture asks
 * for camera permission and returns a URI for a fixed capture file. fixTakePicture later rewrites
 * that file upright from its EXIF orientation. byteToMB and md5 are standalone formatters.
 */
package top.taltarix.engrave.tool

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import top.taltarix.engrave.R
import top.taltarix.hxlib.showPermissionReason
import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat

object KTTools {

    /**
     * 检查图片读写权限
     * @param fragment 父Fragment
     * @param fail 失败回调
     * @param granted 成功回调
     */
    fun checkChooseImagePermission(fragment: Fragment, fail: () -> Unit, granted: () -> Unit) {
        // Dialog texts come from fragment.getString, so the fragment must still be attached.
        // granted runs only when every listed permission is granted, and any denial leads to fail.
        PermissionX.init(fragment)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, fragment.getString(R.string.home_permission_reason), fragment.getString(R.string.settings_ok), fragment.getString(R.string.settings_cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, fragment.getString(R.string.home_permission_reason), fragment.getString(R.string.settings_ok), fragment.getString(R.string.settings_cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    granted.invoke()
                } else {
                    fail.invoke()
                }
            }
    }

    /**
     * 检查拍照权限
     * @param fragment 父Fragment
     * @param fail 失败回调
     * @param granted 成功回调
     */
    fun checkChooseTakePicturePermission(fragment: Fragment, fail: () -> Unit, granted: () -> Unit) {
        // Same flow as the image check with CAMERA added, so fail also fires when storage is
        // granted but the camera is refused.
        PermissionX.init(fragment)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, fragment.getString(R.string.home_permission_reason), fragment.getString(R.string.settings_ok), fragment.getString(R.string.settings_cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, fragment.getString(R.string.home_permission_reason), fragment.getString(R.string.settings_ok), fragment.getString(R.string.settings_cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    granted.invoke()
                } else {
                    fail.invoke()
                }
            }
    }

    fun getTakePictureUrl(context: Context): String {
        // The fixed name in the external cache directory means each capture replaces the last one.
        // It also keeps the path the same for takePicture and a later fixTakePicture call.
        return File(context.externalCacheDir, "capture.jpg").absolutePath
    }

    /**
     * 启动拍照程序
     * @param fragment Fragment
     * @param callback 获取图片地址回调
     */
    fun takePicture(fragment: Fragment, callback: (Uri?, Exception?) -> Unit) {

        // 拍照权限检测
        fragment.showPermissionReason(fragment.getString(R.string.tips), fragment.getString(R.string.takePicturePermissionReason), listOf(Manifest.permission.CAMERA)) { allGranted, grantedList, deniedList ->
            if (allGranted) {
                // 先获取保存临时图片的URI
                val capturePhoto = File(getTakePictureUrl(fragment.requireContext()))

                // 如果文件存在，先删除
                if (capturePhoto.exists()) {
                    // Deleting and recreating the file gives the camera an empty target instead of
                    // the previous capture.
                    capturePhoto.delete()
                }

                // 创建文件
                capturePhoto.createNewFile()

                // 得到URI
                val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 开启Uri的虚拟访问
                    FileProvider.getUriForFile(fragment.requireActivity(), fragment.requireActivity().packageName + ".fileprovider", capturePhoto)
                } else {
                    // Below Android N a file URI is handed out. From N on, the FileProvider branch
                    // is used, and its authority, the package name plus .fileprovider, must match
                    // a provider declared for the app or getUriForFile throws.
                    Uri.fromFile(capturePhoto)
                }

                if (imageUri == null) {
                    callback.invoke(null, CameraUriError())
                }

                callback.invoke(imageUri!!, null)
            }
            else {
                // A refused camera permission reports a null URI together with
                // CameraPermissionError.
                callback.invoke(null, CameraPermissionError())
            }
        }
    }

    /**
     * 字节转为MB
     * @param size Long 字节大小
     * @return String MB大小
     */
    fun byteToMB(size: Long): String {
        // Divides by 1024 twice, so 1572864 bytes becomes 1536 KB and then "1.5".
        val kiloByte: Float = size / 1024f
        val df = DecimalFormat("#.##")
        // UP rounding to at most two decimals bumps any remainder. 1048577 bytes is about 1.000001
        // MB and prints "1.01", while 0 prints "0".
        df.roundingMode = RoundingMode.UP

        val megaByte: Float = kiloByte / 1024f
        return df.format(megaByte)
    }

    /**
     * 计算字符串md5值
     * @return String
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5(content: String): String {
        // getInstance throws NoSuchAlgorithmException when MD5 is unavailable. toByteArray encodes
        // the text as UTF-8.
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        val digest:ByteArray = instance.digest(content.toByteArray())
        val sb: StringBuilder = StringBuilder()
        for (b in digest) {
            // 获取低八位有效值
            var i :Int = b.toInt() and 0xff
            // 将整数转化为16进制
            var hexString = Integer.toHexString(i)
            // Masking maps a signed byte to 0..255, so toHexString gives one or two digits. Byte
            // -1 becomes "ff", and byte 10 becomes "a", padded to "0a". The 16-byte digest yields
            // 32 hex characters.
            if (hexString.length < 2) {
                //如果是一位的话，补0
                hexString = "0" + hexString
            }
            sb.append(hexString.substring(hexString.length - 2))
        }
        return sb.toString()
    }

    /**
     * 修复拍摄照片角度不正的问题
     * @param path String 图片地址
     */
    fun fixTakePicture(path: String) {
        // A missing tag falls back to ORIENTATION_NORMAL. That value, like any other besides the
        // three rotations below, returns without touching the file.
        val exif = ExifInterface(path)
        val degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        Logger.d("旋转角度:" + degree)

        // 这里仅处理常见的三个角度
        val rotate: Float = when (degree) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            3 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return
        }

        // 开始旋转图片
        val bm = BitmapFactory.decodeFile(path)
        val matrix = Matrix()
        matrix.postRotate(rotate)    // 旋转rotate度
        // Decodes the whole image and builds a filtered, rotated copy, with width and height
        // swapped for 90 and 270. The copy then overwrites the original path as a quality-100
        // JPEG.
        val bitmap = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)

        // 回收原bm对象
        bm.recycle()

        // 保存修改后的bitmap
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        // 回收bitmap对象
        bitmap.recycle()
    }
}
