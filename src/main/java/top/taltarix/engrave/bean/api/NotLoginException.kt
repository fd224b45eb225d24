package top.taltarix.engrave.bean.api

/**
 * 未登录
 */
class NotLoginException(message: String) : Exception(message)
