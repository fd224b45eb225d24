// Stands in for the app's HTTP backend (api/Url.kt, api/Request.kt and the inline RxHttp calls), which can't be
// had: a small server on this machine, started in-process on a free port, answering the app's endpoints in the
// envelope bean/api/ResponseParser.kt parses ({"code", "msg", "data"}; 1 is success, 401 not logged in).
// Billing, sign-in services and the AI renderer are not rebuilt: orders stay unpaid, SMS/e-mail codes go to this
// server's log, and a finished AI task points at a plain generated image.
package standin.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.util.concurrent.Executors
import java.util.logging.Logger

/** An answer other than success: [code] 401 is "not logged in", anything else an error with [msg]. */
class ApiError(val code: Int, val msg: String) : Exception(msg)

/** One uploaded part of a multipart body. */
class Part(val fileName: String, val bytes: ByteArray)

/** One request: query, form and multipart fields merged, the uploaded files, and the `token` header. */
class Call(val params: Map<String, String>, val parts: Map<String, Part>, val token: String?) {
    fun str(name: String): String = params[name]?.trim() ?: ""
    fun int(name: String, default: Int = 0): Int = str(name).toIntOrNull() ?: default
    fun long(name: String, default: Long = 0): Long = str(name).toLongOrNull() ?: default
    fun required(name: String): String = str(name).ifEmpty { throw ApiError(0, "Missing parameter: $name") }
}

class BackendStandIn private constructor(private val server: HttpServer, val store: Store) {

    /** Base URL of the running server, without a trailing "/" (as the app's Url.BASE_URL). */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    private val routes = HashMap<String, (Call) -> Any?>()
    private val gson = GsonBuilder().serializeNulls().create()

    init {
        store.baseUrl = { baseUrl }
        Accounts(store).register(::route)
        Materials(store).register(::route)
        Orders(store).register(::route)
        AiTasks(store).register(::route)
        AppAndDevices(store).register(::route)
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                log.warning("${exchange.requestURI}: $e")
                exchange.sendResponseHeaders(500, -1)
            } finally {
                exchange.close()
            }
        }
    }

    private fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method /$path"] = handler
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.replace(Regex("/+"), "/")
        if (path.startsWith("/uploads/") && exchange.requestMethod == "GET") {
            val file = store.fileOf(path)
            if (file == null) exchange.sendResponseHeaders(404, -1) else {
                exchange.responseHeaders.add("Content-Type", contentType(file.name))
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
            return
        }
        val handler = routes["${exchange.requestMethod} $path"]
        if (handler == null) {
            exchange.sendResponseHeaders(if (routes.keys.any { it.endsWith(" $path") }) 405 else 404, -1)
            return
        }
        val call = readCall(exchange)
        val answer = JsonObject()
        try {
            val data = synchronized(store) { handler(call) }
            answer.addProperty("code", 1)
            answer.addProperty("msg", "ok")
            answer.add("data", gson.toJsonTree(data))
        } catch (e: ApiError) {
            answer.addProperty("code", e.code)
            answer.addProperty("msg", e.msg)
            answer.add("data", null)
        }
        val body = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun readCall(exchange: HttpExchange): Call {
        val params = HashMap<String, String>()
        val parts = HashMap<String, Part>()
        decodeForm(exchange.requestURI.rawQuery, params)
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val body = exchange.requestBody.readBytes()
        if (type.startsWith("multipart/form-data")) {
            val boundary = type.substringAfter("boundary=").trim('"', ' ')
            Multipart.parse(body, boundary, params, parts)
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(String(body), params)
        }
        return Call(params, parts, exchange.requestHeaders.getFirst("token"))
    }

    private fun decodeForm(raw: String?, into: MutableMap<String, String>) {
        raw?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            into[URLDecoder.decode(it.substringBefore('='), "UTF-8")] =
                URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun contentType(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"
        "jpg", "jpeg" -> "image/jpeg"
        "json" -> "application/json"
        "plt" -> "text/plain"
        "apk" -> "application/vnd.android.package-archive"
        else -> "application/octet-stream"
    }

    fun stop() {
        server.stop(0)
        store.filesDir.deleteRecursively()
    }

    /** The last SMS or e-mail code made for [target] (a mobile number or an e-mail address), as written to the log. */
    fun lastCode(target: String): String? = synchronized(store) { store.codes[target]?.code }

    /** Marks an order paid. Billing is not rebuilt: only tests call this; nothing in the server does. */
    fun setOrderPaid(orderId: Int) = synchronized(store) { store.markPaid(orderId) }

    companion object {
        val log: Logger = Logger.getLogger("BackendStandIn")

        /** Starts the stand-in on a free port of 127.0.0.1 with the seed data of seed/seed.json. */
        @JvmStatic
        fun start(): BackendStandIn {
            val dir: File = Files.createTempDirectory("backend-stand-in").toFile()
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            val standIn = BackendStandIn(server, Store.seeded(dir))
            server.start()
            log.info("backend stand-in at ${standIn.baseUrl}")
            return standIn
        }
    }
}
