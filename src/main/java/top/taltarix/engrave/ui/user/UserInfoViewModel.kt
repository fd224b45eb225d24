/*
 * Sends a multipart form POST to the upload endpoint and returns the server's reply, parsed as a
 * String, as a single-value Flow.
 */
package top.taltarix.engrave.ui.user

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

import top.taltarix.engrave.api.Url

class UserInfoViewModel : ViewModel() {
    fun upload(): Flow<String> {
        val await = RxHttp.postForm(Url.URL_UPLOAD)
            .addFile("file", "")
            .toParser(object : SimpleParser<String>() {})
        // The request is sent only when the flow is collected, because await() suspends inside the
        // flow builder.
        return flow { emit(await.await()) }
    }
}
