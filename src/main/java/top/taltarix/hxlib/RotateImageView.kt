/*
 * An image view that spins using an animation loaded from a resource; isRotate records whether
 * startRotate or stopRotate was called last.
 */
package top.taltarix.hxlib

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.AppCompatImageView

class RotateImageView : AppCompatImageView {

    private lateinit var rotateAnim: Animation
    /**
     * isRotate only records those calls; setting it directly neither starts nor stops the
     * animation.
     */
    var isRotate: Boolean = false

    constructor(context: Context) : super(context) {
        create(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        create(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        create(attrs)
    }

    private fun create(attrs: AttributeSet?) {

        // Every constructor loads the animation here, so rotateAnim is set before startRotate can
        // use it; attrs is not read.
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_imageview)

    }

    fun startRotate() {
        isRotate = true
        startAnimation(rotateAnim)
    }

    fun stopRotate() {
        isRotate = false
        clearAnimation()
    }

}
