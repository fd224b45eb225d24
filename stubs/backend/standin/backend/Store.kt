// Stands in for the app's HTTP backend: its state (accounts, materials, orders, AI tasks, devices), loaded from
// the seed data seed/seed.json with its files, and the list rules (paging, keyword, category, time range, sort)
// the app's list requests use.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest

/** A code sent by "SMS" or "e-mail" (written to the log): for one mobile number or address and one event. */
class SentCode(val code: String, val event: String, val time: Long)

class Store(val filesDir: File, seed: JsonObject) {
    var baseUrl: () -> String = { "" }

    val appConfig: JsonObject = seed.getAsJsonObject("appConfig")
    val users = list(seed, "users")
    /** Issued tokens: the user id and the time (seconds) the token expires. */
    val tokens = HashMap<String, Pair<Int, Long>>()
    val codes = HashMap<String, SentCode>()
    val imageCates = list(seed, "imageCategories")
    val pltCates = list(seed, "pltCategories")
    val officialImages = list(seed, "officialImages")
    val officialPlts = list(seed, "officialPlts")
    val privateImages = list(seed, "privateImages")
    val sharedImages = list(seed, "sharedImages")
    val privatePlts = list(seed, "privatePlts")
    val sharedPlts = list(seed, "sharedPlts")
    val orders = list(seed, "orders")
    val banners = list(seed, "banners")
    val models = list(seed, "models")
    val firmware = list(seed, "firmware")
    val appVersions = list(seed, "appVersions")
    val textCates = list(seed, "textCategories")
    val textTemplates = list(seed, "textTemplates")
    val aiTasks = list(seed, "aiTasks")
    val devices = HashMap<String, JsonObject>()
    /** Reports the app sends and nothing reads back: device registrations, status, update logs. */
    val reports = ArrayList<JsonObject>()

    private val lastIds = java.util.IdentityHashMap<List<JsonObject>, Int>()

    /** A new id for [records], never one given before, even to a record since deleted. */
    fun nextId(records: List<JsonObject>): Int =
        maxOf(lastIds[records] ?: 0, records.maxOfOrNull { it.int("id") } ?: 0).plus(1).also { lastIds[records] = it }

    /** The signed-in user of [call] (token header), or null. */
    fun userOrNull(call: Call): JsonObject? {
        val (id, expires) = tokens[call.token ?: return null] ?: return null
        return users.firstOrNull { it.int("id") == id }?.takeIf { expires > now() }
    }

    /** The signed-in user of [call]; without one the answer is 401, which the app reads as "not logged in". */
    fun user(call: Call): JsonObject = userOrNull(call) ?: throw ApiError(401, "Please log in")

    fun markPaid(orderId: Int) {
        val order = orders.firstOrNull { it.int("id") == orderId } ?: throw IllegalArgumentException("no order $orderId")
        order.addProperty("status", 1)
        order.addProperty("paytime", now())
        order.addProperty("pay_orderno", "T" + order.str("orderno"))
        order.addProperty("pay_result", "paid")
    }

    /** Stores [bytes] under /uploads/[folder]/ named by their MD5 (the same file twice is kept once); returns its url. */
    fun saveFile(folder: String, ext: String, bytes: ByteArray): String {
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        val url = "/uploads/$folder/$md5.$ext"
        File(filesDir, url).apply { parentFile.mkdirs(); writeBytes(bytes) }
        return url
    }

    /** The stored file of an /uploads/ url, or null. */
    fun fileOf(url: String): File? =
        File(filesDir, url).takeIf { it.isFile && it.canonicalPath.startsWith(filesDir.canonicalPath) }

    companion object {
        fun seeded(dir: File): Store {
            val seedDir = "/standin/backend/seed/"
            val seed = JsonParser.parseString(resource(seedDir + "seed.json").decodeToString()).asJsonObject
            for (name in seed.getAsJsonArray("files")) {
                File(dir, "uploads/seed/${name.asString}").apply { parentFile.mkdirs(); writeBytes(resource(seedDir + name.asString)) }
            }
            return Store(dir, seed)
        }

        private fun resource(path: String): ByteArray =
            (Store::class.java.getResourceAsStream(path) ?: error("missing seed file $path")).use { it.readBytes() }

        private fun list(seed: JsonObject, key: String): MutableList<JsonObject> =
            seed.getAsJsonArray(key)?.map { it.asJsonObject }?.toMutableList() ?: ArrayList()
    }
}

fun now(): Long = System.currentTimeMillis() / 1000

fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""
fun JsonObject.int(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
fun JsonObject.long(key: String): Long = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: 0

/** A new object with just [fields] of this one; "out=in" renames a field (the beans spell some names apart). */
fun JsonObject.only(vararg fields: String): JsonObject = JsonObject().also { out ->
    for (field in fields) {
        val (to, from) = if ('=' in field) field.substringBefore('=') to field.substringAfter('=') else field to field
        out.add(to, get(from))
    }
}


/** Categories as the app reads them: the top level with its sub-categories under "child". */
fun tree(cates: List<JsonObject>, vararg fields: String): JsonArray = JsonArray().also { top ->
    for (cate in cates.filter { it.int("pid") == 0 }) {
        top.add(cate.only(*fields).also { node ->
            node.add("child", JsonArray().also { children ->
                cates.filter { it.int("pid") == cate.int("id") }.forEach { children.add(it.only(*fields)) }
            })
        })
    }
}

/**
 * The list rules of the app's paged requests: "cid" (0 all; a top category takes its sub-categories too),
 * "keyword" (in the title, English title or keywords), "time" ("" or "all", else "start,end" in seconds on
 * createtime), "sort" (use_count, else newest first; "createtime asc" oldest first).
 */
fun filtered(records: List<JsonObject>, call: Call, cates: List<JsonObject>? = null, sortKey: String = "sort"): List<JsonObject> {
    val cid = call.int("cid")
    val keyword = call.str("keyword").lowercase()
    val time = call.str("time").split(',').mapNotNull { it.trim().toLongOrNull() }
    val sort = call.str(sortKey)
    val picked = records.filter { record ->
        (cates == null || cid == 0 || record.int("cid") == cid ||
            cates.any { it.int("id") == record.int("cid") && it.int("pid") == cid }) &&
            (keyword.isEmpty() || listOf("title", "title_en", "keywords", "keyword")
                .any { record.str(it).lowercase().contains(keyword) }) &&
            (time.size != 2 || record.long("createtime") in time[0]..time[1])
    }
    val newest = compareByDescending<JsonObject> { it.long("createtime") }.thenByDescending { it.int("id") }
    return when {
        sort == "use_count" -> picked.sortedWith(compareByDescending<JsonObject> { it.long("use_count") }.then(newest))
        sort.endsWith(" asc") -> picked.sortedWith(newest.reversed())
        else -> picked.sortedWith(newest)
    }
}

/** One page ("page" from 1, "pagesize") of [records] as the app's ListData {total, list}. */
fun paged(records: List<JsonObject>, call: Call, project: (JsonObject) -> JsonElement): JsonObject {
    val size = call.int("pagesize", 20).coerceIn(1, 100)
    val page = call.int("page", 1).coerceAtLeast(1)
    return JsonObject().apply {
        addProperty("total", records.size)
        add("list", JsonArray().also { list -> records.drop((page - 1) * size).take(size).forEach { list.add(project(it)) } })
    }
}
