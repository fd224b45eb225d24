/*
 * Builds the app's HTTP calls to its backend with RxHttp: each function starts a form POST or a
 * GET on a relative path, adds its fields, and returns an Await whose body is read by an anonymous
 * ResponseParser subclass typed to the expected bean. The object holds no mutable state, only path
 * constants and small enums whose values become request fields. Enums and caller arguments flow
 * into form fields, query parameters or, for the token login, a header. The paged material lists
 * share one query shape (page, keyword, pagesize, sort, time, cid) and differ only in path, result
 * type and an optional state field.
 */
package top.taltarix.engrave.api

import android.content.Context
import android.net.Uri
import rxhttp.toParser
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.engrave.bean.OfficialPlt
import top.taltarix.engrave.bean.User
import top.taltarix.engrave.bean.UserImage
import top.taltarix.engrave.bean.UserPlt
import top.taltarix.engrave.bean.api.AITask
import top.taltarix.engrave.bean.api.AITextCategory
import top.taltarix.engrave.bean.api.AITextTemplate
import top.taltarix.engrave.bean.api.BuyRecord
import top.taltarix.engrave.bean.api.CheckTask
import top.taltarix.engrave.bean.api.ListData
import top.taltarix.engrave.bean.api.MaterialCate
import top.taltarix.engrave.bean.api.MobileLoginReg
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.Upload
import top.taltarix.engrave.bean.api.UploadThumb
import top.taltarix.engrave.ui.ai.APISpaceModelEnum
import top.taltarix.engrave.ui.ai.StabilityModelEnum
import top.taltarix.engrave.ui.user.RecordMaterialType
import top.taltarix.engrave.ui.user.RecordOrder
import top.taltarix.engrave.ui.user.image.UserSharedImageMaterialFragment
import top.taltarix.engrave.ui.user.plt.UserSharedPltMaterialFragment
import top.taltarix.engrave.ui.user.tools.UserPrivateImage
import top.taltarix.engrave.ui.user.tools.UserPrivatePlt
import top.taltarix.engrave.ui.user.tools.UserSharedImage
import top.taltarix.engrave.ui.user.tools.UserSharedPlt

/**
 * Many members here may have no caller in a given build, so the unused warnings are silenced for
 * the whole object.
 */
@Suppress("unused")
object Request {

    /**
     * 短信验证码的用途：
     * [mobileLogin]：手机登录/注册
     * [resetpwd]：重置密码
     */
    enum class SmsEvent(val value: String) {
        /**
         * The value, not the entry name, is what sendSms puts in the "event" field, so mobileLogin
         * goes out as "mobilelogin".
         */
        mobileLogin("mobilelogin"),
        resetpwd("resetpwd"),
    }


    /**
     * 修改用户资料的 type 字段的取值
     */
    @Suppress("EnumEntryName")
    enum class ProfileType {
        /**
         * updateProfile sends an entry's name as the type field, so these lowercase names are the
         * wire values and renaming one changes what the server receives.
         */
        gender, age, nickname, email, avatar, password
    }

    /**
     * 封装用户素材的四种数据类型。
     * 由 type 参数指定。
     */
    enum class UserMaterial(val value: String) {
        /**
         * The value is sent as the "type" parameter by userMaterial and userMaterialDelete, for
         * example SHARED_PLT goes out as "sharedPlt".
         */
        SHARED_PLT("sharedPlt"),
        PRIVATE_PLT("privatePlt"),
        SHARED_IMAGE("sharedImage"),
        PRIVATE_IMAGE("privateImage"),
    }


    /**
     * 封装 AI 任务列表接口可以接收的参数
     */
    enum class AITaskStatus(val value: String) {
        /**
         * aiTaskList sends the value as "status" and uses all as its default.
         */
        all("all"),
        submit("submit"),
        success("success"),
        fail("fail"),
    }

    /**
     * 封装 AI 任务列表接口可以接收的参数
     */
    enum class AITaskOrder(val value: String) {
        /**
         * Each value holds a space, as in "createtime desc", and is sent unchanged as the "order"
         * parameter of aiTaskList.
         */
        createtime_desc("createtime desc"),
        createtime_asc("createtime asc"),
    }

    /**
     * 封装 AI 模板列表接口可以接收的参数
     */
    enum class AITextTemplateOrder(val value: String) {
        /**
         * textTemplateList sends the value as "order", with createtime_desc as its default.
         */
        createtime_desc("createtime desc"),
        createtime_asc("createtime asc"),
    }


    /**
     * Sends account and password as form fields and parses the response body into a User.
     */
    fun login(account: String, password: String): Await<User> {
        return RxHttp.postForm(Url.login)
            .add("account", account)
            .add("password", password)
            .toParser(object : ResponseParser<User>() {})
    }

    /**
     * Logs in with a saved token, which travels in the "token" header while only the account goes
     * in the form body.
     */
    fun loginToken(account: String, token: String, launch: Boolean = false): Await<User> {
        // A launch-time call gets a 3000 ms connect timeout instead of 10000 ms, so with launch =
        // true the wait is cut to 3 s.
        val l = if (launch) 3000L else 10_000L
        return RxHttp.postForm(Url.loginToken)
            .connectTimeout(l)
            .add("account", account).addHeader("token", token)
            .toParser(object : ResponseParser<User>() {})
    }

    /**
     * Posts the mobile number and SMS code, the code having come through sendSms with
     * SmsEvent.mobileLogin, and parses the result as MobileLoginReg.
     */
    fun mobileLoginReg(mobile: String, code: String): Await<MobileLoginReg> {
        return RxHttp.postForm(Url.mobileLoginReg)
            .add("mobile", mobile)
            .add("code", code)
            .toParser(object : ResponseParser<MobileLoginReg>() {})
    }

    /**
     * The event tells the server which use the code is for, for example SmsEvent.resetpwd sends
     * event = "resetpwd".
     */
    fun sendSms(mobile: String, event: SmsEvent): Await<String> {
        return RxHttp.postForm(Url.SEND_SMS)
            .add("mobile", mobile)
            .add("event", event.value)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * Uses an inline path instead of a constant and sends no fields, with the response read as a
     * String.
     */
    fun logout(): Await<String> {
        return RxHttp.postForm("api/user/logout")
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * Sends only the new password, so the account it applies to is not in this request.
     */
    fun regSetPassword(password: String): Await<String> {
        return RxHttp.postForm(Url.regSetPassword)
            .add("password", password)
            .toParser(object : ResponseParser<String>() {})
    }

    /**
     * 注册
     */
    fun reg(username: String, email: String, password: String): Await<User> {
        // The three fields are collected in a map and added together with addAll, which puts the
        // same form fields in the body as three separate add calls.
        val map = HashMap<String, String>()
        map["username"] = username
        map["email"] = email
        map["password"] = password
        return RxHttp.postForm(Url.URL_REG)
            .addAll(map)
            .toParser(object : ResponseParser<User>() {})
    }

    /**
     * A property and a function may share a name in Kotlin, and the plain reference inside sendEms
     * below resolves to this string.
     */
    const val sendEms = "api/Ems/send" // 发送邮件

    /**
     * 发送邮件
     */
    fun sendEms(email: String, event: String): Await<String> {
        // The event is a free string here, unlike sendSms, which takes an SmsEvent.
        return RxHttp.postForm(sendEms)
            .add("email", email)
            .add("event", event)
            .toParser(object : ResponseParser<String>() {})
    }

    const val retrievePassword = "api/user/retrievePassword" // 重置密码

    /**
     * Posts account, emailed code and new password, and the path is the constant of the same name
     * above.
     */
    fun retrievePassword(account: String, code: String, password: String): Await<String> {
        return RxHttp.postForm(retrievePassword)
            .add("account", account)
            .add("code", code)
            .add("password", password)
            .toParser(object : ResponseParser<String>() {})
    }

    const val URL_EDIT_SHARED_PLT_MATERIAL = "api/user_material/editSharedPlt"  // 编辑-修改已发布plt
    /**
     * 编辑-修改已发布plt
     */
    fun editSharedPltMaterial(map: HashMap<String, *>): Await<String> {
        // The caller's map is added whole, so its keys become the form field names and its values
        // may be of any type.
        return RxHttp.postForm(URL_EDIT_SHARED_PLT_MATERIAL)
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})
    }

    const val URL_EDIT_PRIVATE_PLT_MATERIAL = "api/user_material/editPrivatePlt"  // 编辑-修改未发布plt
    /**
     * 编辑-修改未发布plt
     */
    fun editPrivatePltMaterial(map: HashMap<String, *>): Await<String> {
        // Same shape as editSharedPltMaterial but on the unpublished-plt path.
        return RxHttp.postForm(URL_EDIT_PRIVATE_PLT_MATERIAL).addAll(map).toParser(object : ResponseParser<String>() {})
    }

    const val EDIT_SHARED_IMAGE_MATERIAL = "api/user_material/editSharedImage"  // 编辑-修改已发布image
    /**
     * 编辑-修改已发布image
     */
    fun editSharedImageMaterial(map: HashMap<String, *>): Await<String> {
        // The caller's map supplies every field, with no fixed keys added here.
        return RxHttp.postForm(EDIT_SHARED_IMAGE_MATERIAL)
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})
    }

    const val EDIT_PRIVATE_IMAGE_MATERIAL = "api/user_material/editPrivateImage"  // 编辑-修改未发布image
    /**
     * 编辑-修改未发布image
     */
    fun editPrivateImageMaterial(map: HashMap<String, *>): Await<String> {
        // The unpublished counterpart of editSharedImageMaterial, filled the same way from the
        // caller's map.
        return RxHttp.postForm(EDIT_PRIVATE_IMAGE_MATERIAL)
            .addAll(map)
            .toParser(object : ResponseParser<String>() {})
    }

    const val USER_MATERIAL = "api/user_material/material" // 获取用户素材
    /**
     * 获取用户素材
     */
    inline fun <reified T> userMaterial(id: Int, type: UserMaterial): Await<T> {
        // The function is inline with reified T, so the anonymous ResponseParser<T> keeps the
        // caller's concrete type, and that is why the path constant it reads is public.
        return RxHttp.get(USER_MATERIAL)
            .add("id", id)
            .add("type", type.value)
            .toParser(object : ResponseParser<T>() {})
    }

    const val USER_MATERIAL_DELETE = "api/user_material/delete"  // 编辑-删除素材
    /**
     * 编辑-删除素材
     */
    fun userMaterialDelete(id: Int, type: UserMaterial): Await<String> {
        // Deletion goes out as a GET with id and type in the query, using the same UserMaterial
        // values as userMaterial.
        return RxHttp.get(USER_MATERIAL_DELETE)
            .add("id", id)
            .add("type", type.value)
            .toParser(object : ResponseParser<String>() {})
    }


    const val UPDATE_PROFILE = "api/user/profile"

    /**
     * 修改用户资料
     * @param profileType: 作为 type 字段提交
     */
    fun updateProfile(profileType: ProfileType, value: HashMap<String, String>): Await<String> {
        // The request is built step by step: the enum name goes in first as "type", then the
        // caller's map adds the fields that carry the new value.
        val param = RxHttp.postForm(UPDATE_PROFILE)
        param.add("type", profileType.name)
        param.addAll(value)
        return param.toParser(object : ResponseParser<String>() {})
    }

    const val UPLOAD = "api/common/upload"
    /**
     * 上传文件
     */
    fun upload(context: Context, file: Uri, category: String, md5: String? = null): Await<Upload> {
        // The file is added as a multipart part named "file", read from the Uri through the given
        // Context, and md5 is optional with a default of null.
        return RxHttp.postForm(UPLOAD)
            .addPart(context, "file", file)
            .add("category", category)
            .add("md5", md5)
            .toParser(object : ResponseParser<Upload>() {})
    }


    const val UPLOAD_THUMB = "api/common/uploadCreateThumb"
    /**
     * 上传文件并生成缩略图
     */
    fun uploadThumb(context: Context, file: Uri, category: String, md5: String?): Await<UploadThumb> {
        // Same fields as upload, but md5 must be passed explicitly even when null, and the
        // response parses into UploadThumb.
        return RxHttp.postForm(UPLOAD_THUMB)
            .addPart(context, "file", file)
            .add("category", category)
            .add("md5", md5)
            .toParser(object : ResponseParser<UploadThumb>() {})
    }

    const val URL_OFFICIAL_PLTS = "api/material/plts"   // 官方plt列表
    /**
     * 官方plt素材列表
     */
    fun officialPlts(page: Int, cid: Int,
                     keywords: String, sort: String, time: String, pageSize: Int = 20
    ): Await<ListData<OfficialPlt>> {
        // The mixed values make a HashMap<String, Any>, and the keyword key is singular. For
        // example, page = 2 with the default size sends page=2 and pagesize=20.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid
        )
        // Every entry of the map becomes a query parameter of this GET.
        return RxHttp.get(URL_OFFICIAL_PLTS)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<OfficialPlt>>() {})
    }


    const val URL_USER_IMAGES = "api/material/userImages"   // 用户上传的image 列表
    /**
     * 用户上传的图片素材
     */
    fun userImages(page: Int, cid: Int,
                     keywords: String, sort: String, time: String, pageSize: Int = 20
    ): Await<ListData<UserImage>> {
        // Same six query keys as officialPlts, sent to the user-uploaded images path.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid
        )
        return RxHttp.get(URL_USER_IMAGES)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<UserImage>>() {})
    }

    const val URL_OFFICIAL_IMAGES = "api/material/images"   // 官方image列表
    /**
     * 官方图片素材
     */
    fun officialImages(page: Int, cid: Int,
                     keywords: String, sort: String, time: String, pageSize: Int = 20
    ): Await<ListData<OfficialImage>> {
        // Same query shape, with the result parsed as a page of OfficialImage.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid
        )
        return RxHttp.get(URL_OFFICIAL_IMAGES)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<OfficialImage>>() {})
    }

    const val URL_USER_PLTS = "api/material/userPlts"   // 用户plt列表
    /**
     * 用户plt素材
     */
    fun userPlts(
        page: Int, cid: Int,
        keywords: String, sort: String, time: String, pageSize: Int = 20
    ): Await<ListData<UserPlt>> {
        // Same query shape, with the result parsed as a page of UserPlt.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid
        )
        return RxHttp.get(URL_USER_PLTS)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<UserPlt>>() {})
    }

    const val URL_MATERIAL_IMAGE_CATEGORY = "api/material/imageCategorays"  // 素材图片分类
    /**
     * 官方image的分类
     */
    fun imageCategory(): Await<ArrayList<MaterialCate>> {
        // Takes no parameters and parses the body as a flat list of categories, not a paged
        // ListData.
        return RxHttp.get(URL_MATERIAL_IMAGE_CATEGORY)
            .toParser(object : ResponseParser<ArrayList<MaterialCate>>() {})
    }

    const val URL_MATERIAL_PLT_CATE = "api/material/pltCategorays" // 素材plt分类
    const val URL_USER_PRIVATE_IMAGES = "api/user_material/userPrivateImages" // 用户图片素材：未发布
    const val URL_USER_SHARED_IMAGES = "api/user_material/userSharedImages"  // 用户图片素材：已发布
    const val URL_USER_PRIVATE_PLTS = "api/user_material/userPrivatePlts"  // 用户plt素材：未发布
    const val URL_USER_SHARED_PLTS = "api/user_material/userSharedPlts"  // 用户plt素材：已发布
    /**
     * Spending records use their own query keys, built in buyRecords below.
     */
    const val URL_BUY_RECORDS = "api/user/records"  // 我的消费记录

    /**
     * 用户图片素材：未发布
     */
    fun userPrivateImages(
        page: Int, cid: Int,
        keywords: String, sort: String, time: String, pageSize: Int = 20
    ): Await<ListData<UserPrivateImage>> {
        // Query shape as in the public lists, sent to the signed-in user's unpublished images
        // path.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid
        )
        return RxHttp.get(URL_USER_PRIVATE_IMAGES)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<UserPrivateImage>>() {})
    }

    /**
     * 用户图片素材：已发布
     */
    fun userSharedImages(
        page: Int, cid: Int,
        keywords: String, sort: String, time: String, state: UserSharedImageMaterialFragment.State, pageSize: Int = 20
    ): Await<ListData<UserSharedImage>> {
        // Adds "state" from the fragment's State value on top of the shared six keys, to filter
        // published images.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid,
            "state" to state.value
        )
        return RxHttp.get(URL_USER_SHARED_IMAGES)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<UserSharedImage>>() {})
    }

    /**
     * 用户plt素材：未发布
     */
    fun userPrivatePlts(
        page: Int, cid: Int,
        keywords: String, sort: String, time: String, pageSize: Int = 20
    ): Await<ListData<UserPrivatePlt>> {
        // Unpublished plts take no state filter, only the shared six keys.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid
        )
        return RxHttp.get(URL_USER_PRIVATE_PLTS)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<UserPrivatePlt>>() {})
    }

    /**
     * 用户plt素材：已发布
     */
    fun userSharedPlts(
        page: Int, cid: Int,
        keywords: String, sort: String, time: String, state: UserSharedPltMaterialFragment.State,
        pageSize: Int = 20
    ): Await<ListData<UserSharedPlt>> {
        // Like userSharedImages, but the state comes from the plt fragment's State.
        val map = hashMapOf(
            "page" to page,
            "keyword" to keywords,
            "pagesize" to pageSize,
            "sort" to sort,
            "time" to time,
            "cid" to cid,
            "state" to state.value
        )
        return RxHttp.get(URL_USER_SHARED_PLTS)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<UserSharedPlt>>() {})
    }

    /**
     * 我的消费记录
     */
    fun buyRecords(page: Int, materialType: RecordMaterialType, order: RecordOrder,
                   time: String, pageSize: Int = 20
    ): Await<ListData<BuyRecord>> {
        // Uses material_type and sort from the two enums and has no keyword or cid. For example,
        // page 1 with the default size sends pagesize=20.
        val map = hashMapOf(
            "material_type" to materialType.value,
            "sort" to order.value,
            "time" to time,
            "page" to page,
            "pagesize" to pageSize
        )
        return RxHttp.get(URL_BUY_RECORDS)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<BuyRecord>>() {})
    }


    const val URL_MATERIAL_BUY_ADD = "api/material/buyAdd"  // 购买的数量+1
    /**
     * 购买的数量+1
     */
    fun buyAdd(id: Int, type: BuyMaterialType): Await<String> {
        // Sends the material id and the BuyMaterialType value as query parameters of a GET.
        return RxHttp.get(URL_MATERIAL_BUY_ADD)
            .add("id", id)
            .add("type", type.value)
            .toParser(object : ResponseParser<String>() {})
    }

    const val URL_MATERIAL_DOWNLOAD_ADD = "api/material/useCountAdd"  // 使用的数量+1
    /**
     * 使用的数量+1
     */
    fun downloadAdd(id: Int, type: BuyMaterialType): Await<String> {
        // Same parameters as buyAdd, sent to the use-count path.
        return RxHttp.get(URL_MATERIAL_DOWNLOAD_ADD)
            .add("id", id)
            .add("type", type.value)
            .toParser(object : ResponseParser<String>() {})
    }

    const val CLOSE_ACCOUNT = "api/user/closeAccount"   // 注销账号
    /**
     * 注销账号
     */
    fun closeAccount(password: String): Await<String> {
        // The password is sent again with the request, as its only field.
        return RxHttp.postForm(CLOSE_ACCOUNT)
            .add("password", password)
            .toParser(object : ResponseParser<String>() {})
    }

    const val AITASK_LIST = "api/apispaceai/list"
    /**
     * AI-任务列表
     */
    fun aiTaskList(
        page: Int = 1, pageSize: Int = 10, status: AITaskStatus = AITaskStatus.all,
        order: AITaskOrder = AITaskOrder.createtime_desc, time: String = "all"
    ): Await<ListData<AITask>> {
        // The defaults are page 1, pagesize 10 (the material lists default to 20), status all,
        // order "createtime desc" and time "all".
        val map = HashMap<String, Any>()
        map["page"] = page
        map["status"] = status.value
        map["order"] = order.value
        map["time"] = time
        map["pagesize"] = pageSize
        return RxHttp.get(AITASK_LIST)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<AITask>>() {})
    }

    const val GET_TASK = "api/apispaceai/getTask"
    const val REFRESH_TASK = "api/apispaceai/refreshTask"
    const val CHECK = "api/apispaceai/check"

    /**
     * 获取 AI 任务
     */
    fun getTask(id: Int): Await<AITask> {
        // Fetches one task by id and parses it as AITask.
        return RxHttp.get(GET_TASK)
            .add("id", id)
            .toParser(object : ResponseParser<AITask>() {})
    }

    /**
     * 刷新 AI 任务
     */
    fun refreshTask(id: Int): Await<AITask> {
        // Takes the same id as getTask but goes to the refresh path, returning the task again as
        // an AITask.
        return RxHttp.get(REFRESH_TASK)
            .add("id", id)
            .toParser(object : ResponseParser<AITask>() {})
    }

    /**
     * AI-检查任务
     */
    fun check(): Await<CheckTask> {
        // A plain GET with no parameters, parsed as CheckTask.
        return RxHttp.get(CHECK)
            .toParser(object : ResponseParser<CheckTask>() {})
    }

    const val SUBMIT_AI = "api/apispaceai/add"
    const val SUBMIT_STABILITY_AI = "api/apispaceai/addStabilityAi"

    /**
     * 提交 AI 任务
     */
    fun submitAI(text: String, tid: Int = 0, model: APISpaceModelEnum = APISpaceModelEnum.BASIC): Await<AITask> {
        // tid defaults to 0 and the model is sent through its string property, BASIC by default.
        return RxHttp.postForm(SUBMIT_AI)
            .add("text", text)
            .add("tid", tid)
            .add("model", model.string)
            .toParser(object : ResponseParser<AITask>() {})
    }

    /**
     * 提交 StabilityAI 任务
     */
    fun submitStabitilyAi(text: String, tid: Int = 0, model: StabilityModelEnum = StabilityModelEnum.basic): Await<AITask> {
        // The connect timeout is 300000 ms, which is five minutes, for this call only, while the
        // other requests keep their own defaults.
        return RxHttp.postForm(SUBMIT_STABILITY_AI)
            .connectTimeout(300_000L)
            .add("text", text)
            .add("tid", tid)
            .add("model", model.string)
            .toParser(object : ResponseParser<AITask>() {})
    }

    const val TEXT_TEMPLATE_LIST = "api/text_template/list"
    const val TEXT_TEMPLATE_CATE = "api/text_template/cates"

    /**
     * AI-文字模板列表
     */
    fun textTemplateList(
        cid: Int = 0, page: Int = 1, pageSize: Int = 10,
        order: AITextTemplateOrder = AITextTemplateOrder.createtime_desc, time: String = "all"
    ): Await<ListData<AITextTemplate>> {
        // The defaults are cid 0, page 1 and pagesize 10, with the order taken from
        // AITextTemplateOrder.
        val map = HashMap<String, Any>()
        map["page"] = page
        map["cid"] = cid
        map["order"] = order.value
        map["time"] = time
        map["pagesize"] = pageSize
        return RxHttp.get(TEXT_TEMPLATE_LIST)
            .addAll(map)
            .toParser(object : ResponseParser<ListData<AITextTemplate>>() {})
    }

    fun textTemplateCate(): Await<ArrayList<AITextCategory>> {
        // Returns every text template category as one list, with no paging.
        return RxHttp.get(TEXT_TEMPLATE_CATE)
            .toParser(object : ResponseParser<ArrayList<AITextCategory>>() {})
    }

    const val DELETE_TASK = "api/apispaceai/delete"

    /**
     * AI-删除任务
     */
    fun deleteTask(id: Int): Await<String> {
        // Deletes a task through a GET with its id in the query string.
        return RxHttp.get(DELETE_TASK)
            .add("id", id)
            .toParser(object : ResponseParser<String>() {})
    }

}
