/*
 * Collects the server base addresses and the relative endpoint paths the app requests, all on the
 * companion so they read as Url.NAME with no instance. The two bases are property getters that
 * re-read the system property on every access, while each path is a compile-time constant string.
 * Three integer error codes sit alongside the paths.
 */
package top.taltarix.engrave.api

class Url {
    companion object {
        /**
         * Neither base ends with "/" and no path starts with one, so callers must add the
         * separator when joining. The system property engrave.baseUrl points both at another
         * server; it is read on each use.
         */
        val BASE_URL: String get() = System.getProperty("engrave.baseUrl", "https://www.engraver-shop.example")
        /**
         * Reads the same property with the same default as BASE_URL, so the two return equal
         * strings. Editing only one of these lines would send image loads and API calls to
         * different servers.
         */
        val BASE_URL_IMG: String get() = System.getProperty("engrave.baseUrl", "https://www.engraver-shop.example")
        const val officalDownload = "api/material/download"
        /**
         * Unlike the surrounding strings, these three are Int values, so they cannot be passed
         * where a path string is expected.
         */
        const val CODE_ERROR_LOGOUT = 3
        const val CODE_ERROR_LOGIN = 2
        const val CODE_ERROR_REG = 1
        const val URL_MATERIAL_IMAGE = "api/material/images"
        const val URL_MATERIAL_USER_IMAGE = "api/material/userImages"
        const val URL_MATERIAL_USER_PLT = "api/material/userPlts"
        /**
         * The paths are used exactly as spelled, including imageCategorays and pltCategorays, so
         * correcting the spelling here changes which route is requested.
         */
        const val URL_MATERIAL_IMAGE_CATE = "api/material/imageCategorays"
        const val URL_MATERIAL_PLT = "api/material/plts"
        const val URL_MATERIAL_PLT_CATE = "api/material/pltCategorays"
        const val URL_CHECKAPPUPDATE = "api/common/checkAppUpdate"

        const val URL_REG = "api/user/register"
        const val URL_LOGIN = "api/user/login"
        const val URL_DEVICE_REG = "api/engrave/register"
        const val URL_DEVICE_UPDATE_USETIME = "api/engrave/updateusetime"
        const val URL_DEVICE_UPDATE_STATUS = "api/engrave/updatestatus"
        const val URL_DEVICE_CHECK_UPDATE = "api/engrave/checkUpdate"
        const val URL_UPLOAD = "api/common/upload"
        const val URL_UPLOAD_THUMB = "api/common/uploadCreateThumb"
        const val URL_UPDATE_AVATAR = "api/user/avatar"
        const val URL_UPDATE_PROFILE = "api/user/profile"
        const val URL_DEVICE_UPDATE_LOG = "api/engrave/addUpdateInfo"
        const val URL_APP_UPDATE_LOG = "api/common/addUpdateInfo"
        const val URL_BANNER = "api/banner/index"
        const val URL_MODELS = "api/engrave/models"
        const val URL_TEST = "api/user/test"
        const val URL_ADD_PRIVATE_IMAGE_MATERIAL = "api/user_material/addPrivateImage"
        const val URL_ADD_SHARED_IMAGE_MATERIAL = "api/user_material/addSharedImage"
        const val URL_ADD_PRIVATE_PLT_MATERIAL = "api/user_material/addPrivatePlt"
        const val URL_ADD_SHARED_PLT_MATERIAL = "api/user_material/addSharedPlt"
        const val URL_USER_PRIVATE_MATERIAL_IMAGE = "api/user_material/userPrivateImages"
        const val URL_USER_SHARED_MATERIAL_IMAGE = "api/user_material/userSharedImages"
        const val URL_USER_PRIVATE_MATERIAL_PLT = "api/user_material/userPrivatePlts"
        const val URL_USER_SHARED_MATERIAL_PLT = "api/user_material/userSharedPlts"
        const val URL_CHECKPAY = "api/material/checkPay"
        const val URL_CREATE_ORDER = "api/material/createOrder"
        const val URL_SUBMIT_ORDER = "api/material/submitOrder"
        const val URL_CHECK_PAY_RESULT = "api/material/checkPayResult"
        const val URL_BUY_RECORDS = "api/user/records"

        /**
         * URL_IMAGE and URL_PLT differ from URL_MATERIAL_IMAGE and URL_MATERIAL_PLT only by the
         * trailing s, which makes the two pairs easy to mix up.
         */
        const val URL_IMAGE = "api/material/image"
        const val URL_PLT = "api/material/plt"

        const val APP_CONFIG = "api/common/appConfig"

        /**
         * The SMS and mobile-login paths use lowerCamel names. The login constant below holds the
         * same string as URL_LOGIN, so either name reaches the same route.
         */
        const val SEND_SMS = "api/sms/send"
        const val register_mobile = "api/user/registerMobile"
        const val regSetPassword = "api/user/regSetPassword"
        const val mobileTokenLogin = "api/user/mobileTokenLogin"
        const val login = "api/user/login"
        const val loginToken = "api/user/loginToken"
        const val mobileLoginReg = "api/user/mobileLoginReg"
    }
}
