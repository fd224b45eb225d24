// Stands in for the app's HTTP backend: material categories, the official and shared image and PLT lists, one
// material, use counts, the user's own private and shared materials (add after upload, edit, delete, detail), and
// the uploads (kept on disk, served back under /uploads/; the thumbnail upload also makes a thumbnail).
package standin.backend

import com.google.gson.JsonObject
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class Materials(private val store: Store) {

    /** One kind of the user's own materials, as named by the app's `type` parameter. */
    private class Kind(val records: MutableList<JsonObject>, val cates: List<JsonObject>, val file: String, val shared: Boolean)

    private val kinds = mapOf(
        "privateImage" to Kind(store.privateImages, store.imageCates, "image", false),
        "sharedImage" to Kind(store.sharedImages, store.imageCates, "image", true),
        "privatePlt" to Kind(store.privatePlts, store.pltCates, "plt", false),
        "sharedPlt" to Kind(store.sharedPlts, store.pltCates, "plt", true),
    )

    fun register(route: (String, String, (Call) -> Any?) -> Unit) {
        val cate = arrayOf("id", "pid", "name", "name_en")
        route("GET", "api/material/imageCategorays") { tree(store.imageCates, *cate) }
        route("GET", "api/material/pltCategorays") { tree(store.pltCates, *cate) }
        route("GET", "api/material/images") { call ->
            paged(filtered(store.officialImages, call, store.imageCates), call) { official(it, 0, store.userOrNull(call)) }
        }
        route("GET", "api/material/plts") { call ->
            paged(filtered(store.officialPlts, call, store.pltCates), call) { official(it, 1, store.userOrNull(call)) }
        }
        route("GET", "api/material/image") { official(find(store.officialImages, it.int("id")), 0, store.userOrNull(it)) }
        route("GET", "api/material/plt") { official(find(store.officialPlts, it.int("id")), 1, store.userOrNull(it)) }
        route("GET", "api/material/userImages") { call ->
            paged(filtered(published(store.sharedImages), call, store.imageCates), call) {
                it.only("id", "cid", "image", "thumb", "size", "title", "resolution", "keywords=keyword", "use_count", "createtime", "updatetime")
            }
        }
        route("GET", "api/material/userPlts") { call ->
            paged(filtered(published(store.sharedPlts), call, store.pltCates), call) {
                it.only("id", "cid", "plt", "thumb", "size", "title", "keywords=keyword", "use_count", "updatetime", "createtime")
            }
        }
        route("GET", "api/material/useCountAdd") { call ->
            val records = listOf(store.officialImages, store.officialPlts, store.sharedImages, store.sharedPlts)
                .getOrNull(call.int("type", -1)) ?: throw ApiError(0, "Unknown material type")
            find(records, call.int("id")).apply { addProperty("use_count", long("use_count") + 1) }
            null
        }

        route("GET", "api/user_material/userPrivateImages") { mine(it, "privateImage") }
        route("GET", "api/user_material/userSharedImages") { mine(it, "sharedImage") }
        route("GET", "api/user_material/userPrivatePlts") { mine(it, "privatePlt") }
        route("GET", "api/user_material/userSharedPlts") { mine(it, "sharedPlt") }
        for ((type, name) in listOf("privateImage" to "PrivateImage", "sharedImage" to "SharedImage",
                "privatePlt" to "PrivatePlt", "sharedPlt" to "SharedPlt")) {
            route("POST", "api/user_material/add$name") { add(it, type) }
            route("POST", "api/user_material/edit$name") { edit(it, type); null }
        }
        route("GET", "api/user_material/material") { item(mineById(it, it.required("type")), it.required("type")) }
        route("GET", "api/user_material/delete") { kinds.getValue(it.required("type")).records.remove(mineById(it, it.required("type"))); null }

        route("POST", "api/common/upload") { upload(it, false) }
        route("POST", "api/common/uploadCreateThumb") { upload(it, true) }
    }

    /** An official image (type 0) or PLT (1) as the app's OfficialImage / OfficialPlt read it, with "buy" for [user]. */
    private fun official(record: JsonObject, type: Int, user: JsonObject?): JsonObject {
        val bought = user != null && store.orders.any {
            it.int("uid") == user.int("id") && it.int("mid") == record.int("id") && it.int("material_type") == type && it.int("status") == 1
        }
        val fields = if (type == 0) arrayOf("id", "cid", "image", "thumb", "size", "title", "resolution", "keywords", "use_count",
            "updatetime", "createtime", "title_en", "fee_type", "buy_num", "fee")
        else arrayOf("id", "cid", "plt", "thumb", "size", "title", "keywords", "use_count", "updatetime", "createtime",
            "title_en", "fee_type", "fee")
        return record.only(*fields).apply { addProperty("buy", if (bought) 1 else 0) }
    }

    /** Shared materials others see: the audited ones ("normal"). */
    private fun published(records: List<JsonObject>) = records.filter { it.str("status") == "normal" }

    /** The signed-in user's materials of [type]; the shared ones filtered by their audit "state" too. */
    private fun mine(call: Call, type: String): JsonObject {
        val kind = kinds.getValue(type)
        val uid = store.user(call).int("id")
        val state = call.str("state")
        val records = kind.records.filter { it.int("uid") == uid && (!kind.shared || state.isEmpty() || it.str("status") == state) }
        return paged(filtered(records, call, kind.cates), call) { item(it, type) }
    }

    /** A user material as the app's UserPrivateImage / UserSharedImage / UserPrivatePlt / UserSharedPlt read it. */
    private fun item(record: JsonObject, type: String): JsonObject {
        val kind = kinds.getValue(type)
        val fields = mutableListOf("uid", "id", kind.file, "thumb", "title", "keyword", "cid", "size", "createtime", "updatetime")
        if (kind.file == "image") fields += "resolution"
        if (kind.shared) fields += listOf("status", "use_count")
        return record.only(*fields.toTypedArray())
    }

    private fun mineById(call: Call, type: String): JsonObject {
        val kind = kinds[type] ?: throw ApiError(0, "Unknown material type")
        val record = find(kind.records, call.int("id"))
        if (record.int("uid") != store.user(call).int("id")) throw ApiError(0, "Material not found")
        return record
    }

    private fun add(call: Call, type: String): Any? {
        val kind = kinds.getValue(type)
        val record = JsonObject().apply {
            addProperty("id", store.nextId(kind.records))
            addProperty("uid", store.user(call).int("id"))
            addProperty("use_count", 0)
            addProperty("createtime", now())
        }
        setFields(call, kind, record, true)
        kind.records.add(record)
        return null
    }

    /** Changes the fields the call sends; an edited shared material goes back to audit. */
    private fun edit(call: Call, type: String): JsonObject {
        val record = mineById(call, type)
        setFields(call, kinds.getValue(type), record, false)
        return record
    }

    private fun setFields(call: Call, kind: Kind, record: JsonObject, adding: Boolean) {
        for (field in listOf(kind.file, "thumb")) {
            val url = call.str(field)
            if (url.isEmpty() && !adding) continue
            if (store.fileOf(url) == null) throw ApiError(0, "Upload the $field first")
            record.addProperty(field, url)
        }
        if (adding || call.str("cid").isNotEmpty()) {
            val cid = call.int("cid")
            if (kind.cates.none { it.int("id") == cid }) throw ApiError(0, "Unknown category")
            record.addProperty("cid", cid)
        }
        if (adding || call.str("title").isNotEmpty()) record.addProperty("title", call.required("title"))
        if (adding || call.params.containsKey("keyword")) record.addProperty("keyword", call.str("keyword"))
        if (adding || call.str("size").isNotEmpty()) record.addProperty("size", call.long("size"))
        if (kind.file == "image" && (adding || call.str("resolution").isNotEmpty())) record.addProperty("resolution", call.str("resolution"))
        if (kind.shared) record.addProperty("status", "audit")
        record.addProperty("updatetime", now())
    }

    /** Keeps the uploaded "file" under /uploads/<category>/ and answers its url (and a thumbnail's, for images). */
    private fun upload(call: Call, thumb: Boolean): JsonObject {
        store.user(call)
        val part = call.parts["file"] ?: throw ApiError(0, "No file uploaded")
        val folder = call.str("category").filter { it.isLetterOrDigit() || it == '_' }.ifEmpty { "file" }
        val url = store.saveFile(folder, extension(part, folder), part.bytes)
        return JsonObject().apply {
            addProperty("url", url)
            addProperty("fullurl", store.baseUrl() + url)
            if (thumb) addProperty("thumb", store.saveFile("$folder/thumb", "png", thumbnail(part.bytes)))
        }
    }

    /** The file name's extension, else one told by the content (PNG, JPEG) or the category, so that paths end in one. */
    private fun extension(part: Part, folder: String): String {
        val given = part.fileName.substringAfterLast('.', "").lowercase()
        if (given.isNotEmpty() && given.length <= 5 && given.all { it.isLetterOrDigit() }) return given
        val b = part.bytes
        return when {
            b.size > 3 && b[0] == 0x89.toByte() && b[1] == 'P'.code.toByte() -> "png"
            b.size > 2 && b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() -> "jpg"
            folder == "plt" -> "plt"
            else -> "bin"
        }
    }

    /** The image scaled to fit 200 x 200, as PNG. */
    private fun thumbnail(bytes: ByteArray): ByteArray {
        val image = ImageIO.read(bytes.inputStream()) ?: throw ApiError(0, "The file is not an image")
        val scale = minOf(1.0, 200.0 / maxOf(image.width, image.height))
        val w = maxOf(1, (image.width * scale).toInt())
        val h = maxOf(1, (image.height * scale).toInt())
        val small = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        small.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
            drawImage(image, 0, 0, w, h, null)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(small, "png", it) }.toByteArray()
    }
}

/** The record of [id] in [records], else the error the app shows. */
fun find(records: List<JsonObject>, id: Int): JsonObject =
    records.firstOrNull { it.int("id") == id } ?: throw ApiError(0, "Material not found")
