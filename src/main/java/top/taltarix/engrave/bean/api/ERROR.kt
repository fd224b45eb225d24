package top.taltarix.engrave.bean.api

/**
 * Error category carried by HttpError; NONE is the default.
 */
enum class ERROR {
    NONE,//没有错误
    LOGOUT,//注销的错误msg
    LOGIN,//登录的错误msg
    REG//注册的错误
}
