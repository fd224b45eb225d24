package top.taltarix.engrave.tool

import android.content.Context
import android.graphics.Bitmap

object BitmapTools {
    /** A picture as the engraver burns it: the sketch filter's lines, then black or white. */
    fun getPrintBlackWhiteBitmap(bitmap: Bitmap, context: Context): Bitmap? =
        ImageTools.convertToBlackWhite(ImageTools.convertToPrint(context, bitmap))
}
