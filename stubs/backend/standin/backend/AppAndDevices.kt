// Stands in for the app's HTTP backend: app config, banners, the app's update check, engraver models with their
// config JSON, the firmware update check, and the reports the app and the engraver screens send (recorded).
package standin.backend

import com.google.gson.JsonObject

class AppAndDevices(private val store: Store) {

    fun register(route: (String, String, (Call) -> Any?) -> Unit) {
        route("GET", "api/common/appConfig") { store.appConfig }
        route("GET", "api/banner/index") {
            store.banners.filter { it.str("status") == "normal" }.sortedByDescending { it.int("weigh") }
                .map { it.only("id", "image", "url", "title", "en_title", "status", "createtime", "updateTime", "weigh") }
        }
        route("POST", "api/common/checkAppUpdate") { call ->
            val newest = store.appVersions.filter { it.long("version_code") > call.long("version_code") }
                .maxByOrNull { it.long("version_code") } ?: throw ApiError(-1, "The app is up to date")
            newest.only("newversion", "oldversion", "content", "enforce", "version_code", "createtime").apply { download(newest) }
        }
        route("GET", "api/engrave/models") {
            store.models.map { model ->
                val config = model.getAsJsonObject("config").toString()
                model.only("id", "createtime", "model", "thumb", "name").apply {
                    addProperty("configJson", config)
                    addProperty("config", store.saveFile("config", "json", config.toByteArray()))
                }
            }
        }
        route("POST", "api/engrave/checkUpdate") { call ->
            val model = store.models.firstOrNull { it.str("model") == call.str("model") } ?: throw ApiError(0, "Unknown model")
            val newest = store.firmware.filter { it.str("model") == model.str("model") && it.long("version_code") > call.long("version_code") }
                .maxByOrNull { it.long("version_code") } ?: throw ApiError(0, "The firmware is up to date")
            newest.only("id", "newversion", "content", "enforce", "version_code", "createtime").apply {
                addProperty("did", model.int("id"))
                download(newest)
            }
        }
        route("POST", "api/engrave/register") { call -> device(call).apply { copy(call, "model", "firmware_code", "firmware_name", "status") }; null }
        route("POST", "api/engrave/updatestatus") { call -> device(call).apply { copy(call, "status") }; null }
        // answers the engraver's total use time: the app parses a data that can't be null here (SingleMainActivity)
        route("POST", "api/engrave/updateusetime") { call ->
            device(call).apply { addProperty("usetime", long("usetime") + call.long("time")) }.get("usetime")
        }
        route("POST", "api/engrave/addUpdateInfo") { report(it, "firmware update") }
        route("POST", "api/common/addUpdateInfo") { report(it, "app update") }
    }

    /** The url and size of a version's file, as the app downloads it (below its base URL). */
    private fun JsonObject.download(version: JsonObject) {
        val url = "/uploads/seed/" + version.str("file")
        addProperty("downloadurl", url)
        addProperty("packagesize", store.fileOf(url)?.length() ?: 0)
    }

    /** The engraver of the call's serial, recorded at its first report. */
    private fun device(call: Call): JsonObject = store.devices.getOrPut(call.required("serial")) {
        JsonObject().apply { addProperty("serial", call.str("serial")); addProperty("createtime", now()) }
    }.apply { addProperty("updatetime", now()) }

    private fun JsonObject.copy(call: Call, vararg fields: String) = fields.forEach { addProperty(it, call.str(it)) }

    private fun report(call: Call, kind: String): Any? {
        store.reports.add(JsonObject().apply {
            addProperty("kind", kind)
            addProperty("createtime", now())
            call.params.forEach { (k, v) -> if (k != "lang") addProperty(k, v) }
        })
        return null
    }
}
