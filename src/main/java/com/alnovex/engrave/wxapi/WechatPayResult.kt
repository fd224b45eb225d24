/*
 * Pairs an integer code with a nullable WeChat SDK response.
 */
package com.alnovex.engrave.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp

data class WechatPayResult(
        val code: Int,
        val req: BaseResp?
)
