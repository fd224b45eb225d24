// Stand-in for RxHttp's exceptions (rxhttp.wrapper.exception): an HTTP status that is no success, a body that could
// not be converted.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class HttpStatusCodeException(response: Response) : IOException("${response.code} ${response.message} ${response.request.url}") {
    val statusCode: Int = response.code
}

class ParseException(val errorCode: String, message: String?) : IOException(message)
