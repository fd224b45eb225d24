/*
 * Holds an error kind with a local message and a server message; notEmptyMsg returns the server
 * text unless it is empty.
 */
package top.taltarix.engrave.bean.api

class HttpError {
    var code =
        ERROR.NONE//错误类型

    var msg = "" //错误提示（HX应用显示与服务器无关的错误提示，如网络状况）

    var serverMsg = "" //服务器错误提示


    constructor(code: ERROR, msg: String, serverMsg: String) {
        this.code = code
        this.msg = msg
        this.serverMsg = serverMsg
    }

    constructor() {

    }

    val notEmptyMsg: String
        get() = if (serverMsg == "") msg else serverMsg
}
