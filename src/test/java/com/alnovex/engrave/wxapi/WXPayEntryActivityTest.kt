/*
 * Checks that the payment callback screen hands the SDK's response on and then closes: the
 * activity is started as Android would start it, given a response with errCode -2, and then the
 * view model and the screen's finishing state are read.
 */
package com.alnovex.engrave.wxapi

import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import top.taltarix.engrave.AppRun

@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {

    @Test
    fun theSdksResultReachesTheAppViewModel() {
        val callback = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
        val resp = PayResp().apply { errCode = -2 }
        callback.onResp(resp)
        // The result must carry the same response object in req, not an equal copy.
        assertSame(resp, AppRun.app.viewModel.wechatPayResult.value!!.req)
        assertTrue(callback.isFinishing)
    }
}
