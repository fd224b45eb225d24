/*
 * An exception that carries a numeric code and an optional payload along with its message;
 * toString prints all three.
 */
package top.taltarix.engrave.bean.api

class ErrorException : Exception {

    val code: Int
    val data: Any?

    constructor(code: Int, message: String, data: Any? = null) : super(message) {
        this.code = code
        this.data = data
    }

    override fun toString(): String {
        return "ErrorException:code:$code,message:$message,data:${data}"
    }
}
