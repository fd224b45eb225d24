/*
 * Decodes an HTTP response into the data field of an API envelope. The body is read as text and
 * checked against a loose envelope. A code other than 1 throws NotLoginException for 401 and
 * ErrorException for anything else. The text is then rebuilt into a body and decoded with the type
 * arguments.
 */
package top.taltarix.engrave.bean.api

import com.google.gson.Gson
import com.orhanobut.logger.Logger

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo

open class ResponseParser<T> : TypeParser<T> {

    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class, ErrorException::class, NotLoginException::class)
    override fun onParse(response: Response): T {
        val type: MediaType? = response.body?.contentType()
        // A response body can be consumed only once, so the text is kept here and wrapped into a
        // new body below.
        var body = response.body?.string()
        Logger.d("返回的值:$body")
        body?.let {
            val json = Gson().fromJson(body, TestApiResponse::class.java)
            val value = json.data
            Logger.d("转换的参数" + json + "," + value)
            if (json.code != 1) {
                if (json.code == 401) {
                    throw NotLoginException("")
                } else {
                    throw ErrorException(json.code, json.msg ?: "", json.data)
                }
            }
        }

        //再执行默认的解析操作
        val data = response.newBuilder()
            .body(body!!.toResponseBody(type))
            .build()
            .convertTo<ApiResponse<T>>(ApiResponse::class, *types)!!

        var data1 = data.data
        // Null data becomes an empty string when the first type argument is String, for example
        // when the envelope has code 1 and no data.
        if (data1 == null && types[0] == String::class.java)
            data1 = "" as T

        if (data.code != 1) {
            if (data.code == 401) {
                throw NotLoginException("")
            } else {
                throw ErrorException(data.code, data.msg)
            }
        }

        return data1
    }
}
