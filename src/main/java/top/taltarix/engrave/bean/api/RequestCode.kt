/*
 * Names the kinds of request: registration, login and logout.
 */
package top.taltarix.engrave.bean.api

/**
 * 请求错误码
 */
enum class RequestCode {
    REG,
    LOGIN,
    LOGOUT
}
