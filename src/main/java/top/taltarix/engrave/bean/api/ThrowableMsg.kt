package top.taltarix.engrave.bean.api

/** Throwable.msg in the two forms its callers use: it.getMsg() and getMsg(it). */
@Suppress("DEPRECATION")
fun Throwable.getMsg(): String = msg

@JvmName("msgOf")
fun getMsg(throwable: Throwable): String = throwable.getMsg()
