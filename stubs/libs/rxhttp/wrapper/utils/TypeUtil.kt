// Stand-in for RxHttp's rxhttp.wrapper.utils (TypeUtil and Response.convertTo): generic types and body conversion
// with Gson.
package rxhttp.wrapper.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

object TypeUtil {
    /** The type arguments that [clazz] gives its generic superclass. */
    @JvmStatic
    fun getActualTypeParameters(clazz: Class<*>): Array<Type> {
        val superclass = clazz.genericSuperclass
        if (superclass !is ParameterizedType) throw IllegalArgumentException("$clazz does not name its type arguments")
        return superclass.actualTypeArguments
    }
}

/** The body as [rawType]<[types]>, e.g. `convertTo<ApiResponse<User>>(ApiResponse::class, User::class.java)`. */
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R? =
    convertTo(if (types.isEmpty()) rawType.java else TypeToken.getParameterized(rawType.java, *types).type)

/** The body as [type]; a String type gets the body text as it is. */
@Suppress("UNCHECKED_CAST")
internal fun <R> Response.convertTo(type: Type): R {
    if (!isSuccessful) throw HttpStatusCodeException(this)
    val text = body?.string() ?: throw ParseException(code.toString(), "no body")
    if (type == String::class.java) return text as R
    return Gson().fromJson<R>(text, type) ?: throw ParseException(code.toString(), "empty body")
}
