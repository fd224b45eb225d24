/*
 * Checks two things the application sets up for the whole app. The first is the global parameters
 * added to every RxHttp request, which depend on the user held in the view model. The second is
 * the AI provider chosen from the "aiApi" entry of the default preferences.
 */
package top.taltarix.engrave

import androidx.preference.PreferenceManager
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.bean.User
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.ui.notlogin.UserWrap
import top.taltarix.engrave.ui.setting.AiApi

@RunWith(RobolectricTestRunner::class)
class HXApplicationTest {

    @Test
    fun everyRequestCarriesTheLanguageAndALoggedInUsersToken() {
        val server = MockWebServer()
        // Each call queues one success body, sends a GET that is read by a ResponseParser, and
        // returns the request the server received. tryAwait keeps a failed parse from throwing.
        fun send() = runBlocking {
            server.enqueue(MockResponse().setBody("""{"code":1,"msg":"","data":""}"""))
            RxHttp.get(server.url("/api/x").toString()).toParser(object : ResponseParser<String>() {}).tryAwait()
            server.takeRequest()
        }
        AppRun.app.viewModel.user.value = UserWrap.notLogin()
        val loggedOut = send()
        // When logged out, only the language query is added (lang=en, because the host's language
        // is English) and no token header is sent.
        assertEquals("/api/x?lang=en", loggedOut.path)
        assertNull(loggedOut.getHeader("token"))
        // Once a user with a token is set, the next request carries it. The parameters therefore
        // follow the current user.
        AppRun.app.viewModel.user.value = UserWrap(User().apply { id = 7; token = "t7" })
        assertEquals("t7", send().getHeader("token"))
        server.shutdown()
    }

    @Test
    fun aiProviderFollowsTheSettingAndTheSystemLanguageForAuto() {
        val settings = PreferenceManager.getDefaultSharedPreferences(AppRun.app)
        assertEquals(AiApi.STABILITYAI, AppRun.app.aiApi) // unset is AUTO, and the system language is English
        settings.edit().putString("aiApi", "APISPACE").commit()
        assertEquals(AiApi.APISPACE, AppRun.app.aiApi)
        settings.edit().putString("aiApi", "unknown").commit()
        // An unknown name still gives APISPACE.
        assertEquals(AiApi.APISPACE, AppRun.app.aiApi)
    }
}
