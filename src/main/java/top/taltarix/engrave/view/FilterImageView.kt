/*
 * Shows a picture at a size derived from its parent's measured size and re-renders it with one of
 * several filters. After the parent's first layout, the source in filterImage is decoded with a
 * sample size, scaled, kept as filterBitmap and written as a JPEG to filterPath. Each filter then
 * starts again from that JPEG rather than from the last output, so filters do not stack, and its
 * result replaces filterBitmap and is shown. setFilter and the gray updates work from that file,
 * so they have no effect before the first scaling pass has written it. saveToFile writes a copy of
 * the current result on an IO thread.
 */
package top.taltarix.engrave.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.hxlib.ViewTools

/**
 * 提供简单的filter，可以转为 黑白 画笔 电子章 等效果
 */
class FilterImageView : AppCompatImageView {
    /**
     * Selects the branch setFilterImage runs: BLACK_WHITE and GRAY are done on the CPU with pixels
     * or a color matrix, PRINT, GCODE and SEAL go through GPUImage, and NONE reloads the scaled
     * JPEG unchanged.
     */
    enum class Filter {
        NONE, // 无滤镜
        GRAY, // 灰度图
        BLACK_WHITE, // 黑白图
        PRINT, // 适合画笔雕刻
        GCODE, // G码格式
        SEAL // 适合刻电子章
    }

    /**
     * Becomes true only after resetImage has written the scaled JPEG; until then setFilter just
     * records the choice and resetImage applies it at the end.
     */
    private var isScaleEnd = false
    /**
     * Last brightness and contrast passed through updateLight and updateConstrast, reused when the
     * GRAY filter is chosen again; updateGray does not store its values here.
     */
    var saveLight = 125
    var saveContrast = 63
    private var gpuImage: GPUImage? = null
    /**
     * Receives -1 when the second, full decode in resetImage yields no bitmap.
     */
    var errorCallback: ((Int) -> Unit)? = null
    /**
     * The result being shown; each filter recycles the previous one before replacing it, so
     * callers should not hold it across filter changes.
     */
    var filterBitmap: Bitmap? = null
    /**
     * Path of the scaled JPEG written by resetImage; the filters decode from this file, and it is
     * the only field of this class kept in the instance state.
     */
    private var filterPath: String? = null
    /**
     * Source picture as a Uri, Bitmap, resource id, Drawable or file path; openImage dispatches on
     * its runtime type.
     */
    var filterImage: Any? = null
    var mFilter: Filter = Filter.NONE

    constructor(context: Context) : super(context) {
        create()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        create()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        create()
    }

    /**
     * The parent's size is only known after layout, so the listener waits for the first global
     * layout, removes itself so scaling runs once, and passes the parent's measured size to
     * resetImage; the source must be set before that layout.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent as View
        parent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                parent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                resetImage(parent.measuredWidth, parent.measuredHeight)
            }
        })
    }

    /*
     * 选择图片后，需要对图片先缩放到适合的大小，然后保存当前位图。
     */ fun resetImage(desWidth: Int, desHeight: Int) {
        // Decodes twice: first with inJustDecodeBounds so only the source size is read for the
        // sample size, then a real decode with that sample size.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        openImage(options)
        // 获取尺寸出错，直接返回
        if (options.outWidth <= 0) {
            return
        }
        Logger.d("图片大小:" + options.outWidth + " : " + options.outHeight)
        // The sample size only shrinks the decode to save memory; the exact target comes from
        // ViewTools.scale, so the decode may still differ and is scaled afterwards.
        val inSample = ImageTools.calculateInSampleSize(options, desWidth, desHeight)
        options.inJustDecodeBounds = false
        options.inSampleSize = inSample
        val size = ViewTools.scale(desWidth, desHeight, options.outWidth.toFloat(), options.outHeight.toFloat())
        val bitmap = openImage(options)
        // 处理一下错误回调
        if (bitmap == null) {
            // A failed decode of a path source deletes that file before reporting -1.
            if (filterImage is String) {
                File(filterImage as String).delete()
            }
            // 先简单一点，返回-1 都认为是 文件打开失败。
            errorCallback?.invoke(-1)
            return
        } else {
            // 如果照片缩放良好，意味着位图也就缩放好了。
            if (bitmap.width == size.width && bitmap.height == size.height) {
                filterBitmap = bitmap
            } else {
                filterBitmap = Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
                bitmap.recycle()
            }
            //保存到文件
            filterPath = ImageTools.getFilterImageFullPath(context)
            FileOutputStream(filterPath).use { out ->
                filterBitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        }
        isScaleEnd = true
        // 减少不必要的流程
        if (mFilter != Filter.NONE) {
            setFilterImage()
        } else {
            setImageBitmap(filterBitmap)
        }
    }

    private fun setFilterImage() {
        // Both exist only after resetImage has succeeded.
        if (filterBitmap == null || filterPath == null) {
            return
        }
        when (mFilter) {
            Filter.BLACK_WHITE -> setBlackImageFitler()
            Filter.GRAY -> {
                setGrayImageFilter(saveLight, saveContrast)
            }
            Filter.NONE -> {
                filterBitmap?.recycle()
                filterBitmap = BitmapFactory.decodeFile(filterPath)
                setImageBitmap(filterBitmap)
            }
            Filter.PRINT -> setGpuImageFilter(GPUImageSketchFilter())
            Filter.GCODE -> setGpuImageFilter(GPUImageLinearBurnBlendFilter())
            Filter.SEAL -> setGpuImageFilter(GPUImageColorInvertFilter())
            else -> {
            }
        }
    }

    /**
     * Each channel is thresholded at tmp to 0 or 255, then the pixel collapses to two values: only
     * a fully opaque pixel with all three channels above tmp recombines to -1, opaque white, and
     * any other becomes -16777216, opaque black. With tmp 130, (200, 200, 140) stays white while
     * (200, 200, 120) turns black because blue drops to 0.
     */
    private fun convertToBlackWhite(
        bmp: Bitmap,
        tmp: Int = 130
    ): Bitmap {
        val width = bmp.width
        val height = bmp.height
        val pixels = IntArray(width * height)
        bmp.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in 0 until height) {
            for (j in 0 until width) {
                val alpha = pixels[width * i + j] and 0xFF000000.toInt() shr 24
                var red = pixels[width * i + j] and 0x00FF0000 shr 16
                var green = pixels[width * i + j] and 0x0000FF00 shr 8
                var blue = pixels[width * i + j] and 0x000000FF
                red = if (red > tmp) 255 else 0
                green = if (green > tmp) 255 else 0
                blue = if (blue > tmp) 255 else 0
                // 重新设置 新的ARGB
                pixels[width * i + j] = (alpha shl 24) or (red shl 16) or (green shl 8) or blue
                if (pixels[width * i + j] == -1) {
                    pixels[width * i + j] = -1
                } else {
                    pixels[width * i + j] = -16777216
                }
            }
        }
        // extractThumbnail is asked for the same width and height, so the size is unchanged.
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        newBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        val bitmap =
            ThumbnailUtils.extractThumbnail(newBitmap, width, height)
        return bitmap
    }

    /**
     * Recycles the shown result first, thresholds a fresh decode of the scaled JPEG, and recycles
     * that decode once the converted copy is shown.
     */
    private fun setBlackImageFitler() {
        val options = BitmapFactory.Options()
        options.inMutable = true
        options.inJustDecodeBounds = false
        if (filterBitmap != null && !filterBitmap!!.isRecycled) {
            filterBitmap!!.recycle()
            filterBitmap = null
        }
        val bitmap = BitmapFactory.decodeFile(filterPath, options)
        filterBitmap = convertToBlackWhite(bitmap)
        setImageBitmap(filterBitmap)
        bitmap.recycle()
    }

    /**
     * 外部提供的函数，更新灰度图片
     */
    fun updateGray(light: Int = 125, contrast: Int = 63) {
        // Unlike updateLight and updateConstrast this does not store its values, so switching back
        // to GRAY later uses saveLight and saveContrast instead.
        Logger.d("更新灰度 $light, $contrast")
        setGrayImageFilter(light, contrast)
    }

    /**
     * Stores the brightness and redraws with the stored contrast; it draws the gray result
     * whatever mFilter holds.
     */
    fun updateLight(light: Int) {
        saveLight = light
        setGrayImageFilter(light, saveContrast)
    }

    fun updateConstrast(contrast: Int) {
        saveContrast = contrast
        setGrayImageFilter(saveLight, contrast)
    }

    /**
     * Builds one color matrix in three stages: saturation 0 removes color, contrast scales each
     * channel about 128, then brightness adds an offset; postConcat makes each later matrix act on
     * the earlier output, so the order is desaturate, contrast, brightness.
     */
    private fun setGrayImageFilter(
        light: Int = 125,
        contrast: Int = 63
    ) {
        // 加载文件， 画布
        val options = BitmapFactory.Options()
        options.inMutable = true
        options.inJustDecodeBounds = false
        // With no scaled file yet nothing is drawn, which keeps the gray updates inert before the
        // first layout.
        if (filterPath == null) {
            return
        }
        if (filterBitmap != null && !filterBitmap!!.isRecycled) {
            filterBitmap!!.recycle()
            filterBitmap = null
        }
        Logger.d("改变状态:$light, $contrast")
        // 整体图片
        val bitmap = BitmapFactory.decodeFile(filterPath, options)
        filterBitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(
            filterBitmap!!
        )
        val paint = Paint()
        // 去色之前
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        // 预处理，亮度和对比度
        val tmpLight = (light - 127).toFloat()
        // contrast 64 gives a scale of 1; the default 63 gives 126 / 128 = 0.984375, the
        // multiplication being integer and the division floating point.
        val tmpContrast = (contrast * 2 / 128.0).toFloat()
        // 应用对比度
        val contrastMatrix = ColorMatrix()
        contrastMatrix.setScale(tmpContrast, tmpContrast, tmpContrast, 1f)
        val float = contrastMatrix.array
        // Indices 4, 9 and 14 are the offset column of the red, green and blue rows, so out =
        // scale * in + 128 * (1 - scale) keeps 128 fixed; with scale 0.984375 the offset is 2,
        // mapping 0 to 2 and 255 to about 253.
        val centrast = 128 * (1 - tmpContrast)
        float[4] = centrast
        float[9] = centrast
        float[14] = centrast
        // 应用亮度
        val lightMatrix = ColorMatrix()
        lightMatrix.set(floatArrayOf(
            1f, 0f, 0f, 0f, tmpLight,
            0f, 1f, 0f, 0f, tmpLight,
            0f, 0f, 1f, 0f, tmpLight,
            0f, 0f, 0f, 1f, 0f
        ))
        // 连接
        colorMatrix.postConcat(contrastMatrix)
        colorMatrix.postConcat(lightMatrix)
        val colorFilter = ColorMatrixColorFilter(colorMatrix)
        paint.colorFilter = colorFilter
        // Drawing through the paint writes the filtered pixels into filterBitmap at the decoded
        // file's size.
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        setImageBitmap(filterBitmap)
        bitmap.recycle()
    }

    /**
     * GPUImage renders off screen from a fresh decode of the scaled JPEG; a new instance is made
     * per call and released once the result is read.
     */
    private fun setGpuImageFilter(gpuFilter: GPUImageFilter) {
        val bitmap = BitmapFactory.decodeFile(filterPath)
        gpuImage = GPUImage(context)
        gpuImage!!.setImage(bitmap)
        // A blend filter (G-code) blends the picture with itself.
        if (gpuFilter is GPUImageTwoInputFilter) gpuFilter.bitmap = bitmap
        gpuImage!!.setFilter(gpuFilter)
        // The previous result is recycled only after the new source has been handed to GPUImage.
        if (filterBitmap != null && !filterBitmap!!.isRecycled) {
            filterBitmap!!.recycle()
        }
        filterBitmap = gpuImage!!.bitmapWithFilterApplied
        // 销毁image
        gpuImage!!.deleteImage()
        gpuImage = null
        setImageBitmap(filterBitmap)
        if (!bitmap.isRecycled) bitmap.recycle()
    }

    /**
     * Returns null when there is no source, the Uri stream cannot be opened or decoded (the
     * exception is logged), or a decode fails; Bitmap and Drawable sources do not read or fill
     * options, and the Drawable is rendered at its current bounds size.
     */
    private fun openImage(options: BitmapFactory.Options): Bitmap? {
        var bmp: Bitmap? = null
        if (filterImage != null) {
            Logger.d("图片:$filterImage")
            if (filterImage is Uri) {
                try {
                    bmp = context.contentResolver.openInputStream(
                        filterImage as Uri
                    )?.use { input ->
                        BitmapFactory.decodeStream(input, null, options)
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                }
            } else if (filterImage is Bitmap) {
                Logger.d("测试哦")
                bmp = filterImage as Bitmap
            } else if (filterImage is Int) {
                // While inJustDecodeBounds is set, the decode calls here fill options and return
                // null.
                bmp =
                    BitmapFactory.decodeResource(resources, filterImage as Int, options)
            } else if (filterImage is Drawable) {
                val drawable = filterImage as Drawable
                bmp = drawable.toBitmap(drawable.bounds.width(), drawable.bounds.height(), Bitmap.Config.ARGB_8888)
            } else if (filterImage is String) {
                bmp = BitmapFactory.decodeFile(filterImage as String, options)
                val inSample = options.inSampleSize
                val mCancel = options.mCancel
                val isExit = File(filterImage as String).exists()
                Logger.d("测试参数" + inSample + "测试:" + mCancel + " " + bmp + isExit)
            }
        }
        return bmp
    }

    fun saveToFile(
        filePath: String,
        listener: (String?, Throwable?) -> Unit// 第一个是 文件路径，第二个是错误
    ) {
        // Reports failure through the listener at once if nothing has been rendered.
        if (filterBitmap == null) {
            listener(null, Throwable("error"))
            return
        }
        // A copy is written because later filter changes recycle filterBitmap while the background
        // write may still run; the copy is recycled after a successful write.
        val bitmap = filterBitmap!!.copy(filterBitmap!!.config ?: Bitmap.Config.ARGB_8888, false)
        // The write runs on an IO thread and the listener is called on the main thread with either
        // the path or the error.
        Observable.create<String> {
            try {
                FileOutputStream(filePath).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                bitmap.recycle()
                it.onNext(filePath)
            } catch (e: Exception) {
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    listener(it, null)
                }, {
                    listener(null, it)
                }
            )
    }

    /**
     * Setting a source does not redraw; it is read only when resetImage runs.
     */
    fun setFilterImageURI(uri: Uri?) {
        filterImage = uri
    }

    fun setFilterImageBitmap(bitmap: Bitmap?) {
        filterImage = bitmap
    }

    fun setFilterImageDrawable(drawable: Drawable?) {
        filterImage = drawable
    }

    fun setFilterImageResource(resId: Int) {
        filterImage = resId
    }

    fun setFilterImagePath(path: String) {
        filterImage = path
    }

    fun setFilter(filter: Filter) {
        // Choosing the current filter again does nothing.
        if (mFilter != filter) {
            mFilter = filter
            if (isScaleEnd) setFilterImage()
        }
    }

    /**
     * Only filterPath and the superclass state are kept, wrapped in the Bundle that
     * onRestoreInstanceState expects.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        val parcel = super.onSaveInstanceState()
        bundle.putString("filter_path", filterPath)
        bundle.putParcelable("super_data", parcel)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be the Bundle built by onSaveInstanceState; any other type makes this
        // cast throw.
        state as Bundle
        Logger.d("还原状态")
        filterPath = state.getString("filter_path")
        super.onRestoreInstanceState(state.getParcelable("super_data"))
    }

    // 创建时的初始化工作
    fun create() {
    }
}
