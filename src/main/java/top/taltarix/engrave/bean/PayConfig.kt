/*
 * Holds fixed WeChat Pay settings: the app id, the partner id and the constant package value.
 */
package top.taltarix.engrave.bean

object PayConfig {
    /**
     * 应用id，就是开发者信息中的APPID
     */
    val wechat_appid =
        "WECHAT_APP_ID_PLACEHOLDER"

    /**
     * 商户号，就是微信公众号平台中接入的微信商户号
     */

    val partnerid = "PARTNER_ID_PLACEHOLDER"

    /**
     * 固定值：Sign=WXPAY,可以直接写死
     */
    val packageValue = "Sign=WXPAY"
}
