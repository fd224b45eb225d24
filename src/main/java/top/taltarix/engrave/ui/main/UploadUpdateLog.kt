/*
 * Posts the given map as a form to the app update log endpoint. tryAwait sends any failure to
 * UpdateLogErrorCallback instead of throwing, and the reply is discarded.
 */
package top.taltarix.engrave.ui.main

import java.util.HashMap

import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

import top.taltarix.engrave.api.Url

suspend fun uploadUpdateLog(map: HashMap<String, String>) {
    RxHttp.postForm(Url.URL_APP_UPDATE_LOG)
        .addAll(map)
        .toParser<String>(UpdateLogResponseParser())
        .tryAwait(UpdateLogErrorCallback)
}
