/*
 * Base for parsers that produce T and keep the type arguments to decode against, read from the
 * subclass's generic declaration by default or passed in explicitly.
 */
package top.taltarix.engrave.bean.api

import java.lang.reflect.Type

import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.utils.TypeUtil

abstract class MultiTypeParser<T> : Parser<T> {
    protected var types: Array<out Type>

    constructor() {

        types = TypeUtil.getActualTypeParameters(javaClass)
    }

    constructor(vararg types: Type) {
        this.types = types
    }
}
