/*
 * Pairs a thrown error with the kind of request that raised it.
 */
package top.taltarix.engrave.bean.api

class RequestThrowable(val throwable: Throwable, val requestCode: RequestCode)
