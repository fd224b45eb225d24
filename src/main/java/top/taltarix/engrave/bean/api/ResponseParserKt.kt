/*
 * Maps any Throwable to a numeric code and to a message for the user. Network, timeout, HTTP
 * status and parse failures get fixed texts, ErrorException passes the server's message through,
 * and everything else falls back to a default. getLocaleMsg reads its texts from string resources
 * and replaces msg, whose Chinese texts are written into the code.
 */
package top.taltarix.engrave.bean.api

import android.content.Context

import com.google.gson.JsonSyntaxException
import com.orhanobut.logger.Logger

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

import kotlin.ReplaceWith

import kotlinx.coroutines.TimeoutCancellationException

import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

import top.taltarix.engrave.R
import top.taltarix.engrave.tool.BluetoothDataException
import top.taltarix.engrave.tool.BluetoothDeviceException
import top.taltarix.hxlib.NoDataException

/**
 * Only HttpStatusCodeException and ParseException carry a code. The code is turned into text and
 * parsed, so a non-numeric code gives -1, as does any other kind of throwable.
 */
val Throwable.code: Int
    get() {
        val code = when (this) {
            is HttpStatusCodeException -> this.statusCode
            is ParseException -> this.errorCode
            else -> "-1"
        }
        return kotlin.runCatching {
            Integer.parseInt(code.toString())
        }.getOrDefault(-1)
    }

@Deprecated("废弃,getLocaleMsg", ReplaceWith("getLocaleMsg(context)"))
val Throwable.msg: String
    get() {

        return when {
            this is UnknownHostException -> {
                "当前无网络，请检查你的网络设置"
            }

            this is SocketTimeoutException || this is TimeoutException || this is TimeoutCancellationException -> {
                "连接超时,请稍后再试"
            }

            this is ConnectException -> {
                "网络不给力，请稍候重试！"
            }

            this is HttpStatusCodeException -> {
                "服务器无法访问"
            }

            this is JsonSyntaxException -> {
                "数据解析失败,请检查数据是否正确"
            }

            // A ParseException without a message falls back to its error code.
            this is ParseException -> {
                message ?: errorCode
            }

            this is ErrorException -> {
                Logger.d("错误:$message")
                message ?: "未知错误,请重试"
            }

            else -> {
                "请求失败，请稍后再试"
            }
        }
    }

/**
 * Branches are tested in order, so the first type that matches wins; each call also logs the
 * throwable.
 */
fun Throwable.getLocaleMsg(context: Context): String {
    Logger.d("异常:$this")
    return when {
        this is UnknownHostException -> {
            context.getString(R.string.UnknownHostException)
        }

        this is SocketTimeoutException || this is TimeoutException || this is TimeoutCancellationException -> {
            context.getString(R.string.TimeoutException)
        }

        this is ConnectException -> {
            context.getString(R.string.ConnectException)
        }

        this is HttpStatusCodeException -> {
            context.getString(R.string.HttpStatusCodeException)
        }

        this is JsonSyntaxException -> {
            context.getString(R.string.JsonSyntaxException)
        }

        this is ParseException -> {
            message ?: context.getString(R.string.JsonSyntaxException)
        }

        this is NoDataException -> {
            context.getString(R.string.NoDataException)
        }

        // This branch comes after the specific network types, which are also IOExceptions, so they
        // keep their own texts; any other IOException lands here.
        this is IOException -> {
            context.getString(R.string.IoException)
        }

        this is ErrorException -> {
            // Shows the server's message as it is. ErrorException's only constructor takes a
            // non-null message, so the assertion holds.
            message!!
        }

        this is BluetoothDataException -> {
            context.getString(R.string.BluetoothDataException)
        }

        this is BluetoothDeviceException -> {
            context.getString(R.string.BluetoothDeviceException)
        }

        this is NotLoginException -> {
            context.getString(R.string.NotLoginException)
        }

        else -> {
            context.getString(R.string.DefaultException)
        }
    }
}


/**
 * True only for ErrorException, which ResponseParser throws when the server answers with a code
 * that is neither 1 nor 401.
 */
fun isBackendError(it: Throwable): Boolean {
    return it is ErrorException
}
