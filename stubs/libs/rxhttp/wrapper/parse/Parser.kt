// Stand-in for RxHttp's parsers (rxhttp.wrapper.parse): Parser turns an OkHttp response into a value; TypeParser
// keeps the value's type; SimpleParser converts the body to that type.
package rxhttp.wrapper.parse

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.utils.TypeUtil
import rxhttp.wrapper.utils.convertTo

interface Parser<T> {
    @Throws(IOException::class)
    fun onParse(response: Response): T
}

abstract class TypeParser<T> : Parser<T> {
    protected val types: Array<Type>

    /** Takes T from the subclass's generic superclass, e.g. `object : SomeParser<User>() {}`. */
    protected constructor() {
        types = TypeUtil.getActualTypeParameters(javaClass)
    }

    constructor(type: Type) {
        types = arrayOf(type)
    }
}

open class SimpleParser<T> : TypeParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    override fun onParse(response: Response): T = response.convertTo(types[0])
}
