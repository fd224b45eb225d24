// Stands in for GPUImage's OpenGL ES renderer (EGL), which the JVM host lacks: applying a filter leaves the picture as
// it is. Tests that reach GPUImage name it in @Config(shadows = [GlFreeGPUImage::class]).
package top.taltarix.engrave

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.GPUImage
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(GPUImage::class)
class GlFreeGPUImage {
    @Implementation
    fun getBitmapWithFilterApplied(bitmap: Bitmap, recycle: Boolean): Bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
}
