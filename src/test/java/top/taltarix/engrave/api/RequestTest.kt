package top.taltarix.engrave.api

import android.net.Uri
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.awaitResult
import top.taltarix.engrave.AppRun
import top.taltarix.engrave.bean.api.NotLoginException
import top.taltarix.engrave.bean.api.msg
import top.taltarix.engrave.ui.notlogin.UserWrap

/** The app's own requests against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RequestTest {

    /**
     * Awaits the request as a Result and returns its exception. A request that succeeds ends the
     * test with an error instead.
     */
    private fun failure(request: rxhttp.wrapper.coroutines.Await<*>): Throwable =
        runBlocking { request.awaitResult { } }.exceptionOrNull() ?: error("the request succeeded")

    @Test
    fun aWrongSmsCodeIsRefusedAndTheSentOneSignsIn() {
        AppRun.backend
        AppRun.await(Request.sendSms("13955550000", Request.SmsEvent.mobileLogin))
        val code = AppRun.backend.lastCode("13955550000")!!
        // Prefixing an x makes the code wrong, and the backend's message arrives through msg.
        assertEquals("Verification code is incorrect", failure(Request.mobileLoginReg("13955550000", "x$code")).msg)
        // The right code is accepted, and the response's login flag is false for this number.
        assertEquals(false, AppRun.await(Request.mobileLoginReg("13955550000", code)).login)
    }

    @Test
    fun officialImagesArePagedFilteredAndSorted() {
        AppRun.backend
        fun titles(page: Int, cid: Int = 0, keyword: String = "", sort: String = "", size: Int = 20) =
            AppRun.await(Request.officialImages(page, cid, keyword, sort, "", size)).let { data ->
                data.total to data.list.map { it.title_en }
            }
        // There are three images in all. With a page size of 2, page 1 holds two of them, page 2
        // holds the remaining one, and total stays 3 on both pages.
        assertEquals(3 to listOf("Green bauble", "Blue bird"), titles(1, size = 2))
        assertEquals(3 to listOf("Red cat"), titles(2, size = 2))
        assertEquals(2 to listOf("Blue bird", "Red cat"), titles(1, cid = 1))
        // The keyword BIRD finds Blue bird alone.
        assertEquals(1 to listOf("Blue bird"), titles(1, keyword = "BIRD"))
        assertEquals(listOf("Green bauble", "Red cat", "Blue bird"), titles(1, sort = "use_count").second)
    }

    @Test
    fun anUploadIsServedBackAtItsUrlAndNeedsALogin() {
        val file = File.createTempFile("upload", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val upload = { Request.upload(AppRun.app, Uri.fromFile(file), "avatar") }
        AppRun.backend
        AppRun.app.viewModel.user.value = UserWrap.notLogin()
        // Without a login, the upload fails as NotLoginException.
        assertTrue(failure(upload()) is NotLoginException)
        AppRun.login()
        val uploaded = AppRun.await(upload())
        assertTrue(uploaded.url.endsWith(".png"))
        // Fetching fullurl gives back exactly the bytes that were sent.
        assertArrayEquals(file.readBytes(), URL(uploaded.fullurl).readBytes())
    }

    @Test
    fun aPurchaseOfAnUnpaidMaterialIsNotCounted() {
        AppRun.login()
        // Buying material 3 as an official image is refused with the backend's own message.
        assertEquals("The order is not paid", failure(Request.buyAdd(3, BuyMaterialType.officailImage)).msg)
    }
}
