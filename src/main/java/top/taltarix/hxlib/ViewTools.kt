/*
 * Fits a bitmap size into a w by h window while keeping its aspect ratio.
 */
package top.taltarix.hxlib

import android.util.Size

object ViewTools {

    /**
     * Scales the bitmap to the window width first; if the result is too tall, the width shrinks by
     * the overflow ratio. Example: window 1000x800 with a 1000x2000 bitmap gives height 2000 and
     * ratio 2.5, so Size(400, 800).
     */
    fun scale(w: Int, h: Int, bitmapWidth: Float, bitmapHeight: Float): Size {
        var winWidth = w.toFloat()
        var winHeight = h.toFloat()
        val height: Float
        if (bitmapWidth >= winWidth) {//宽图片
            height = bitmapHeight / (bitmapWidth / winWidth)
            if (height > winHeight) { //超出高度时按比例缩小宽度
                winWidth /= height / winHeight
            } else {
                winHeight = height
            }
        } else {//长图片
            height = bitmapHeight * (winWidth / bitmapWidth)
            if (height > winHeight) { //超出高度时按比例缩小宽度
                winWidth /= height / winHeight
            } else {
                winHeight = height
            }
        }
        return Size(winWidth.toInt(), winHeight.toInt())
    }
}
