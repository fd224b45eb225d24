/*
 * Stacks a movable text view over an image view inside a constraint layout, and renders the whole
 * stack into a JPEG file. init builds both children in code. The photo is added first, so the text
 * view is drawn above it. After setImagePath, the container waits for one layout pass and copies
 * the image view's size onto itself. saveToFile runs only when the text view reports text, drawing
 * and compressing on an IO thread and calling back on the main thread.
 */
package top.taltarix.engrave.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.FileOutputStream

import top.taltarix.engrave.R
import top.taltarix.hxlib.centerInParent

class MoveTextImageView : ConstraintLayout {
    lateinit var moveTextView: MoveTextView

    lateinit var photoView: AppCompatImageView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {

        init()
    }

    /**
     * Called from every constructor. Both children get generated ids before they are constrained,
     * and the text view is initialised only after it has been added.
     */
    fun init() {
        photoView = AppCompatImageView(context)
        photoView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        photoView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        photoView.setBackgroundColor(Color.WHITE)
        photoView.adjustViewBounds = true
        photoView.id = View.generateViewId()
        addView(photoView)

        moveTextView = MoveTextView(context)
        moveTextView.setHintText(resources.getString(R.string.movetext_placeholder))
        moveTextView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        moveTextView.id = View.generateViewId()
        addView(moveTextView)

        centerInParent(moveTextView)
        centerInParent(photoView)

        moveTextView.init()
    }

    /**
     * Runs the text view's init again, the same call made at the end of init.
     */
    fun initTextView(){
        moveTextView.init()
    }

    fun setImageUri(uri: Uri) {
        photoView.setImageURI(uri)
    }

    fun setImagePath(path: String) {
        // The bounds-only decode fills outWidth and outHeight without allocating pixels. Those
        // values are only logged, and the second decode loads the full bitmap at its original
        // size.
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var bitmap = BitmapFactory.decodeFile(path)

        photoView.setImageBitmap(bitmap)
        Logger.d("图片大小:" + options.outWidth + " - " + options.outHeight)

        // Once the image is laid out, size this view to match it
        photoView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback, so if the image view still has zero size then,
                // the container is never resized for this image.
                photoView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (photoView.width > 0 && photoView.height > 0) {
                    var params = layoutParams
                    layoutParams.width = photoView.width
                    layoutParams.height = photoView.height
                    // Reassigning the same params object goes through setLayoutParams, which
                    // requests a new layout with the changed size.
                    layoutParams = params
                }
            }
        })
    }

    fun setFontStyle(style: MoveTextView.Style) {
        moveTextView?.let {
            moveTextView.setFontStyle(style)
        }
    }

    fun drawText(canvas: Canvas, text: String?, x: Float, y: Float, paint: Paint?, angle: Float) {
        canvas.save()
        // Rotation is applied before drawing and undone by restore, so later draws are unaffected.
        if (angle != 0f) {
            canvas.rotate(angle, x, y)
        }
        // A null text or paint throws NullPointerException here.
        canvas.drawText(text!!, x, y, paint!!)
        canvas.restore()
    }

    fun saveToFile(path: String, listener: (String?, Throwable?) -> Unit) {
        if (moveTextView.hasText) {
            // The bitmap takes the image view's size, while draw starts at this container's
            // origin, so the output covers the container from its top-left corner.
            var bitmap = Bitmap.createBitmap(photoView.width, photoView.height, Bitmap.Config.ARGB_8888)
            moveTextView.setControlViewVisibility(true)
            Observable.create<String> {
                draw(Canvas(bitmap))
                try {
                    // Writes a JPEG at quality 100. use closes the stream even when compress or
                    // the write throws, and such a failure reaches the error consumer.
                    FileOutputStream(path).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
                    it.onNext(path)
                } catch (e: Exception) {
                    it.onError(e)
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        moveTextView.setControlViewVisibility(false)
                        listener(it, null)
                    }, Consumer {
                        listener(null, it)
                    })
        } else {
            // Without text, nothing is drawn and the listener receives a Throwable whose message
            // is return.
            listener(null, Throwable("return"))
        }
    }
}
