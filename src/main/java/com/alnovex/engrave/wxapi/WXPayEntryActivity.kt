/*
 * Handles WeChat SDK payment callbacks. Each incoming intent goes to app.wxapi.handleIntent with
 * this activity as the handler. onResp then writes the response to app.viewModel.wechatPayResult
 * and finishes.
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
 *##########微信SDK支付回调###################
 *
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * The application is cast to HXApplication in onCreate, so that cast throws if the app uses
     * another Application class.
     */
    lateinit var app: HXApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("创建回调了:$intent")
        app = getApplication() as HXApplication
        try {
            app.wxapi.handleIntent(intent, this)

        } catch (e: Exception) {
            Logger.d("获取失败:$e")
        }
    }


    /**
     * The framework uses this two-argument variant only for activities that persist across
     * reboots. It repeats the one-argument setup.
     */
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
        setIntent(intent)
        // This call has no try block, so any exception from handleIntent reaches the caller.
        app.wxapi.handleIntent(intent, this)

    }

    override fun onReq(baseReq: BaseReq?) {
        Logger.d("onReq:$baseReq")
    }

    override fun onResp(baseResp: BaseResp?) {
        Logger.d("onResp:$baseResp")
        // Setting the value before finish lets observers see the result once this screen closes.
        app.viewModel.wechatPayResult.value = WechatPayResult(0, baseResp)
        finish()
    }
}
