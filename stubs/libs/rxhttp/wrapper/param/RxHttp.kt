// Stand-in for rxhttp.wrapper.param.RxHttp, the class that RxHttp's annotation processor generates for an app
// (com.github.liujingxing.rxhttp, served by no registry here). A request builder that sends through OkHttp: GET with
// query parameters, POST as a form, or as multipart when files are added. Relative paths resolve against the app's
// base URL (Url.BASE_URL, read when the request is sent); toResponse/asResponse use the app's ResponseParser, as the
// generated class does for the app's own parser.
package rxhttp.wrapper.param

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.source
import rxhttp.RxHttpPlugins
import rxhttp.toParser
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.Parser
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.ResponseParser

class RxHttp private constructor(private val method: String, private val url: String) {
    private val queries = ArrayList<Pair<String, String>>()
    private val fields = ArrayList<Pair<String, String>>()
    private val files = ArrayList<Triple<String, String, RequestBody>>()
    private val headers = Headers.Builder()
    private var domain: () -> String = { Url.BASE_URL }
    private var connectTimeoutMillis = 0L
    private var uploadProgress: ((Progress) -> Unit)? = null
    private var assembled = false

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttp("GET", url)

        @JvmStatic
        fun postForm(url: String) = RxHttp("POST", url)
    }

    /** A query parameter of a GET, a form field of a POST; a null value is left out. */
    fun add(key: String, value: Any?) = apply {
        if (value != null) (if (method == "GET") queries else fields).add(key to value.toString())
    }

    fun addAll(map: Map<String, *>) = apply { map.forEach { (key, value) -> add(key, value) } }

    fun addQuery(key: String, value: Any?) = apply { if (value != null) queries.add(key to value.toString()) }

    fun addHeader(key: String, value: String) = apply { headers.add(key, value) }

    fun addFile(key: String, path: String) = apply {
        val file = File(path)
        files.add(Triple(key, file.name, file.asRequestBody(mediaTypeOf(file.name))))
    }

    fun addPart(context: Context, key: String, uri: Uri) = apply {
        files.add(Triple(key, uri.lastPathSegment ?: key, UriRequestBody(context.applicationContext, uri)))
    }

    fun connectTimeout(millis: Long) = apply { connectTimeoutMillis = millis }

    /** Downloads of relative paths go to the host that serves the app's files and images. */
    fun setDomainToBaseDownloadUrlIfAbsent() = apply { domain = { Url.BASE_URL_IMG } }

    /** Reports the upload's progress on [scheduler] while the body is sent. */
    fun upload(scheduler: Scheduler, progress: Consumer<Progress>) = apply {
        uploadProgress = { value -> scheduler.scheduleDirect { progress.accept(value) } }
    }

    fun <T : Any> asParser(parser: Parser<T>): Observable<T> = observe { call -> call.execute().use { parser.onParse(it) } }

    /** Writes the body to [path] (a failed download leaves no file), reporting progress on [scheduler]; emits [path]. */
    fun asDownload(path: String, scheduler: Scheduler, progress: Consumer<Progress>): Observable<String> = observe { call ->
        val file = File(path)
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw HttpStatusCodeException(response)
                val body = response.body!!
                val report = progressReporter { value -> scheduler.scheduleDirect { progress.accept(value) } }
                file.parentFile?.mkdirs()
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            report(done, body.contentLength())
                        }
                    }
                }
                report(done, done)
            }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        path
    }

    /** A new OkHttp call for this request, with the global parameters added once. */
    fun newCall(): Call {
        if (!assembled) {
            assembled = true
            RxHttpPlugins.onParamAssembly?.invoke(this)
        }
        val absolute = if (url.startsWith("http://") || url.startsWith("https://")) url
        else domain().trimEnd('/') + "/" + url.trimStart('/')
        val httpUrl = absolute.toHttpUrl().newBuilder().apply { queries.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        val body = when {
            method == "GET" -> null
            files.isEmpty() -> FormBody.Builder().apply { fields.forEach { (k, v) -> add(k, v) } }.build()
            else -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                fields.forEach { (k, v) -> addFormDataPart(k, v) }
                files.forEach { (k, name, part) -> addFormDataPart(k, name, part) }
            }.build()
        }
        val progress = uploadProgress
        val request = Request.Builder().url(httpUrl).headers(headers.build())
            .method(method, if (body != null && progress != null) ProgressRequestBody(body, progress) else body).build()
        var client = RxHttpPlugins.client
        if (connectTimeoutMillis > 0) client = client.newBuilder().connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS).build()
        return client.newCall(request)
    }

    private fun <T : Any> observe(run: (Call) -> T): Observable<T> = Observable.create<T> { emitter ->
        val call = newCall()
        emitter.setCancellable(call::cancel)
        try {
            emitter.onNext(run(call))
            emitter.onComplete()
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }.subscribeOn(Schedulers.io())
}

inline fun <reified T : Any> RxHttp.toResponse(): Await<T> = toParser(object : ResponseParser<T>() {})

inline fun <reified T : Any> RxHttp.asResponse(): Observable<T> = asParser(object : ResponseParser<T>() {})

private fun mediaTypeOf(name: String): MediaType? = URLConnection.guessContentTypeFromName(name)?.toMediaTypeOrNull()

/** Calls [onProgress] each time the whole percent changes. */
private fun progressReporter(onProgress: (Progress) -> Unit): (Long, Long) -> Unit {
    var last = -1
    return { done, total ->
        val value = Progress(done, total)
        if (value.progress != last) {
            last = value.progress
            onProgress(value)
        }
    }
}

/** The content behind a content:// or file:// Uri, read when the request is sent. */
private class UriRequestBody(private val context: Context, private val uri: Uri) : RequestBody() {
    override fun contentType() = context.contentResolver.getType(uri)?.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        context.contentResolver.openInputStream(uri)!!.source().use { sink.writeAll(it) }
    }
}

/** Counts the bytes of [delegate] as they are written. */
private class ProgressRequestBody(private val delegate: RequestBody, private val onProgress: (Progress) -> Unit) : RequestBody() {
    override fun contentType() = delegate.contentType()
    override fun contentLength() = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val report = progressReporter(onProgress)
        val total = contentLength()
        var done = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                done += byteCount
                report(done, total)
            }
        }.buffer()
        delegate.writeTo(counting)
        counting.flush()
    }
}
