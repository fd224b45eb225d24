/*
 * Checks ResponseParser on answers from a MockWebServer that the base URL property points at. It
 * covers data taken from a success, an exception chosen by the code or by a body that is not JSON,
 * the refused connection, and a multipart upload with progress. After each test, the property and
 * the global parameter hook are reset and the server is stopped, so nothing carries over.
 */
package top.taltarix.engrave.bean.api

import android.app.Application
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rxhttp.RxHttpPlugins
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Url

@RunWith(RobolectricTestRunner::class)
class ResponseParserTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun pointAtServer() {
        // Set before each test, so URL_UPLOAD lands on this server, as the path asserted below
        // shows.
        System.setProperty("engrave.baseUrl", server.url("/").toString())
    }

    @After
    fun stop() {
        System.clearProperty("engrave.baseUrl")
        // An empty hook, so later tests get no lang query or token header from this one.
        RxHttpPlugins.setOnParamAssembly { }
        server.shutdown()
    }

    private fun answer(body: String) = server.enqueue(MockResponse().setBody(body))

    // as api/Request.upload sends its form
    private fun upload(): Result<Upload> = runBlocking {
        // md5 is added as null, and the body check shows that it never reaches the form.
        RxHttp.postForm(Url.URL_UPLOAD).add("category", "thumb").add("md5", null)
            .toParser(object : ResponseParser<Upload>() {}).awaitResult { }
    }

    @Test
    fun successGivesDataAndSendsFormWithGlobalParameters() {
        // Stands in for the app's global parameters: one query and one header added to each
        // request.
        RxHttpPlugins.setOnParamAssembly { it.addQuery("lang", "en"); it.addHeader("token", "t1") }
        answer("""{"code":1,"msg":"","data":{"url":"/u/a.png","fullurl":"http://h/u/a.png"}}""")
        assertEquals("/u/a.png", upload().getOrThrow().url)
        val request = server.takeRequest()
        assertEquals("/${Url.URL_UPLOAD}?lang=en", request.path)
        assertEquals("t1", request.getHeader("token"))
        // Only category is in the body; the null md5 is left out.
        assertEquals("category=thumb", request.body.readUtf8())
    }

    @Test
    fun failuresComeFromTheCodeOrTheBodyWithTheirMessages() {
        answer("""{"code":401,"msg":"login","data":null}""")
        answer("""{"code":0,"msg":"no such file","data":null}""")
        answer("<html>502</html>")
        // The three queued answers are used in order, one per upload.
        val failures = List(3) { upload().exceptionOrNull()!! }
        // Code 401 becomes NotLoginException. Code 0 becomes an ErrorException carrying that code,
        // and its msg becomes the text. The HTML body gets JsonSyntaxException's text.
        assertTrue(failures[0] is NotLoginException)
        assertEquals(0, (failures[1] as ErrorException).code)
        assertEquals(
            listOf(app.getString(R.string.NotLoginException), "no such file", app.getString(R.string.JsonSyntaxException)),
            failures.map { it.getLocaleMsg(app) },
        )
        // With the server shut down, the connection is refused, which maps to ConnectException's
        // text.
        server.shutdown()
        assertEquals(app.getString(R.string.ConnectException), upload().exceptionOrNull()!!.getLocaleMsg(app))
    }

    @Test
    fun aFailureWithoutMessageIsStillTheBackendError() {
        answer("""{"code":0,"data":null}""")
        // A body without msg still gives an ErrorException with code 0 rather than a parse
        // failure.
        assertEquals(0, (upload().exceptionOrNull() as ErrorException).code)
    }

    @Test
    fun avatarUploadIsMultipartAndReportsProgress() {
        // as UserAvatarFragment sends a cropped picture
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(20_000) { 7 }) }
        answer("""{"code":1,"msg":"","data":{"url":"/u/avatar.png","fullurl":""}}""")
        val progress = ArrayList<Int>()
        // The trampoline scheduler runs the progress callback on this thread, so the list is
        // complete once blockingFirst returns.
        val upload = RxHttp.postForm(Url.URL_UPLOAD).addFile("file", file.path)
            .upload(Schedulers.trampoline()) { progress.add(it.progress) }
            .asParser(object : ResponseParser<Upload>() {}).blockingFirst()
        assertEquals("/u/avatar.png", upload.url)
        assertEquals(100, progress.last())
        val request = server.takeRequest()
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        // The file part carries the temp file's own name as its filename.
        assertTrue(request.body.readUtf8().contains("filename=\"${file.name}\""))
    }
}
