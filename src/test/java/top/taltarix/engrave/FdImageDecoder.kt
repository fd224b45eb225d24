// Robolectric's ImageDecoder shadow can't decode from a file descriptor (the form ImageView.setImageURI reaches for a
// content URI): this reads the file's bytes and hands them to the shadow's byte-array form.
package top.taltarix.engrave

import android.graphics.ImageDecoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileDescriptor
import java.io.FileInputStream

@Implements(ImageDecoder::class, isInAndroidSdk = false)
class FdImageDecoder : ShadowImageDecoder() {
    companion object {
        @JvmStatic
        @Implementation
        protected fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, src: ImageDecoder.Source): ImageDecoder {
            val bytes = FileInputStream(fd).readBytes()
            return ReflectionHelpers.callStaticMethod(ShadowImageDecoder::class.java, "nCreate",
                ClassParameter.from(ByteArray::class.java, bytes), ClassParameter.from(Int::class.javaPrimitiveType, 0),
                ClassParameter.from(Int::class.javaPrimitiveType, bytes.size), ClassParameter.from(Boolean::class.javaPrimitiveType, preferAnimation),
                ClassParameter.from(ImageDecoder.Source::class.java, src))
        }
    }
}
