/*
 * Holds the main device screen's state as LiveData fields: the guide flag, the connected device,
 * update-check results, the model list and device settings. Device settings are resolved in
 * priority order: saved SharedPreferences named by ssid if they contain "delayOn", then a per-ssid
 * JSON file in the config directory, then the bundled assets config.json. Network calls run in
 * viewModelScope and write their results into LiveData when they finish. The category loaders are
 * suspend functions that return lists with "全部"/"All" entries prepended.
 */
package top.taltarix.engrave.ui.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.orhanobut.logger.Logger
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader
import kotlinx.coroutines.launch
import org.json.JSONObject
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.adapter.BluetoothDeviceInfo
import top.taltarix.engrave.adapter.ConnectedDevice
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.DeviceUpdateInfo
import top.taltarix.engrave.bean.Model
import top.taltarix.engrave.bean.Version
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.ui.material.PayPrintMaterial

class SingleMainViewModel : ViewModel() {
    /**
     * Spotlight guide state: openSpotlight sets 1 and closeSpotlight sets 0.
     */
    val guide = MutableLiveData(0)

    // 连接中的设备信息
    val connectedDevice: MutableLiveData<ConnectedDevice> by lazy {
        MutableLiveData(null)
    }

    // 连接成功的设备的更新信息
    val updateInfo by lazy {
        // Set by checkDeviceUpdate to either a result wrapper or an error wrapper, each carrying
        // the caller's param.
        MutableLiveData<BaseViewModelData<DeviceUpdate?>>(null)
    }

    // 连接成功的设备信息
    val connectedDeviceInfo: MutableLiveData<BluetoothDeviceInfo> by lazy {
        MutableLiveData(null)
    }

    val version: MutableLiveData<Version> by lazy {
        MutableLiveData(null)
    }

    /**
     * Starts as an empty list, not null, so getModel's non-null assertion holds until loadModels
     * replaces the list.
     */
    val models: MutableLiveData<java.util.ArrayList<Model>> by lazy {
        MutableLiveData<java.util.ArrayList<Model>>(arrayListOf())
    }

    /**
     * Linear search that returns the first model whose model field equals ssid. Returns null on an
     * empty list or when nothing matches.
     */
    fun getModel(ssid: String): Model? {
        val models = models.value!!
        if (models.size <= 0)
            return null
        for (model in models) {
            if (model.model == ssid)
                return model
        }
        return null
    }

    val payPrintMaterial = MutableLiveData<PayPrintMaterial>(null)

    /**
     * Reads the per-ssid file if it exists, else the asset config. A missing key gives null
     * because the getString exception is swallowed. Malformed JSON still throws, because the
     * JSONObject is built outside the try.
     */
    fun getModelParam(context: Context, ssid: String, key: String): String? {
        val file = File(FileTools.getConfigDir(context) + ssid + ".json")
        val reader = if (file.exists()) {
            FileReader(file).use { it.readText() }
        } else {
            InputStreamReader(context.assets.open("config.json")).use { it.readText() }
        }

        val obj = JSONObject(reader)
        var value: String? = null
        try {
            value = obj.getString(key)
        } catch (e: Exception) {
        }
        return value
    }

    fun getModelJson(context: Context, ssid: String): ModelJson {
        val file = File(FileTools.getConfigDir(context) + ssid + ".json")
        val sp = context.getSharedPreferences(ssid, Context.MODE_PRIVATE)
        // The presence of "delayOn" marks that settings were saved to these preferences. Without
        // it, the file or asset fallback is used.
        if (sp.contains("delayOn")) {
            val delayOn = sp.getInt("delayOn", 100)
            val delayOff = sp.getInt("delayOff", 100)
            val delayJump = sp.getInt("delayJump", 100)
            val freq = sp.getInt("freq", 20)
            val dCycle = sp.getInt("DCycle", 50)
            // Stored as a boolean but passed as an int, so true becomes 1 and false becomes 0.
            // rotateMark is handled the same way.
            val waitTri = if (sp.getBoolean("WaitTri", false)) 1 else 0
            val xyExchange = sp.getInt("xyExchange", 0)
            val xFlip = sp.getInt("xFlip", 0)
            val yFlip = sp.getInt("yFlip", 0)
            val scGapX = sp.getFloat("SCGapX", 1f)
            val scGapY = sp.getFloat("SCGapY", 1f)
            val scTrapeX = sp.getFloat("SCTrapeX", 1f)
            val scTrapeY = sp.getFloat("SCTrapeY", 1f)
            val scParalX = sp.getFloat("SCParalX", 1f)
            val scParalY = sp.getFloat("SCParalY", 1f)
            val scRatioX = sp.getFloat("SCRatioX", 1f)
            val scRatioY = sp.getFloat("SCRatioY", 1f)
            val area = sp.getInt("Area", 100)
            val jumpSpeed = sp.getInt("JumpSpeed", 6000)
            val minPower = sp.getInt("minPower", 0)
            val productDiameter = sp.getInt("productDiameter", 0)
            val motorSubdivision = sp.getInt("motorSubdivision", 0)
            val rotateSpeed = sp.getInt("rotateSpeed", 0)
            val rotateMark = if (sp.getBoolean("rotateMark", false)) 1 else 0

            // Arguments are positional. Here the ratio pair is passed before the gap pair, and
            // jumpSpeed before area, which differs from the read order above.
            return ModelJson(
                delayOn, delayOff, delayJump, freq, dCycle,
                waitTri, xyExchange, xFlip, yFlip,
                scRatioX, scRatioY,
                scGapX, scGapY,
                scTrapeX, scTrapeY,
                scParalX, scParalY,
                jumpSpeed, area,
                minPower, productDiameter,
                motorSubdivision, rotateSpeed, rotateMark
            )
        } else {
            return getBackgroundOrAppModelJson(context, ssid)
        }
    }

    /**
     * Parses the per-ssid config file with Gson if it exists, otherwise falls back to the asset
     * config. Malformed JSON makes Gson throw.
     */
    fun getBackgroundOrAppModelJson(context: Context, ssid: String): ModelJson {
        val file = File(FileTools.getConfigDir(context) + ssid + ".json")
        if (file.exists()) {
            val reader = FileReader(file).use { it.readText() }

            return Gson().fromJson(reader, ModelJson::class.java)
        } else {
            return getAppModelJson(context)
        }
    }

    /**
     * The final fallback. The asset is reopened and parsed on every call.
     */
    fun getAppModelJson(context: Context): ModelJson {
        val reader = InputStreamReader(context.assets.open("config.json")).use { it.readText() }
        return Gson().fromJson(reader, ModelJson::class.java);
    }

    val deviceSettingJson = MutableLiveData<ModelJson>(null)
    /**
     * Uses setValue, so it must run on the main thread.
     */
    fun readModelJsonSetting(context: Context, ssid: String) {
        deviceSettingJson.value = getModelJson(context, ssid)
    }

    fun openSpotlight() {
        guide.value = 1
    }

    fun closeSpotlight() {
        guide.value = 0
    }

    /**
     * Does nothing when no device info is connected. tryAwait absorbs any request failure, so no
     * error is reported.
     */
    fun sendOfflineStatus() {
        val info = connectedDeviceInfo.value
        Logger.d("info" + info)
        if (info != null) {
            Logger.d("发送离线状态:" + info)
            viewModelScope.launch {
                RxHttp.postForm(Url.URL_DEVICE_UPDATE_STATUS)
                    .add("serial", connectedDeviceInfo.value!!.uid)
                    .add("status", "offline")
                    .toParser(object : ResponseParser<String>() {})
                    .tryAwait {

                    }
            }
        }
    }

    /**
     * Only ssid and nowVersionCode are sent. mac, nowVersionName and uid are only copied into the
     * DeviceUpdate result. param is passed through so observers can tell which call produced the
     * update.
     */
    fun checkDeviceUpdate(
        mac: String, ssid: String, nowVersionName: String, nowVersionCode: Long,
        uid: String, param: Any
    ) {
        viewModelScope.launch {
            RxHttp.postForm(Url.URL_DEVICE_CHECK_UPDATE)
                .add("model", ssid)
                .add("version_code", nowVersionCode)
                .toParser(object : ResponseParser<DeviceUpdateInfo>() {})
                .awaitResult {
                    // A null parsed body is treated as an error and reported with an empty
                    // JsonParseException.
                    if (it != null) {
                        val deviceUpdate = DeviceUpdate(
                            mac = mac,
                            ssid = ssid,
                            nowVersionCode = nowVersionCode,
                            nowVersionName = nowVersionName,
                            info = it,
                            uid = uid,
                        )
                        updateInfo.value = BaseViewModelData.getData(deviceUpdate, param)
                    } else {
                        updateInfo.value = BaseViewModelData.getErrorData(
                            JsonParseException(""), param
                        )
                    }
                }.onFailure {
                    updateInfo.value = BaseViewModelData.getErrorData(it, param)
                }
        }
    }

    /**
     * On success the whole list is replaced and each entry is logged. On failure only a log line
     * is written and the previous list stays.
     */
    fun loadModels() {
        viewModelScope.launch {
            RxHttp.get(Url.URL_MODELS)
                .toParser(object : ResponseParser<java.util.ArrayList<Model>>() {})
                .awaitResult {
                    models.value = it
                    for (i in it) {
                        Logger.d(i.model + " : " + i.configJson + " : " + i.config)
                    }
                }
                .onFailure {
                    Logger.d("设备型号下载失败")
                }
        }
    }

    /**
     * No extra cleanup. Coroutines in viewModelScope are cancelled by the framework when the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * The top-level "All" entry is inserted before the forEach loop, so it also receives a child
     * "All" with 0 as its second argument. For example, [A(id 5)] becomes [All, A]. All's children
     * become [All(…, 0, …)], and A's children get All(…, 5, …) inserted at the front.
     */
    suspend fun imageCates(): ArrayList<MaterialCate>? {
        val cates = loadImageCates() ?: return null
        cates.add(0, MaterialCate(0, 0, "全部", "All"))
        cates.forEach {
            // A null child list is replaced with an empty one so that the insert at index 0 always
            // runs.
            if (it.child == null) it.child = arrayListOf()
            it.child?.add(0, MaterialCate(0, it.id, "全部", "All"))
        }
        return cates
    }

    /**
     * Same as imageCates, but without the top-level "All" entry. Each category still gets its own
     * child "All".
     */
    suspend fun imageAddCates(): ArrayList<MaterialCate>? {
        val cates = loadImageCates() ?: return null
        cates.forEach {
            if (it.child == null) it.child = arrayListOf()
            it.child?.add(0, MaterialCate(0, it.id, "全部", "All"))
        }
        return cates
    }

    /**
     * tryAwait yields null on any failure, and both callers then return null.
     */
    private suspend fun loadImageCates(): ArrayList<MaterialCate>? {
        return RxHttp.get(Url.URL_MATERIAL_IMAGE_CATE)
            .toParser(object : ResponseParser<ArrayList<MaterialCate>>() {}).tryAwait()
    }

    /**
     * Same shaping as imageCates, applied to the plt category list.
     */
    suspend fun pltCates(): ArrayList<MaterialCate>? {
        val cates = loadPltCates() ?: return null
        cates.add(0, MaterialCate(0, 0, "全部", "All"))
        cates.forEach {
            if (it.child == null) it.child = arrayListOf()
            it.child?.add(0, MaterialCate(0, it.id, "全部", "All"))
        }
        return cates
    }

    /**
     * Same as imageAddCates, applied to the plt category list.
     */
    suspend fun pltAddCates(): ArrayList<MaterialCate>? {
        val cates = loadPltCates() ?: return null
        cates.forEach {
            if (it.child == null) it.child = arrayListOf()
            it.child?.add(0, MaterialCate(0, it.id, "全部", "All"))
        }
        return cates
    }

    /**
     * Returns null on failure, which both plt callers pass on.
     */
    private suspend fun loadPltCates(): ArrayList<MaterialCate>? {
        return RxHttp.get(Url.URL_MATERIAL_PLT_CATE)
            .toParser(object : ResponseParser<java.util.ArrayList<MaterialCate>>() {}).tryAwait()
    }
}
