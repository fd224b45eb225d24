/*
 * Provides the app's image and print-file helpers: paths under the app-specific external files
 * directory, RxHttp downloads, saving edited images as timestamped PNGs, bitmap transforms, and
 * writers that turn a bitmap or a parsed plt drawing into a binary command stream. Each command in
 * those streams is an LSCommand opcode followed by the big-endian payload ActionToBytes cuts from
 * a Long. Every coordinate passes through GetScanPos, which maps a position to a clamped 16-bit
 * page/line pair. The three writers share one sequence: return early if the target file exists,
 * emit setup commands, rewrite printParams.offsetX and offsetY in place for XFlip, YFlip and
 * xyExchange, emit positions, then end with 32 zero bytes. Two mutable flags, stopConvert and
 * cancelParseData, let a caller stop bitmapToPltItem after any pixel or saveBmpPrintData after any
 * row.
 */
package top.taltarix.engrave.tool

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.media.ThumbnailUtils
import android.net.Uri

import com.canhub.cropper.CropImage
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter

import kotlin.math.abs
import kotlin.math.pow

import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.ui.main.ModelJson
import top.taltarix.engrave.ui.picture.edit.print.PrintFragment
import top.taltarix.hxlib.tool.HXLog

object ImageTools {
    /**
     * bitmapToPltItem resets this to false when it starts and reads it before every pixel. Setting
     * it to true while a conversion runs makes that call return null.
     */
    var stopConvert = false

    /**
     * Selects the file-name suffix in getImageFullName and the folder in getDownloadPath.
     * DOWNLOAD_IMAGE is the only value that maps to downloadImageFolder; every other value,
     * PLT_IMAGE included, maps to downloadPltFolder.
     */
    enum class Type {
        FILTER, TEXT, ERASER, PRINT, CROP, SINGLE_TEXT, DOWNLOAD_IMAGE, DOWNLOAD_PLT, PLT_IMAGE, PALETTE
    }

    /**
     * Folder names joined onto getCacheDir; imageFolder holds edited images, the other two hold
     * downloaded files.
     */
    val imageFolder = "images"
    val downloadImageFolder = "downloadimages"
    val downloadPltFolder = "downloadplt"

    /**
     * Only joins the cache directory and folder name; it does not create the folder.
     */
    fun getDownloadFullFolder(context: Context,folder:String): String {
        return getCacheDir(context) + File.separator + folder
    }

    /**
     * Builds the local file path for a remote path. It takes the text after the last "/", or the
     * whole string if there is none, and places it in the folder that saveType selects. For
     * PLT_IMAGE the part from the last dot onward becomes ".png". Example: "x/y/logo.plt" with
     * PLT_IMAGE gives <cache>/downloadplt/logo.png; with DOWNLOAD_PLT it gives
     * <cache>/downloadplt/logo.plt.
     */
    fun getDownloadPath(context: Context, onlinePath: String, saveType: Type): String? {
        // A path with no dot anywhere gives null. downloadMaterial and download apply !! to this
        // result, so such a path fails there with a NullPointerException.
        if (onlinePath.indexOf(".") == -1) return null
        val folder = if (saveType == Type.DOWNLOAD_IMAGE) downloadImageFolder else downloadPltFolder
        val savePath = getCacheDir(context) + File.separator + folder
        // No slash: the whole onlinePath is the file name.
        if (onlinePath.indexOf("/") == -1) {
            val fullFileName: String
            val endIndex = onlinePath.lastIndexOf(".")
            fullFileName = if (saveType == Type.PLT_IMAGE) {
                val fileName = onlinePath.substring(0, endIndex) + ".png"
                savePath + File.separator + fileName
            } else {
                savePath + File.separator + onlinePath
            }
            return fullFileName
        } else {
            // With slashes, only the last segment is kept, so two remote paths that end in the
            // same name map to the same local file.
            val names = onlinePath.split("/")
            var name = names[names.size - 1]
            if (saveType == Type.PLT_IMAGE) {
                val endIndex = name.lastIndexOf(".")
                name = name.substring(0, endIndex) + ".png"

            }
            return savePath + File.separator + name
        }
    }

    /**
     * Returns RxHttp's download Observable for onlinePath without subscribing to it. The file is
     * written to the path getDownloadPath gives for saveType, and progress is delivered on the
     * Android main thread.
     */
    fun downloadMaterial(
        context: Context,
        onlinePath: String,
        saveType: Type,
        progress: Consumer<Progress>
    ): Observable<String> {
        val fullFileName = getDownloadPath(context, onlinePath, saveType)
        val download =
            RxHttp.get(onlinePath).setDomainToBaseDownloadUrlIfAbsent().asDownload(
                fullFileName!!, AndroidSchedulers.mainThread(), progress
            )
        return download

    }

    /**
     * Builds the download URL from Url.officalDownload plus the id and type query parameters. The
     * local name is whatever getDownloadPath takes after the last slash of that full URL, so the
     * query text is part of the name.
     */
    fun download(
        context: Context,
        id: Int,
        type: Int,
        saveType: Type,
        progress: Consumer<Progress>
    ): Observable<String> {
        val onlinePath = Url.officalDownload+"?id=$id&type=$type"
        val fullFileName = getDownloadPath(context, onlinePath, saveType)
        val download =
            RxHttp.get(onlinePath).setDomainToBaseDownloadUrlIfAbsent().asDownload(
                fullFileName!!, AndroidSchedulers.mainThread(), progress
            )
        return download

    }

    /**
     * Looks at the same path downloadMaterial writes to, so a non-null result means a file for
     * this onlinePath and saveType is already on disk.
     */
    fun checkDownloadMaterialExist(context: Context, onlinePath: String, saveType: Type): String? {
        val fullFileName = getDownloadPath(context, onlinePath, saveType)
        val file = File(fullFileName)
        if (file.exists()) {
            return fullFileName
        } else {
            return null
        }
    }

    /**
     * Checks for the PLT_IMAGE form of the path, the downloadplt file whose extension has been
     * replaced by .png.
     */
    fun checkPltImageExist(context: Context, onlinePath: String): String? {
        val localPath = getDownloadPath(context, onlinePath, Type.PLT_IMAGE)
        val file = File(localPath)
        if (file.exists())
            return localPath
        else
            return null
    }


    /**
     * Saves the PhotoEditor content to a new timestamped file in the images folder. The listener
     * gets the saved path, or null with a Throwable whose message is "error"; the library's
     * exception itself is not passed on.
     */
    fun saveImage(
        context: Context,
        photoEditor: PhotoEditor,
        saveType: Type,
        listener: (url: String?, e: Throwable?) -> Unit
    ) {
        photoEditor.saveAsFile(getImageFullPath(context, saveType),
            SaveSettings.Builder().build(),
            object : PhotoEditor.OnSaveListener {
                override fun onFailure(exception: Exception) {
                    listener(null, Throwable("error"))
                }

                override fun onSuccess(imagePath: String) {
                    listener(imagePath, null)
                }

            }
        )
    }

    /**
     * Suffixes keyed by the Type name string. Only these seven types have an entry; the download
     * and PLT_IMAGE types have none.
     */
    val prefix: HashMap<String, String> = hashMapOf(
        Type.FILTER.toString() to "_filter.png",
        Type.ERASER.toString() to "_eraser.png",
        Type.PRINT.toString() to "_print.png",
        Type.TEXT.toString() to "_text.png",
        Type.CROP.toString() to "_crop.png",
        Type.SINGLE_TEXT.toString() to "_singletext.png",
        Type.PALETTE.toString() to "_palette.png"
    )


    /**
     * Name is the current millisecond time followed by the type's suffix, e.g.
     * "<millis>_crop.png". Two saves of the same type within one millisecond get the same name,
     * and the later one overwrites the earlier. Types without a suffix fall to the else branch and
     * get an empty name.
     */
    fun getImageFullName(saveType: Type): String {
        return when (saveType) {
            Type.FILTER -> System.currentTimeMillis()
                .toString() + prefix[Type.FILTER.toString()]
            Type.ERASER -> System.currentTimeMillis()
                .toString() + prefix[Type.ERASER.toString()]
            Type.PRINT -> System.currentTimeMillis()
                .toString() + prefix[Type.PRINT.toString()]
            Type.TEXT -> System.currentTimeMillis()
                .toString() + prefix[Type.TEXT.toString()]
            Type.CROP -> System.currentTimeMillis()
                .toString() + prefix[Type.CROP.toString()]
            Type.SINGLE_TEXT -> System.currentTimeMillis()
                .toString() + prefix[Type.SINGLE_TEXT.toString()]
            Type.PALETTE -> System.currentTimeMillis()
                .toString() + prefix[Type.PALETTE.toString()]
            else -> {
                ""
            }
        }
    }

    /**
     * Combines getImageDir with a fresh name from getImageFullName, so each call normally yields a
     * new file path.
     */
    fun getImageFullPath(context: Context, saveType: Type): String {
        val file = File(
            getImageDir(context),
            getImageFullName(
                saveType
            )
        )
        // Makes sure the folder exists before a caller opens a stream on the returned path.
        file.parentFile.mkdirs()
        return file.absolutePath
    }

    /**
     * App-specific external files directory. getExternalFilesDir can return null when shared
     * storage is not available, and the !! then throws NullPointerException.
     */
    fun getCacheDir(context: Context): String {
        return context.getExternalFilesDir(null)!!.absolutePath
    }


    /**
     * Creates the images folder on first use, so callers can write into it right away.
     */
    fun getImageDir(context: Context): String {
        val cacheDir = getCacheDir(context)
        val saveDir = File(cacheDir + File.separator + imageFolder)

        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }

        return saveDir.absolutePath
    }


    /**
     * Expects options filled by a bounds-only decode. Worked example: 4000x3000 with request
     * 1000x1000 gives halves 2000 and 1500; at 1 both exceed 1000 so the value becomes 2, and at 2
     * the width half is exactly 1000 and no longer greater, so 2 is returned.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image already within both limits keeps inSampleSize 1.
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight
                && halfWidth / inSampleSize > reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Always the same name, filter.jpg, in the images folder, so each write replaces the last.
     * deleteCacheImage removes it along with the other images.
     */
    fun getFilterImageFullPath(context: Context): String {
        return getImageDir(context) + File.separator + "filter.jpg"
    }


    /**
     * Runs the synchronous overload on the io scheduler and calls listener on the main thread with
     * either the path or the error. The subscription is not kept, so the save cannot be cancelled
     * once started. A null path becomes an error whose message is empty.
     */
    fun saveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        quality: Int,
        saveType: Type,
        recycle: Boolean,
        listener: (url: String?, e: Throwable?) -> Unit
    ) {

        Observable.create<String> { emitter ->
            try {
                val path: String? = saveBitmapToFile(
                    context, bitmap, quality, saveType, recycle
                )
                if (path != null) {
                    emitter.onNext(path)
                } else {
                    emitter.onError(Throwable(""))
                }

            } catch (e: Exception) {
                emitter.onError(e)
            }

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            listener(it, null)
        }, {
            listener(null, it)
        })

    }

    /**
     * Same work as the listener version, but the caller subscribes. Only subscribeOn(io) is
     * applied, so downstream operators run on the io thread unless the caller adds observeOn. It
     * emits the path and then completes.
     */
    fun rxsaveBitmapToFile(
        context: Context,
        bitmap: Bitmap,
        quality: Int,
        saveType: Type,
        recycle: Boolean
    ): Observable<String> {
        return Observable.create<String> { emitter ->
            try {
                val path: String? = saveBitmapToFile(
                    context, bitmap, quality, saveType, recycle
                )
                if (path != null) {
                    emitter.onNext(path)
                    emitter.onComplete()
                } else {
                    emitter.onError(Throwable(""))
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }

        }.subscribeOn(Schedulers.io())
    }

    /**
     * Always encodes PNG, which Android's Bitmap.compress treats as lossless and for which quality
     * is ignored. The input is recycled only after a successful compress, so on a null result the
     * caller still owns a usable bitmap. The file is created when the stream opens, so a failed
     * compress can leave a file behind at fullPath.
     */
    @Throws(FileNotFoundException::class)
    fun saveBitmapToFile(
        context: Context, bitmap: Bitmap, quality: Int, saveType: Type, recycle: Boolean
    ): String? {
        val fullPath = getImageFullPath(context, saveType)
        HXLog.d("地址", fullPath)
        // use closes the stream on every path out of the block, including the early return.
        FileOutputStream(fullPath).use { fos ->
            if (bitmap.compress(Bitmap.CompressFormat.PNG, quality, fos)) {
                if (recycle) bitmap.recycle()
                return fullPath
            }
        }
        return null
    }

    /**
     * Draws an opaque circle centred in the image with radius width / 2, then draws the bitmap
     * through SRC_IN so only pixels inside the circle keep their colour. Everything outside the
     * circle stays transparent. Example: a 100x200 bitmap gives a circle of radius 50 centred at
     * (50, 100), leaving the top and bottom 50 rows empty. The input bitmap is recycled, so
     * callers must not use it afterwards.
     */
    fun CropImage.toOvalBitmapWhiteBackground(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)

        val rectF = RectF(0.0F, 0.0F, width.toFloat(), height.toFloat())
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), (width / 2).toFloat(), paint)

        // SRC_IN keeps the bitmap's colour only where the circle already put alpha, which is what
        // crops it to the circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
        bitmap.recycle()

        return output
    }

    /**
     * Deletes the files directly inside the images and downloadplt folders; downloadimages is left
     * alone. The folders themselves stay. Any exception, such as listFiles returning null for a
     * missing folder, is swallowed. An exception in the first loop also skips the plt folder.
     */
    fun deleteCacheImage(context: Context) {
        val imageFolder = getImageDir(context)
        val imageDir = File(imageFolder)
        try {
            for (f in imageDir.listFiles()) {
                f.delete()
            }

            val pltFolder = File(getCacheDir(context) + File.separator + downloadPltFolder)
            for (f in pltFolder.listFiles()) {
                f.delete()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * The result is sized to the rotated bounds, e.g. 90 degrees on 300x200 gives 200x300, and is
     * smoothed because filter is true. createBitmap can hand back the source itself, for instance
     * at angle 0, so the source is recycled only when a different bitmap was returned.
     */
    fun rotateBitmap(angle: Float, bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val matrix = Matrix()
        matrix.postRotate(angle)
        val bitmapRotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
        if (bitmapRotated != bitmap) {
            bitmap.recycle()
        }
        return bitmapRotated
    }

    /**
     * cmd is the opcode byte that ActionToBytes writes first. The payload width depends on the
     * command there.
     */
    enum class LSCommand(val cmd: Byte) {
        /**
         * LSGUIDE_ON and LSGUIDE_OFF have no branch of their own in ActionToBytes and take its
         * else case, which writes only the opcode byte.
         */
        LSEM_ON(0x11), LSEM_OFF(0x12), LSGUIDE_ON(0x15), LSGUIDE_OFF(0x16), LSMO_ON(0x17), LSMO_OFF(
            0x18
        ),
        LSPOWER(0x21), LSDCYCLE(0x22), LSFREQ(0x23), LSPixmap(0x24), LSDELAY(0x26), ScanPos(
            0x27
        ),
        MarkSpeed(0x28), JumpSpeed(0x29), LSDelayON(0x2a), LSDelayOFF(
            0x2b
        ),
        LSDelayJump(0x2c), LSPointDelay(0x51), LSPointWidth(
            0x52
        ),
        MotorDir(0x34), AccSpeed(0x35), MinSpeed(0x36), MaxSpeed(0x37), MotorDis(0x38), MotorRun(
            0x39
        );
    }

    /**
     * Splits the low 32 bits of value into big-endian bytes b3..b0 and writes the opcode followed
     * by 0, 1, 2 or 4 of them. LSPOWER, LSDCYCLE, MotorDir and MotorRun take b0; LSFREQ and
     * LSPointWidth take b1, b0; the speeds, delays, ScanPos and the motor distance and speed
     * commands take all four. Higher bits are dropped without error. Example: LSFREQ with 20000
     * (0x4E20) gives 0x23, 0x4E, 0x20, and LSPOWER with 300 keeps only 300 and 0xFF = 44.
     */
    private fun ActionToBytes(actCmd: LSCommand, value: Long = 0): ByteArray {
        // The mask 0xff000000 is a Long literal in Kotlin, so the and, the shift and then toByte
        // work on the Long. A negative value contributes its two's-complement bytes; -1 gives four
        // 0xFF bytes.
        val b3 = (value and 0xff000000 shr 24).toByte()
        val b2 = (value and 0x00ff0000 shr 16).toByte()
        val b1 = (value and 0x0000ff00 shr 8).toByte()
        val b0 = (value and 0x000000FF).toByte()
        when (actCmd) {
            LSCommand.LSEM_ON -> return byteArrayOf(actCmd.cmd)
            LSCommand.LSEM_OFF -> return byteArrayOf(actCmd.cmd)
            LSCommand.LSPixmap -> return byteArrayOf(actCmd.cmd)
            LSCommand.LSDELAY -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.LSMO_ON -> return byteArrayOf(actCmd.cmd)
            LSCommand.LSMO_OFF -> return byteArrayOf(actCmd.cmd)
            LSCommand.LSPOWER -> return byteArrayOf(actCmd.cmd, b0)
            LSCommand.LSDCYCLE -> return byteArrayOf(actCmd.cmd, b0)
            LSCommand.LSFREQ -> return byteArrayOf(actCmd.cmd, b1, b0)
            LSCommand.ScanPos -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.MarkSpeed -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.JumpSpeed -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.LSDelayON -> return byteArrayOf(actCmd.cmd, b3, b2, b1, b0)
            LSCommand.LSDelayOFF -> return byteArrayOf(actCmd.cmd, b3, b2, b1, b0)
            LSCommand.LSDelayJump -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.LSPointDelay -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.LSPointWidth -> return byteArrayOf(actCmd.cmd, b1, b0)
            LSCommand.MotorDir -> return byteArrayOf(actCmd.cmd, b0)
            LSCommand.AccSpeed -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.MinSpeed -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.MaxSpeed -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.MotorDis -> return byteArrayOf(
                actCmd.cmd,
                b3,
                b2,
                b1,
                b0
            )

            LSCommand.MotorRun -> return byteArrayOf(actCmd.cmd, b0)
            else -> return byteArrayOf(actCmd.cmd)
        }
    }

    /**
     * Writes a short preview stream: jump speed, power, then ScanPos points that outline the print
     * area, and the zero trailer. If a file already exists at parseTxtPath it is reused as it is,
     * whatever parameters it was written with, and printParams is left unchanged. Otherwise
     * printParams.offsetX and offsetY are rewritten in the caller's object, so a second pass with
     * the same object and XFlip = 1 would negate offsetX back.
     */
    @Throws(IOException::class)
    fun savePreviewData(
        parseTxtPath: String, printParams: PrintFragment.PrintParams, json: ModelJson
    ): Boolean {
        val previewFile = File(parseTxtPath)
        if (previewFile.exists()) {
            Logger.d("跳过解析预览")
            return true
        }

        val fos = FileOutputStream(parseTxtPath)
        // Jump speed scaled by 2^32 over area * 100000. Example: jumpSpeed 1000, area 100 gives
        // 4294967296000 / 10000000 = 429496 after integer division. json.area must not be zero,
        // since Long division by zero throws ArithmeticException.
        var cmdContent = ActionToBytes(
            LSCommand.JumpSpeed,
            ((json.jumpSpeed.toLong()) shl 32) / (json.area * 100000)
        )
        fos.write(cmdContent)
        // power times 2.558, truncated; power 100 gives 255 and power 50 gives 127. LSPOWER sends
        // one byte, so only the low 8 bits of the result reach the file.
        cmdContent = ActionToBytes(
            LSCommand.LSPOWER,
            (printParams.power * 2.558).toLong()
        )
        fos.write(cmdContent)

        // Offsets are mirrored and swapped here before GetScanPos, which then also mirrors and
        // swaps its computed page and line under the same json flags.
        if (json.XFlip == 1) {
            printParams.offsetX = -printParams.offsetX
        }
        if (json.YFlip == 1) {
            printParams.offsetY = -printParams.offsetY
        }
        if (json.xyExchange == 1) {
            val tmp = printParams.offsetY
            printParams.offsetY = printParams.offsetX
            printParams.offsetX = tmp
        }
        // halfWidth is negative: with width 40 it is -20, so halfWidth + offsetX is the lower x
        // edge and -halfWidth + offsetX the upper one. halfHeight stays positive.
        val halfHeight = (printParams.height) / 2.0f
        val halfWidth = (-printParams.width) / 2.0f
        // Size of one GetScanPos unit. Example: area 100 gives 100 / 65536 ≈ 0.0015259, so x = 20
        // becomes about 13107 units.
        val std_ds = json.area.toFloat() / 65536
        // With rotateMark 1 the preview is only a horizontal line across the width at offsetY.
        if (json.rotateMark == 1) {
            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds, halfWidth + printParams.offsetX, printParams.offsetY + 0.0f, json
                )
            )
            fos.write(cmdContent)
            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds, -halfWidth + printParams.offsetX, printParams.offsetY + 0.0f, json
                )
            )
            fos.write(cmdContent)
        } else {
            // Otherwise a closed rectangle: upper-left, upper-right, lower-right, lower-left, then
            // the first corner again to close it.
            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds, halfWidth + printParams.offsetX, printParams.offsetY + halfHeight, json
                )
            )
            fos.write(cmdContent)

            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds,
                    -halfWidth + printParams.offsetX,
                    printParams.offsetY + halfHeight,
                    json
                )
            )
            fos.write(cmdContent)

            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds,
                    -halfWidth + printParams.offsetX,
                    printParams.offsetY - halfHeight,
                    json
                )
            )
            fos.write(cmdContent)

            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds,
                    halfWidth + printParams.offsetX,
                    printParams.offsetY - halfHeight,
                    json
                )
            )
            fos.write(cmdContent)

            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds, halfWidth + printParams.offsetX, +printParams.offsetY + halfHeight, json
                )
            )
            fos.write(cmdContent)
        }
        // Each of the three writers ends its stream with these same 32 zero bytes.
        for (i in 0 until 32) {
            fos.write(0)
        }
        fos.flush()
        fos.close()

        return true
    }


    /**
     * Writes the raster print stream for a bitmap. It emits setup commands, then one scan line per
     * row of the bitmap scaled to the print size. Each line is a jump to its left edge, laser on,
     * a move to its right edge, LSPixmap, one power byte per pixel, and laser off. An existing
     * file is reused without rewriting. A cancel deletes the partial file and returns false, and
     * an exception deletes it and is rethrown. printParams offsets are rewritten in place as in
     * savePreviewData.
     */
    @Throws(IOException::class)
    fun saveBmpPrintData(
        bitmap: Bitmap,
        path: String,
        printParams: PrintFragment.PrintParams,
        json: ModelJson,
        progressCallback: (Int) -> Unit
    ): Boolean {
        val previewFile = File(path)
        if (previewFile.exists()) {
            Logger.d("已经存在bmp解析数据:$path")
            return true
        }

        val fos = FileOutputStream(path)
        var cmdContent: ByteArray
        try {
        cmdContent = ActionToBytes(LSCommand.LSMO_OFF)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDELAY, 10)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSMO_ON)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDELAY, 10000)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDelayON, abs(json.LSDelayON).toLong())
        fos.write(cmdContent)
        // Unlike savePltPrintData, the delay-off value written here is always 0, not
        // json.LSDelayOFF.
        cmdContent = ActionToBytes(LSCommand.LSDelayOFF, 0)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDelayJump, json.LSDelayJump.toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDCYCLE, json.LSDCycle.toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSFREQ, json.LSFreq.toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(
            LSCommand.LSPOWER,
            (printParams.power * 2.558).toLong()
        )
        fos.write(cmdContent)

        cmdContent = ActionToBytes(
            LSCommand.JumpSpeed,
            (json.jumpSpeed.toLong() shl 32) / (json.area * 100000)
        )
        fos.write(cmdContent)

        // Mark speed uses the same 2^32 / (area * 100000) scaling as jump speed.
        cmdContent = ActionToBytes(
            LSCommand.MarkSpeed,
            (printParams.speed.toLong() shl 32) / (json.area * 100000)
        )
        fos.write(cmdContent)
        // Target pixel size is size / 25.4 * distinguish, truncated; width 50 with distinguish 254
        // gives 500 pixels. A result of 0 in either dimension makes createScaledBitmap throw,
        // which the catch turns into a deleted file and a rethrow.
        val scaleBitmap = Bitmap.createScaledBitmap(
            bitmap, (printParams.width / 25.4 * printParams.distinguish).toInt(), (printParams.height / 25.4 * printParams.distinguish).toInt(), true
        )

        val halfHeight = (printParams.height) / 2.0f
        val halfWidth = (-printParams.width) / 2.0f
        val imgWidth = scaleBitmap.width
        val imgHeight = scaleBitmap.height
        // Per-pixel delay is width * 1e8 / speed / imgWidth, then scaled by SCRatioX. Example:
        // width 50, speed 1000, imgWidth 500 gives 10000 before the ratio.
        val area = printParams.width * 1e8f / printParams.speed / imgWidth
        var delay = area*json.SCRatioX
        cmdContent = ActionToBytes(
            LSCommand.LSPointDelay,
            delay.toLong()
        )
        fos.write(cmdContent)

        // LSPointWidth carries only two bytes, so widths above 65535 pixels would wrap.
        cmdContent = ActionToBytes(
            LSCommand.LSPointWidth,
            imgWidth.toLong()
        )
        fos.write(cmdContent)

        // Motor direction and speed limits are sent only for rotateMark 1, the same condition that
        // enables the per-row motor moves below.
        if (json.rotateMark == 1) {
            cmdContent = ActionToBytes(LSCommand.MotorDir, printParams.motorDir.toLong())
            fos.write(cmdContent)

            cmdContent = ActionToBytes(LSCommand.MinSpeed, printParams.minSpeed.toLong())
            fos.write(cmdContent)

            cmdContent = ActionToBytes(LSCommand.MaxSpeed, printParams.maxSpeed.toLong())
            fos.write(cmdContent)
        }

        if (json.XFlip == 1) {
            printParams.offsetX = -printParams.offsetX
        }
        if (json.YFlip == 1) {
            printParams.offsetY = -printParams.offsetY
        }
        if (json.xyExchange == 1) {
            val tmp = printParams.offsetY
            printParams.offsetY = printParams.offsetX
            printParams.offsetX = tmp
        }
        //每次转动的距离
        val stepDistance = json.productDiameter * 3.1415927f / (json.motorSubdivision * 200)
        val std_ds = json.area.toFloat() / 65536
        // lineY starts at the upper edge and is reset after each row to halfHeight minus the
        // height covered so far.
        var lineY = halfHeight
        //已转动的距离，每次转动stepDistance的整数倍
        var rolledDistance = 0.0f
        for (h2 in 0 until imgHeight) {
            // needRollDistance is how far this row lies below the upper edge. The motor advances
            // by the whole steps still missing, and lineY becomes the leftover fraction, between
            // -stepDistance and 0, that the scan position must cover. Example: height 20, 200
            // rows, step 0.0491: row 1 needs 0.1, takes 2 steps (0.0982), and is scanned at
            // offsetY - 0.0018.
            if (json.rotateMark == 1) {
                val needRollDistance = printParams.height / 2 - lineY
                val motorDis = ((needRollDistance - rolledDistance) / stepDistance).toInt()
                // The motor only moves forward; a row needing less than one more step is drawn
                // from the leftover alone.
                if(motorDis>0){
                    rolledDistance += motorDis * stepDistance
                    cmdContent = ActionToBytes(LSCommand.MotorDis, motorDis.toLong())
                    fos.write(cmdContent)
                    cmdContent = ActionToBytes(LSCommand.MotorRun, 1)
                    fos.write(cmdContent)
                }
                lineY = rolledDistance - needRollDistance

            }
            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds, halfWidth + printParams.offsetX, printParams.offsetY + lineY, json
                )
            )
            fos.write(cmdContent)
            cmdContent = ActionToBytes(LSCommand.LSEM_ON)
            fos.write(cmdContent)
            cmdContent = ActionToBytes(
                LSCommand.ScanPos, GetScanPos(
                    std_ds,
                    -halfWidth + printParams.offsetX,
                    printParams.offsetY + lineY,
                    json
                )
            )
            fos.write(cmdContent)
            cmdContent = ActionToBytes(LSCommand.LSPixmap)
            fos.write(cmdContent)
            // Grey is the weighted sum (30 R + 59 G + 11 B) / 100, with alpha ignored; pure red
            // gives 76, or 179 when isReverse is set. FileOutputStream.write(Int) keeps only the
            // low 8 bits of convertPixmap's result.
            repeat(imgWidth) { w2 ->
                val pixel = scaleBitmap.getPixel(w2, h2)
                var gray = (((pixel and 0xff0000) shr 16) * 30 + ((pixel and 0xff00) shr 8) * 59 + (pixel and 0xff) * 11) / 100
                if (printParams.isReverse) gray = 255 - gray
                fos.write(convertPixmap(gray, printParams.power, json.minPower))
            }
            // Checked once per row, after its pixel bytes and before its LSEM_OFF. ImageTools
            // never sets cancelParseData back to false, so once it is true every later call stops
            // after its first row until a caller clears it.
            if (cancelParseData) {
                Logger.d("取消写入解析数据")
                fos.close()
                previewFile.delete()
                return false
            }
            // Reports the percentage of rows started, every tenth row from row 0. With 200 rows
            // the reports are 0, 5, …, 95; 100 is never reported here.
            if (h2 % 10 == 0) {
                progressCallback(((h2) / imgHeight.toFloat() * 100).toInt())
            }
            cmdContent = ActionToBytes(LSCommand.LSEM_OFF)
            fos.write(cmdContent)
            lineY = halfHeight - (h2 + 1) * printParams.height / imgHeight
        }
        cmdContent = ActionToBytes(LSCommand.LSEM_OFF)
        fos.write(cmdContent)

        // After the last row the position returns to the centre, (0, 0) before GetScanPos's
        // offset.
        cmdContent = ActionToBytes(
            LSCommand.ScanPos, GetScanPos(
                std_ds, 0.0f, 0.0f, json
            )
        )
        fos.write(cmdContent)
        for (i in 0 until 32) {
            fos.write(0)
        }
        Logger.d("解析数据完成:$path")
        fos.flush()
        fos.close()
        } catch (e: Exception) {
            fos.close()
            previewFile.delete()
            throw e
        }

        return true
    }


    @Throws(IOException::class)
    fun savePltPrintData(
        plt: PltParam?,
        path: String,
        printParams: PrintFragment.PrintParams,
        json: ModelJson,
        isProfile: Boolean,
        progressCallback: (Int) -> Unit
    ): Boolean {
        val pltPrintFile = File(path)
        if (pltPrintFile.exists()) {
            Logger.d("跳过解析plt打印")
            return true
        }
        val fos = FileOutputStream(path)
        var cmdContent: ByteArray
        try {

        cmdContent = ActionToBytes(LSCommand.LSMO_OFF)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDELAY, 10)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSMO_ON)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDELAY, 10000)
        fos.write(cmdContent)

        cmdContent = ActionToBytes(LSCommand.LSDelayON, abs(json.LSDelayON).toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDelayOFF, json.LSDelayOFF.toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDelayJump, json.LSDelayJump.toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSDCYCLE, json.LSDCycle.toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(LSCommand.LSFREQ, json.LSFreq.toLong())
        fos.write(cmdContent)
        cmdContent = ActionToBytes(
            LSCommand.LSPOWER,
            (printParams.power * 2.558).toLong()
        )
        fos.write(cmdContent)

        cmdContent = ActionToBytes(
            LSCommand.JumpSpeed,
            (json.jumpSpeed.toLong() shl 32) / (json.area * 100000)
        )
        fos.write(cmdContent)

        cmdContent = ActionToBytes(
            LSCommand.MarkSpeed,
            (printParams.speed.toLong() shl 32) / (json.area * 100000)
        )
        fos.write(cmdContent)

        val plt1 = PltUtils.parsePlt(plt!!.plt)
        val minX = plt1.minX
        val maxX = plt1.maxX
        val minY = plt1.minY
        val maxY = plt1.maxY

        val centerX = (minX + maxX) / 2f
        val centerY = (minY + maxY) / 2f
        // A drawing with zero width or height makes the matching ratio infinite through Float
        // division rather than throwing.
        val offsetWidthRatio = printParams.width / abs(maxX - minX)
        val offsetHeightRatio = printParams.height / abs(maxY - minY)

        // Precedence makes this 100 * 1000L, a delay value of 100000.
        cmdContent = ActionToBytes(LSCommand.LSDELAY, 100 * 1000.toLong())
        fos.write(cmdContent)

        val std_ds = json.area.toFloat() / 65536
        if (json.XFlip == 1) {
            printParams.offsetX = -printParams.offsetX
        }
        if (json.YFlip == 1) {
            printParams.offsetY = -printParams.offsetY
        }
        if (json.xyExchange == 1) {
            val tmp = printParams.offsetY
            printParams.offsetY = printParams.offsetX
            printParams.offsetX = tmp
        }
        // isProfile only skips these three setup commands; the per-item MotorDis and MotorRun
        // below depend on rotateMark alone.
        if (json.rotateMark == 1 && !isProfile) {
            cmdContent = ActionToBytes(LSCommand.MotorDir, printParams.motorDir.toLong())
            fos.write(cmdContent)

            cmdContent = ActionToBytes(LSCommand.MinSpeed, printParams.minSpeed.toLong())
            fos.write(cmdContent)

            cmdContent = ActionToBytes(LSCommand.MaxSpeed, printParams.maxSpeed.toLong())
            fos.write(cmdContent)
        }
        // prey is the distance the motor has rolled so far, always a whole number of steps;
        // rolledY is the leftover scan offset used for every point of the current item.
        var prey = 0.0f
        var rolledY = 0.0f
        var tempX: Float
        var tempY: Float
       //每次转动的距离
       val stepDistance = json.productDiameter * 3.1415927f / (json.motorSubdivision * 200)
        plt1.list.forEach {

            tempX = printParams.offsetX + (it.sPoint!!.x - centerX) * offsetWidthRatio
            // y is negated relative to the centre, so the smallest plt y maps to the largest print
            // y.
            tempY = printParams.offsetY - (it.sPoint!!.y - centerY) * offsetHeightRatio
            cmdContent = ActionToBytes(LSCommand.LSEM_OFF)
            fos.write(cmdContent)

            if (json.rotateMark == 1) {
                // Converts the start point to roll distance from the upper edge. Example: offsetY
                // 0, height 20, a start point at minY gives tempY 10 before this line and 0 after
                // it, so no roll.
                tempY = printParams.height / 2 - tempY
                //比需要转动的距离小且最接近的stepDistance的整数倍
                val stepCount = ((tempY - prey) / stepDistance).toInt()
                if (stepCount > 0) {
                    cmdContent = ActionToBytes(LSCommand.MotorDis, stepCount.toLong())
                    fos.write(cmdContent)
                    cmdContent = ActionToBytes(LSCommand.MotorRun, 1)
                    fos.write(cmdContent)
                    prey += stepDistance*stepCount
                }
                rolledY = prey - tempY
                tempY = rolledY
            }


            cmdContent = ActionToBytes(LSCommand.ScanPos, GetScanPos(std_ds, tempX, tempY, json))
            fos.write(cmdContent)

            cmdContent = ActionToBytes(LSCommand.LSEM_ON)
            fos.write(cmdContent)
            // In rotary mode every point of an item is drawn at the item's rolledY, so only x
            // changes along the item and the point's own y is not used.
            it.list.forEach {
                tempX = printParams.offsetX + (it.x - centerX) * offsetWidthRatio
                tempY = printParams.offsetY - (it.y - centerY) * offsetHeightRatio
                if (json.rotateMark == 1) {
                    tempY = rolledY
                }
                cmdContent = ActionToBytes(LSCommand.ScanPos, GetScanPos(std_ds, tempX, tempY, json))
                fos.write(cmdContent)
            }
        }
        // Laser off and return to the centre, as at the end of the raster writer.
        cmdContent = ActionToBytes(LSCommand.LSEM_OFF)
        fos.write(cmdContent)
        cmdContent = ActionToBytes(
            LSCommand.ScanPos, GetScanPos(
                std_ds, 0.0f, 0.0f, json
            )
        )
        fos.write(cmdContent)

        for (i in 0 until 32) {
            fos.write(0)
        }
        fos.flush()
        fos.close()
        } catch (e: Exception) {
            fos.close()
            pltPrintFile.delete()
            throw e
        }
        return true
    }

    /**
     * Converts x and y to units of minStep, applies correction terms weighted by the json
     * coefficients, recentres on 32767 and clamps to 0..65535. Each correction is multiplied by
     * (coefficient - 1), so a coefficient of 1 removes it. Example with every correction
     * coefficient 1 and SCRatioX 1: x = 20, minStep 100/65536 gives 13107.2 + 32767, so MaxPage
     * 45874. XFlip then turns it into 65536 - 45874 = 19662.
     */
    private fun GetScanPos(minStep: Float, x: Float, y: Float, json: ModelJson): Long {
        val tmpx: Double = (x / minStep).toDouble()
        val tmpy: Double = (y / minStep).toDouble()
        // sc feeds the page value through SCGapX, and sc1 feeds the line value through SCGapY;
        // they differ in whether the fourth power is of y or of x.
        val sc: Double = tmpy.pow(4.0) + tmpx.pow(2.0) * 2 * tmpy.pow(2.0)
        val sc1: Double = tmpx.pow(4.0) + 2 * tmpx.pow(2.0) * tmpy.pow(2.0)
        val sc2: Double = (json.SCGapY - 1) * sc1 * 2.8e-19f
        val sc3: Double = (json.SCParalX - 1) * tmpx * tmpy * 0.000000001
        val sc4: Double = (json.SCTrapeY - 1) * tmpy * 0.000011
        var MaxPage =
            (tmpx * json.SCRatioX * (sc4 + 1 + (json.SCGapX - 1) * sc * 2.8e-19f + sc3) + 32767).toInt()
        var MaxLine =
            (tmpy * json.SCRatioY * (1 + (json.SCTrapeX - 1) * tmpx * 0.000011 + sc2 + (json.SCParalY - 1) * tmpx * tmpy * 0.000000001) + 32767).toInt()
        // Clamping happens before the swap and mirror, so both stay in 0..65535. Mirroring 0 would
        // give 65536, which coerceAtMost brings back to 65535.
        MaxPage = if (MaxPage > 65535) 65535 else MaxPage
        MaxPage = if (MaxPage < 0) 0 else MaxPage
        MaxLine = if (MaxLine > 65535) 65535 else MaxLine
        MaxLine = if (MaxLine < 0) 0 else MaxLine
        if (json.xyExchange == 1) {
            val ii = MaxPage
            MaxPage = MaxLine
            MaxLine = ii
        }

        if (json.XFlip == 1) MaxPage = (65536 - MaxPage).coerceAtMost(65535)
        if (json.YFlip == 1) MaxLine = (65536 - MaxLine).coerceAtMost(65535)
        // Pages go in the high 16 bits and lines in the low 16. For MaxPage of 32768 or more, `shl
        // 16` overflows Int into a negative value that toLong sign-extends. ActionToBytes keeps
        // only the low 32 bits, so the four bytes written are still page then line. Example: x = y
        // = 0 gives (32767 shl 16) + 32767 = 2147450879.
        val sl: Long = ((MaxPage shl 16) + MaxLine).toLong()
        return sl
    }

    /**
     * Read once per row by saveBmpPrintData only; savePreviewData and savePltPrintData never check
     * it.
     */
    var cancelParseData = false

    /**
     * Scans pixels row by row. Each pixel that getPointType calls topleft_outside or
     * topleft_inside starts an item and is followed corner to corner with getNextPoint_outside
     * until a corner already visited is reached. Example: a black 3x3 square at (2,2)–(4,4) on
     * white gives start (2,2), then points (4,2), (4,4), (2,4) and finally (2,2) again. The result
     * records the bitmap size and the smallest x over all items.
     */
    fun bitmapToPltItem(bitmap: Bitmap): PLT? {
        stopConvert = false
        val items = ArrayList<PLTItem>()
        val alreadyDraw: MutableList<Point> = ArrayList()
        for (h in 0 until bitmap.height) {
            for (w in 0 until bitmap.width) {
                if (stopConvert) return null
                val pixel = bitmap.getPixel(w, h)
                //-1是白色
                val pointType = getPointType(bitmap, w, h)
                // Only top-left corners start an item; the other corner types are reached by
                // walking from one.
                if (pointType == PointType.topleft_outside || pointType == PointType.topleft_inside) {
                    alreadyDraw.add(Point(w, h))
                    var current = Point(w, h)
                    val item = PLTItem()
                    item.sPoint = PltUtils.getPoint(w, h, PLTPoint.Type.PU)

                    //一条连接的线
                    while (true) {
                        var nextPoint = Point()
                        // When no corner lies ahead before the bitmap edge, the returned point is
                        // (0, 0). Unless the start is in column or row 0, the check below treats
                        // that as the end of the item.
                        nextPoint = getNextPoint_outside(bitmap, current.x, current.y)
                        //起点或终点
                        if ((w != 0 && nextPoint.x == 0) || (h != 0 && nextPoint.y == 0)) {
                            //do nothing

                        } else {
                            // The visited point is still appended before stopping, which closes
                            // the outline back onto its start.
                            val stop = alreadyDraw.contains(Point(nextPoint.x, nextPoint.y))
                            alreadyDraw.add(nextPoint)
                            val pltPoint =
                                PltUtils.getPoint(nextPoint.x, nextPoint.y, PLTPoint.Type.PD)
                            item.list.add(pltPoint)
                            if (!stop) {
                                current = nextPoint
                                continue
                            }
                        }
                        // An item that found no next point is dropped.
                        if (item.list.size > 0) items.add(item)
                        break
                    }
                }
            }
        }
        // -1 marks "not set yet" and is replaced by the first item's start x; with no items it
        // stays -1.
        var minX = -1f
        items.forEach {
            if (minX == -1f) minX = it.sPoint!!.x
            if (it.sPoint!!.x < minX)
                minX = it.sPoint!!.x
            it.list.forEach { point ->
                if (point.x < minX) {
                    minX = point.x
                }
            }
        }
        val pltItem = PLT(bitmap.width.toFloat(), bitmap.height.toFloat(), minX, 0.0f,items)
        pltItem.fixedPositivePoint()
        Logger.d("计算的minX:$minX")
        return pltItem
    }

    /**
     * Corner kinds that getPointType reports. The outside kinds have exactly two adjacent
     * non-white neighbours in an L; the inside kinds have all four, with one white diagonal.
     */
    enum class PointType {
        none, topleft_outside, topright_outside, bottomright_outside, bottomleft_outside, topleft_inside, topright_inside, bottomright_inside, bottomleft_inside
    }

    /**
     * Any pixel that is not exactly opaque white (Color.WHITE, -1) counts as ink, transparent
     * pixels included. Neighbours off the bitmap count as white. A single isolated ink pixel has
     * no ink neighbours and returns none, as do straight edge pixels and pixels with three ink
     * neighbours.
     */
    private fun getPointType(bitmap: Bitmap, currentX: Int, currentY: Int): PointType {
        val current = bitmap.getPixel(currentX, currentY)
        if (current == Color.WHITE) return PointType.none

        val top = if (currentY == 0) 0 else if (bitmap.getPixel(currentX, currentY - 1) == -1) 0 else 1
        val left = if (currentX == 0) 0 else if (bitmap.getPixel(currentX - 1, currentY) == -1) 0 else 1
        val bottom =
            if (currentY == bitmap.height - 1) 0 else if (bitmap.getPixel(currentX, currentY + 1) == -1) 0 else 1
        val right =
            if (currentX == bitmap.width - 1) 0 else if (bitmap.getPixel(currentX + 1, currentY) == -1) 0 else 1

        // Infix and/xor bind tighter than ==, so each test is the whole and-chain compared with 1;
        // e.g. top 0, left 0, bottom 1, right 1 gives topleft_outside.
        if ((top xor 1) and (left xor 1) and bottom and right == 1) {
            return PointType.topleft_outside
        } else if ((top xor 1) and left and bottom and (right xor 1) == 1) {
            return PointType.topright_outside
        } else if (top and (left xor 1) and (bottom xor 1) and (right) == 1) {
            return PointType.bottomleft_outside
        } else if (left and top and (bottom xor 1) and (right xor 1) == 1) {
            return PointType.bottomright_outside
        }

        //内角
        if (top + left + bottom + right == 4) {

            // All four neighbours being ink means the pixel is not on the bitmap border, so these
            // diagonal reads stay in range.
            if (bitmap.getPixel(currentX - 1, currentY - 1) == Color.WHITE) {
                return PointType.bottomright_inside
            } else if (bitmap.getPixel(currentX + 1, currentY - 1) == Color.WHITE) {
                return PointType.bottomleft_inside
            } else if (bitmap.getPixel(currentX - 1, currentY + 1) == Color.WHITE) {
                return PointType.topright_inside
            } else if (bitmap.getPixel(currentX + 1, currentY + 1) == Color.WHITE) {
                return PointType.topleft_inside
            }
        }
        return PointType.none


    }

    /**
     * 获取下一个点——外部某条边
     */
    private fun getNextPoint_outside(bitmap: Bitmap, currentX: Int, currentY: Int): Point {
        var nextPoint = Point()
        val type = getPointType(bitmap, currentX, currentY)
        var offsetX = 0
        var offsetY = 0

        when (type) {
            PointType.topleft_outside, PointType.bottomleft_inside -> {
                offsetX = 1
                offsetY = 0
            }
            PointType.topright_outside, PointType.topleft_inside -> {
                offsetX = 0
                offsetY = 1
            }
            PointType.bottomright_outside, PointType.topright_inside -> {
                offsetX = -1
                offsetY = 0
            }
            PointType.bottomleft_outside, PointType.bottomright_inside -> {
                offsetX = 0
                offsetY = -1
            }
            else -> {}
        }
        var i = 0
        while (true) {
            i++

            try {
                val x = currentX + offsetX * i
                val y = currentY + offsetY * i
                if (x < bitmap.width && y < bitmap.height && y >= 0 && x >= 0) {
                    if (getPointType(bitmap, x, y) != PointType.none) {
                        nextPoint = Point(x, y)
                        break
                    }
                } else {
                    break
                }


            } catch (e: Exception) {
                // An exception is only logged; the loop goes on with the next step.
                Logger.d("getNextPoint_outside error = $e")
            }
        }
        return nextPoint
    }


    /**
     * Runs the bitmap through GPUImage's sketch filter and returns the new bitmap. deleteImage
     * releases GPUImage's copy; the input bitmap is not recycled here.
     */
    fun convertToPrint(context: Context, bmp: Bitmap): Bitmap {
        val gpuImage = GPUImage(context)
        gpuImage.setImage(bmp)
        gpuImage.setFilter(GPUImageSketchFilter())
        val filterBitmap = gpuImage.bitmapWithFilterApplied
        gpuImage.deleteImage()
        return filterBitmap
    }

    /**
     * Turns every pixel into opaque white or opaque black. A pixel ends up white only when its
     * alpha is 0xFF and each of R, G and B is strictly greater than tmp. Example with tmp 130:
     * (255, 200, 140, 131) becomes white and (255, 200, 140, 130) becomes black. The input bitmap
     * is recycled.
     */
    fun convertToBlackWhite(bmp: Bitmap, tmp: Int = 130): Bitmap {
        val width = bmp.width
        val height = bmp.height
        val pixels = IntArray(width * height)
        bmp.getPixels(pixels, 0, width, 0, 0, width, height)
        // iterate through all pixels
        for (y in 0 until height) {
            for (x in 0 until width) {
                //每个通道按阈值tmp二值化
                val pixel = pixels[width * y + x]
                //分别取出ARGB
                val A = pixel and 0xFF000000.toInt() shr 24
                val R = if ((pixel and 0x00FF0000 shr 16) > tmp) 255 else 0
                val G = if ((pixel and 0x0000FF00 shr 8) > tmp) 255 else 0
                val B = if ((pixel and 0x000000FF) > tmp) 255 else 0
                pixels[width * y + x] = A shl 24 or (R shl 16) or (G shl 8) or B
                // -1 here means alpha 255 and all three channels set to 255.
                if (pixels[width * y + x] == -1)
                    pixels[width * y + x] = -0x1 else pixels[width * y + x] = -0x1000000

            }
        }

        val bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmpGrayscale.setPixels(pixels, 0, width, 0, 0, width, height)
        // Same width and height as the source.
        val centerCropresult = ThumbnailUtils.extractThumbnail(
            bmpGrayscale,
            width,
            height
        )
        if (!bmp.isRecycled) {
            bmp.recycle()
        }
        print("图片地址$centerCropresult")
        return centerCropresult
    }

    /***
     * 图片的缩放方法
     * @param context
     * @param width 输出宽度
     * @param height 输出高度
     * @param originImage Uri 输入Uri
     * @param desImage Uri 输出Uri
     * @return Uri
     */
    fun scaleCompressImage(
        context: Context,
        width: Int = 1920,
        height: Int = 1080,
        originImage: Uri,
        desImage: Uri
    ): Uri? {
        Logger.d("压缩图片结果:$originImage,$desImage")
        var dst_w = width
        var dst_h = height
        // 图片源
        val src = originImage

        // 获取图片的宽和高，并不把图片加载到内存中
        val options = BitmapFactory.Options()
        // First pass reads only the dimensions into options without decoding pixels.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(src).use { Logger.d("获取流: " + it) }
        context.contentResolver.openInputStream(src).use { BitmapFactory.decodeStream(it, null, options) }

        // 压缩图片
        if (options.outWidth >= dst_w || options.outHeight >= dst_h) {
            // 压缩比例
            val be = calculateScaleRatio(options, dst_w, dst_h)
            Logger.d("缩放比例:$be")
            options.inSampleSize = be
            options.inJustDecodeBounds = false
            val bitmap =
                context.contentResolver.openInputStream(src).use { BitmapFactory.decodeStream(it, null, options) }!!
            // The result is JPEG at quality 80 in desImage. desImage is returned when compress
            // succeeds, null when it fails.
            return if (context.contentResolver.openOutputStream(desImage).use {
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        80,
                        it
                    )
                }
            ) {
                desImage
            } else {
                null
            }
        }
        return originImage
    }

    /** A picture below scaleCompressImage's width and height comes back from it as itself: the scale image file, uploaded as the thumbnail, gets a copy. */
    fun copyToScaleFileIfUnscaled(context: Context, picked: Uri, desImage: Uri?) {
        // Copies only when desImage equals the picked Uri, i.e. scaleCompressImage handed back the
        // original; a null desImage never copies.
        if (desImage == picked) FileTools.copy(context.contentResolver.openInputStream(picked)!!, FileOutputStream(FileTools.getScaleImageFilePath(context)))
    }

    /**
     * Integer division floors each ratio, the larger one wins, and 0 is raised to 1. Example:
     * 3000x5000 with 1920x1080 gives ratios 1 and 4, so 4. Unlike calculateInSampleSize, the
     * result need not be a power of two.
     */
    fun calculateScaleRatio(
        options: BitmapFactory.Options, maxWidth: Int, maxHeight: Int
    ): Int {
        val height = options.outHeight
        var width = options.outWidth
        val widthScale = width / maxWidth
        val heightScale = height / maxHeight

        var scale = widthScale.coerceAtLeast(heightScale)
        if (scale <= 0) {
            scale = 1
        }
        Logger.d("压缩比例$scale")
        return scale
    }

    /**
     * Maps grey 0..255 onto a range that starts at leastPower * 2.55 and spans (255 - that) *
     * power / 100, truncated. Example: leastPower 20, power 100: grey 0 gives 51 and grey 255
     * gives 255; with power 50, grey 255 gives 153.
     */
    fun convertPixmap(gray: Int, power: Int, leastPower: Int = 0): Int {
        val realPower = leastPower * 2.55f
        val per = (255 - realPower) / 255.toFloat()
        val result = (gray * per * power / 100 + realPower).toInt()
        return result
    }


}
