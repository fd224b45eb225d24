// Stand-in for the toResponse extension that RxHttp's annotation processor (com.github.liujingxing.rxhttp, served by
// no registry here) generates beside the app's ResponseParser; some callers import it from here, others from
// rxhttp.wrapper.param, and both parse with ResponseParser.
package top.taltarix.engrave.bean.api

import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse as toApiResponse

inline fun <reified T : Any> RxHttp.toResponse(): Await<T> = toApiResponse()
