// Stand-in for RxHttp's RxHttpPlugins (com.github.liujingxing.rxhttp, served by no registry here): the OkHttp client
// every request goes through, debug logging and the hook that adds global parameters to each request.
package rxhttp

import android.util.Log
import okhttp3.OkHttpClient
import rxhttp.wrapper.param.RxHttp

object RxHttpPlugins {
    private var okClient: OkHttpClient? = null
    internal val client: OkHttpClient get() = okClient ?: OkHttpClient().also { okClient = it }
    internal var onParamAssembly: ((RxHttp) -> Unit)? = null

    @JvmStatic
    fun init(client: OkHttpClient) = apply { okClient = client }

    /** Logs each request line with the status code it got. */
    fun setDebug(debug: Boolean) = apply {
        if (debug) okClient = client.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(request).also { Log.d("RxHttp", "${request.method} ${request.url} -> ${it.code}") }
        }.build()
    }

    /** The hook runs once on every request before it is sent (global queries and headers). */
    fun setOnParamAssembly(hook: (RxHttp) -> Unit) = apply { onParamAssembly = hook }
}
