/*
 * Receives WeChat SDK callback intents. onCreate and onNewIntent pass the current intent to
 * app.wxapi.handleIntent with this activity as the handler, and that call may invoke onReq or
 * onResp. onResp stores the response in app.viewModel and closes the screen.
 */
package com.alnovex.engrave.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import com.orhanobut.logger.Logger
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import top.taltarix.engrave.HXApplication

/**
 *##########微信SDK 回调###################
 *
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * This is set only in onCreate. onNewIntent and onResp read it, so they rely on onCreate
     * having run first.
     */
    lateinit var app: HXApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("创建回调了:$intent")
        app = getApplication() as HXApplication
        try {
            // A failure here is only logged, so no result is posted and the activity stays open.
            app.wxapi.handleIntent(intent, this)

        } catch (e: Exception) {
            Logger.d("获取失败:$e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        app = getApplication() as HXApplication
        try {
            app.wxapi.handleIntent(intent, this)

        } catch (e: Exception) {
            Logger.d("获取失败:$e")
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent makes getIntent return this newest callback.
        setIntent(intent)
        app.wxapi.handleIntent(intent, this)

    }

    override fun onReq(baseReq: BaseReq?) {
        Logger.d("onReq:$baseReq")
    }

    override fun onResp(baseResp: BaseResp?) {
        Logger.d("onResp:$baseResp")
        // The code is always 0, so success or failure must be read from baseResp itself.
        app.viewModel.wechatPayResult.value = WechatPayResult(0, baseResp)
        finish()
    }
}
