/*
 * Hosts the main screen: a toolbar and navigation drawer over a navigation host, a drawer header
 * that follows the logged-in user, and the Bluetooth link to an engraving device. At startup it
 * registers its LiveData observers first, then loads module configs, reports a version change and
 * checks for an app update. A device connection is opened through connectedDevice, which creates
 * the socket manager that later requests use. A non-null connectedDeviceInfo then triggers
 * sendParam and registerDevice. A five-minute timer reports online time until disconnect or
 * destroy stops it, and the RxBluetooth callbacks arrive through the BluetoothListener methods.
 */
package top.taltarix.engrave.ui.main

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.manager.DownloadManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.io.FileWriter
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.asResponse

import top.taltarix.engrave.AppViewModel
import top.taltarix.engrave.BuildConfig
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.R
import top.taltarix.engrave.adapter.BluetoothDeviceInfo
import top.taltarix.engrave.adapter.ConnectedDevice
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.RequestCode
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.bean.bluetooth.GetInfo
import top.taltarix.engrave.databinding.ActivitySingleMainBinding
import top.taltarix.engrave.tool.BluetoothSocketManager
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.Order
import top.taltarix.engrave.tool.QuickBluetoothManager
import top.taltarix.engrave.tool.getBluetoothError
import top.taltarix.engrave.ui.home.HomeFragment
import top.taltarix.engrave.ui.notlogin.NotLoginMainActivity
import top.taltarix.engrave.ui.setting.SettingFragment
import top.taltarix.engrave.ui.setting.getSettingPreference
import top.taltarix.hxlib.BaseActivity
import top.taltarix.hxlib.BluetoothListener
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.RxBluetooth
import top.taltarix.hxlib.fileEarain
import top.taltarix.hxlib.getBluetoothPermissions
import top.taltarix.hxlib.getNowFragment
import top.taltarix.hxlib.getVersionName
import top.taltarix.hxlib.isGrantedBluetooth
import top.taltarix.hxlib.isSupportBluetooth
import top.taltarix.hxlib.showPermissionReason
import top.taltarix.hxlib.view.StateBuilder

/**
 * Implements BluetoothListener so that onScan and onStateChanged receive RxBluetooth events once
 * initBluetoothManager has called addListener(this).
 */
class SingleMainActivity : BaseActivity(), BluetoothListener {
    private lateinit var binding: ActivitySingleMainBinding
    lateinit var viewModel:SingleMainViewModel
    lateinit var appViewModel:AppViewModel
    lateinit var app:HXApplication
    /**
     * Null until initBluetoothManager runs, which onCreate does only when Bluetooth is supported
     * and already granted. connectedDevice dereferences it with !!, so it requires this to be set.
     */
    var rxBluetooth:RxBluetooth?=null
    /**
     * A new instance is created for each connection made in connectedDevice. The connectedDevice
     * observer and updateConnectedDeviceInfo dereference it with !!, so they require a prior
     * connectedDevice call.
     */
    var bluetoothSocketManager: BluetoothSocketManager? = null
    //侧滑按钮
    var deviceMenuItem:MenuItem?=null
    /**
     * Set while one drawer selection is being handled; any selection arriving while it is true is
     * consumed without action.
     */
    private var isDrawerClick=false
    //导航视图
    lateinit var buttonLogin:ImageView
    lateinit var textViewAccount:TextView
    lateinit var textViewEmail:TextView
    lateinit var imageViewAvatar:ImageView
    lateinit var textViewNotLogin:TextView

    lateinit var quickBluetoothManager: QuickBluetoothManager
    private val versionSpName:String="version"
    //只接收名称符合规则的蓝牙设备
    val bluetoothFilter=Regex("^((LZ-)|(EAR-)|(AND-)|(EAR-AND-))[A-Za-z0-9]+$")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application and both view models are fetched before the views are built, because
        // every observer registered below reads them.
        app=(application as HXApplication)
        appViewModel=app.getAppViewModel(this)
        viewModel=ViewModelProvider(this).get(SingleMainViewModel::class.java)
        binding = ActivitySingleMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStyle(BaseActivity.Style.light,BaseActivity.Style.light,resources.getColor(R.color.background))
        //初始化toolbar
        setSupportActionBar(binding.toolbar)
        //获取导航视图
        val headerView=binding.navigationView.getHeaderView(0)
        textViewAccount=headerView.findViewById(R.id.textViewAccount)
        textViewEmail=headerView.findViewById(R.id.textViewEmail)
        imageViewAvatar=headerView.findViewById(R.id.imageViewAvatar)
        buttonLogin=headerView.findViewById(R.id.buttonLogin)
        textViewNotLogin=headerView.findViewById(R.id.textNotLogin)

        buttonLogin.setOnClickListener {
            if (appViewModel.isUserLogin()){
                logout()
            }else{
                binding.drawerLayout.close()
                startActivity(Intent(this,NotLoginMainActivity::class.java))
            }
        }
        // Kept so the connectedDevice observer can rewrite its title to show the connected device
        // name.
        deviceMenuItem=binding.navigationView.menu.findItem(R.id.menuDevice)
        binding.navigationView.menu.findItem(R.id.menuUpdate).apply {
            // Appends the version name in parentheses, so a title "Update" with version "1.0.10"
            // becomes "Update(1.0.10)".
            title=title.toString()+"(${this@SingleMainActivity.getVersionName()})"
        }
        // This observer dereferences accountMenu with !!, although accountMenu is assigned further
        // down. LiveData delivers to an observer only once the lifecycle is STARTED, so onCreate
        // has finished the assignment before this first runs.
        appViewModel.user.observe(this){user->
            if (!appViewModel.isUserLogin()){//未登录
                accountMenu!!.isVisible=false
                textViewAccount.text=""
                textViewEmail.text=""
                textViewNotLogin.visibility=View.VISIBLE
                buttonLogin.setImageResource(R.drawable.ic_login)
            }else{
                accountMenu!!.isVisible=true
                //更新导航内容
                textViewAccount.text=user!!.user.nickname
                // An empty email makes the header show the mobile number instead.
                if (user.user.email==""){
                    textViewEmail.text=user.user.mobile
                }else{
                    textViewEmail.text=user.user.email
                }
                textViewNotLogin.visibility=View.GONE
                buttonLogin.setImageResource(R.drawable.ic_logout)
                // An avatar starting with "/" is treated as a path on the image server and
                // prefixed with Url.BASE_URL_IMG; anything else is loaded as given. Both branches
                // use the same placeholder, error image and circle crop.
                if (user.user.avatar.startsWith("/")){
                    Glide.with(this).load(Url.BASE_URL_IMG+user.user.avatar).placeholder(R.drawable.ic_head)
                        .error(R.drawable.ic_head).transform(CircleCrop()).into(imageViewAvatar)
                }else{
                    Glide.with(this).load(user.user.avatar).placeholder(R.drawable.ic_head)
                        .error(R.drawable.ic_head).transform(CircleCrop()).into(imageViewAvatar)
                }
            }
            //处理注销
            if (appViewModel.user.value!=null){
                // A user whose id is -1 marks a logout. The header branch above has already run
                // for that value before clearUser is called.
                if (appViewModel.user.value!!.user.id==-1){//注销登录
                    Logger.d("注销登录了")
                    app.clearUser()
                }
            }
        }

        //处理错误
        appViewModel.error.observe(this){error->
            if (error!=null){
                // Only LOGOUT errors are handled here. Resetting error to null afterwards keeps
                // LiveData from re-delivering the same Snackbar to a recreated observer.
                when(error.requestCode){
                    RequestCode.LOGOUT->{
                        Snackbar.make(binding.root,error.throwable.getLocaleMsg(this),Snackbar.LENGTH_SHORT).show()
                        appViewModel.error.value=null;
                    }
                    else->{}
                }
            }
        }

        val navController=findNavController(R.id.nav_host_fragment_activity_main)
        // Passing the drawer layout makes the graph's start destination top-level, so its toolbar
        // shows the drawer button instead of an up arrow. onOptionsItemSelected handles that
        // button only on navigation_home.
        val appBarConfiguration=AppBarConfiguration(navController.graph,binding.drawerLayout)
        setupActionBarWithNavController(navController,appBarConfiguration)
        //初始化侧滑
        accountMenu=binding.navigationView.menu.findItem(R.id.menuAcctount)

        //点击侧滑
        binding.navigationView.setNavigationItemSelectedListener {
            // Returning true still reports the ignored item as handled.
            if (isDrawerClick)return@setNavigationItemSelectedListener true
            isDrawerClick=true
            // The drawer closes without animation before the chosen screen opens.
            closeDrawer()
            when (it.itemId){
                R.id.menuUserInfo->{
                    if (appViewModel.isUserLogin()){
                        navController.navigate(R.id.action_global_nav_userInfoFragment)
                    }else{
                        showMessage(getString(R.string.notLogin))
                    }
                }
                R.id.menuUserPltMaterial->{
                    navController.navigate(R.id.userPltMaterialFragment)
                }
                R.id.menuUserImageMaterial->{
                    navController.navigate(R.id.userImageMaterialFragment)
                }
                R.id.menuDevice->{
                    //连接蓝牙设备前检测手机是否支持蓝牙功能
                    if(isSupportBluetooth()!=null){
                        //检测权限
                        if (isGrantedBluetooth()){
                            //有权限的话才停止搜索设备
                            if (this::quickBluetoothManager.isInitialized){//已经启动了搜索扫描
                                quickBluetoothManager.endScan()
                            }
                            navController.navigate(R.id.action_navigation_home_to_deviceFragment)
                        }else{
                            //获取蓝牙权限
                            val permissions=getBluetoothPermissions()
                            var msg=getString(R.string.launch_permission_bluetooth_reson)
                            //Android 12 以下使用蓝牙是需要获取定位的权限
                            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.S){
                                msg=getString(R.string.launch_permission_bluetooth_reson1)
                            }
                            // Only the first flag of the callback is consulted: granted navigates
                            // to the device screen, and anything else shows a failure dialog.
                            showPermissionReason(getString(R.string.tips),msg,permissions){
                                    isPermissions, no, never->
                                if (isPermissions){
                                    navController.navigate(R.id.action_navigation_home_to_deviceFragment)
                                }else{
                                    StateBuilder(this,StateBuilder.Theme.FAIL).setTitle(getString(R.string.tips))
                                        .setMessage(getString(R.string.noGrantedBluetooth)).create().show()
                                }
                            }

                        }

                    }else{//手机上没有蓝牙设备
                        Toast.makeText(this,getString(R.string.notSuppertBluetooth),Toast.LENGTH_LONG).show()
                    }
                }
                R.id.menuGuide->{//引导
                    //先跳到首页
                    if (getNowFragment() !is HomeFragment){
                        navController.popBackStack(R.id.navigation_home,false)
                    }
                    //检测蓝牙权限
                    val permissions=getBluetoothPermissions()
                    var msg=getString(R.string.bluetoothGuidePermissionReason)
                    // Here the "1" message is chosen at API 31 and above.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                        msg=getString(R.string.bluetoothGuidePermissionReason1)
                    }
                    showPermissionReason(getString(R.string.tips),msg,permissions){
                            isPermissions, no, never->
                        if (isPermissions){
                            // The guide opens only after the Bluetooth permissions are granted.
                            viewModel.openSpotlight()
                        }else{
                            StateBuilder(this,StateBuilder.Theme.FAIL).setTitle(getString(R.string.tips))
                                .setMessage(getString(R.string.noGrantedBluetooth)).create().show()
                        }
                    }

                }
                R.id.menuSetting->{
                    navController.navigate(R.id.action_global_settingFragment)

                }
                R.id.menuUpdate->{//更新软件
                    checkAppUpdate(false)
                }
                R.id.menuPrivace->{
                    var bundle:Bundle= Bundle()
                    bundle.putString("title",resources.getString(R.string.privacy_title))
                    // CN gets the Chinese page; every other language falls back to the English
                    // file. The title and url are passed in the bundle under "title" and "url".
                    if (getRealLanguage(this)== Language.CN){
                        bundle.putString("url", fileEarain("privacy.html"))
                    }else{//英文
                        bundle.putString("url", fileEarain("privacy_en.html"))
                    }
                    navController.navigate(R.id.action_global_privacyFragment,bundle)
                }
                R.id.menuPrivaceUser->{
                    var bundle:Bundle= Bundle()
                    bundle.putString("title",resources.getString(R.string.privacy_user_title))
                    if (getRealLanguage(this)== Language.CN){

                        bundle.putString("url", fileEarain("user.html"))
                    }else{//英文
                        bundle.putString("url", fileEarain("user_en.html"))
                    }
                    navController.navigate(R.id.action_global_privacyFragment,bundle)
                }
                R.id.menuAbout->{
                    navController.navigate(R.id.action_global_aboutFragment)
                }
            }
            // The flag is reset right after the when block. Permission callbacks that navigate
            // later therefore run outside this guard.
            isDrawerClick=false
            true
        }

        //初始化变量
        val bluetoothManager=isSupportBluetooth()
        // When Bluetooth is unsupported or not yet granted, rxBluetooth stays null here until
        // initBluetoothManager is called.
        if (bluetoothManager!=null) {
            //有权限初始化蓝牙
            if (isGrantedBluetooth()){
                initBluetoothManager(bluetoothManager)
            }
        }
        //判断设备连接
        viewModel.connectedDevice.observe(this) {
                device->
            if (device==null){
                deviceMenuItem?.title=getString(R.string.drawerlayout_menu_device_item0_title)
            }else{
                // The title becomes the "connected" string followed directly by the device name.
                deviceMenuItem?.title= getString(R.string.drawerlayout_menu_device_item0_title_connected)+device.device.getName()
                //立即监听蓝牙数据
                bluetoothSocketManager!!.startListener()
            }
        }
        //处理最新版本信息
        viewModel.version.observe(this) {
                version ->
            if (version!=null) {
                //弹出更新对话框
                download=DownloadManager.Builder(this).run {
                    apkUrl(Url.BASE_URL+version.downloadurl)
                    apkSize(KTTools.byteToMB(version.packagesize).toString())
                    apkVersionCode(version.version_code)
                    apkVersionName(version.newversion)
                    apkName(version.apkName)
                    apkDescription(version.content)
                    //更新类型
                    forcedUpgrade(version.enforce==1)
                    //显示通知栏
                    showNotification(true)
                    jumpInstallPage(true)
                    smallIcon(R.mipmap.ic_launcher)
                    onButtonClickListener(UpdateButtonClickListener(this@SingleMainActivity))
                    build()
                }
                download!!.download()
                // Clearing the value stops a recreated observer from starting the same download
                // dialog again.
                viewModel.version.value=null
            }
        }
        //设置设备信息
        viewModel.connectedDeviceInfo.observe(this){info->
            if (info!=null){
                // MainScope dispatches on the main thread without immediate dispatch, so sendParam
                // and the online registration (which starts the online time) run after this
                // observer returns.
                MainScope().launch {
                    // Parameters are sent before registration. sendParam reads connectedDeviceInfo
                    // again when the coroutine runs, not the info captured here.
                    sendParam()
                    registerDevice(info, this@SingleMainActivity)
                }
            }
            return@observe
        }
        setHasLoading()
        viewModel.models.observe(this){models->
            if (models.isEmpty()) return@observe
            models.forEach {
                // Each module's configJson overwrites a file whose path is the config directory
                // string joined directly with the model name and ".json".
                var file=FileWriter(FileTools.getConfigDir(this)+it.model+".json")
                file.write(it.configJson)
                file.flush()
                file.close()
            }
            viewModel.getModel("Hr3LVxGzwX8wjyTk")
            Logger.d("测试:"+viewModel.getModelJson(this,"Hr3LVxGzwX8wjyTk").jumpSpeed)

        }

        // The models observer is registered above, so the result of this request reaches it.
        viewModel.loadModels()//请求全部的模组配置文件
        addUpdateInfo()//查看软件更新信息
        //语言切换不需要更新版本
        if(appViewModel.changeLanguage){//用户切换语言后第一次启动app不检测更新
        }else{//非语言更新启动app检测更新
            checkAppUpdate()
        }
    }

    /**
     * With mainInit false, only the listener is registered. Otherwise a scan starts when the
     * AutoConnected setting is true, and an unset setting counts as true; devices found by the
     * scan come back through onScan.
     */
    fun initBluetoothManager(bluetoothManager: BluetoothManager,mainInit:Boolean=true){
        rxBluetooth= RxBluetooth(this,bluetoothManager.adapter, bluetoothFilter)
        rxBluetooth?.addListener(this)
        if (!mainInit){
            return
        }
        //初始化时自动连接设备
        var sp=getSettingPreference()
        var autoConnected=sp.getBoolean(SettingFragment.SettingKey.AutoConnected.value,true)
        Logger.d("自动连接:"+autoConnected)
        if (autoConnected) {//打开了自动连接功能
            rxBluetooth!!.startScan()
        }
    }

    /**
     * Does nothing while a device is connected. Otherwise it creates a QuickBluetoothManager for
     * the last saved address, which defaults to "". Each scan-type callback then attempts a
     * connection, and its outcome is only logged.
     */
    fun quickConnected(){
        if (viewModel.connectedDevice.value!=null) return
        Logger.d("开始自动连接")
        //自动连接设备
        val lastDevice=HXApplication.getAppSetting(this).getString(HXApplication.AppKey.LastDevice.value, "")
        quickBluetoothManager = QuickBluetoothManager(this,lastDevice) { type, device ->
            if (type == QuickBluetoothManager.QuickBluetoothType.scan){
                quickBluetoothManager.connectDevice(device).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    Logger.d("自动连接成功:${device.address}")
                },{
                    //连接错误
                    Logger.d(it)
                })
            }
        }
        quickBluetoothManager.startScan()
    }


    /**
     * Each connection that rxBluetooth emits gets a fresh BluetoothSocketManager, which starts
     * listening and then sends INIT followed by GETINFO as one batch. The returned Observable
     * emits only what ConnectedDeviceCallback pushes into the emitter it is given.
     */
    fun connectedDevice(device: BluetoothDevice):Observable<Boolean>{
        //开始连接蓝牙
        return rxBluetooth!!.connectDevice(device).flatMap {//开始发送数据
            return@flatMap Observable.create<Boolean> { e->//保存连接
                bluetoothSocketManager=BluetoothSocketManager(this,it)
                bluetoothSocketManager!!.startListener()
                //开始获取设备信息
                bluetoothSocketManager!!.batch(arrayOf(Order.INIT,Order.GETINFO),ConnectedDeviceCallback(this,e,device,it))
            }
        }

    }

    /**
     * Requests GETINFO and parses the JSON into GetInfo. It then publishes a BluetoothDeviceInfo
     * of ssid, ver as Long, uid and versionName, which triggers the connectedDeviceInfo observer
     * in onCreate. A null ver, a non-numeric ver or bad JSON lands in the catch block. isUser
     * decides whether failures are shown to the user or only logged.
     */
    fun updateConnectedDeviceInfo(isUser:Boolean=false){
        bluetoothSocketManager!!.request(Order.GETINFO){ json, throwable ->
            if (throwable==null){
                try {
                    var getInfo=Gson().fromJson(json,GetInfo::class.java)
                    viewModel.connectedDeviceInfo.value=BluetoothDeviceInfo(getInfo.ssid,getInfo.ver!!.toLong(),getInfo.uid,getInfo.versionName())
                    Logger.d("获取到设备信息:${json}")
                    Logger.d(viewModel.connectedDeviceInfo.value)
                }catch (e: Exception){
                    Logger.d(e)
                    if(isUser){
                        showMessage(e.getBluetoothError(this))
                    }
                }
            }else{//执行报错
                Logger.d(throwable)
                if (isUser){
                    showMessage(throwable.getBluetoothError(this))
                }
            }
        }
    }

    /**
     * Sends STARTPARAM only when device info exists, a model is found for the device's ssid, and
     * that model's configJson is non-empty. A failure is only logged and is not retried.
     */
    fun sendParam(){
        //发送模组参数配置
        if (viewModel.connectedDeviceInfo.value==null) return
        //开始发送配置参数
        var model=viewModel.getModel(viewModel.connectedDeviceInfo.value!!.ssid)
        if(model!=null){//存在配置文件
            if (model.configJson.isNotEmpty()){//不为空字符串
                Logger.d("发送参数:"+model.configJson)
                bluetoothSocketManager?.request(Order.STARTPARAM,model.configJson){s,p->
                    if (p!=null){//出错
                        Logger.d("发送参数失败,"+p.getBluetoothError(this))
                    }
                }
            }

        }
    }

    /**
     * Because && binds tighter than ||, this runs when bluetoothClose is true, or when the current
     * device and the given device both exist and share an address. A disconnect from any other
     * device is ignored. Clearing the four values resets the drawer title through the
     * connectedDevice observer.
     */
    fun disconnected(device: BluetoothDevice?,bluetoothClose:Boolean=false){//断开连接回调
        var connectedDevice1=viewModel.connectedDevice.value
        if(bluetoothClose || connectedDevice1!=null && device!=null &&
            connectedDevice1.device.address==device.address
            ){//检测断开的设备就是当前连接的设备,或者是蓝牙关闭
            bluetoothSocketManager?.stopListener()
            //断开连接了，保存一下离线时间
            disconnectBluetooth()

            viewModel.connectedDevice.value=null
            viewModel.connectedDeviceInfo.value=null
            viewModel.updateInfo.value=null
            viewModel.deviceSettingJson.value=null
        }
    }

    /**
     * Stops the online-time timer first, so no further usage report follows the offline status.
     */
    fun disconnectBluetooth(){
        closeTimer()
        viewModel.sendOfflineStatus()
    }

    private var download:DownloadManager?=null

    /**
     * autoCheck false means the user asked from the drawer, so a loading indicator is shown. The
     * request posts the current VERSION_CODE. Success goes to ShowVersionCallback, and failure
     * goes to UpdateCheckErrorCallback along with the autoCheck flag. lifecycleScope cancels the
     * request when the activity is destroyed.
     */
    fun checkAppUpdate(autoCheck:Boolean=true){
        if (!autoCheck) loading()
        lifecycleScope.launch {
            RxHttp.postForm(Url.URL_CHECKAPPUPDATE).add("version_code",BuildConfig.VERSION_CODE)
                .toParser(VersionResponseParser()).awaitResult(ShowVersionCallback(this@SingleMainActivity))
                .onFailure(UpdateCheckErrorCallback(this@SingleMainActivity,autoCheck))
        }
    }

    fun connectDevice(){
    }

    /**
     * Writes the name and code that addUpdateInfo reads from the same "version" preferences file.
     */
    fun saveVersionInfo(){
        var edit=getSharedPreferences(versionSpName, Context.MODE_PRIVATE).edit()
        edit.putString("name","1.0.10")
        edit.putInt("code",10)
        edit.commit()
    }

    //获取软件版本信息
    fun addUpdateInfo(){
        // Acts only when both a code other than -1 and a non-empty name were stored. For example,
        // stored code 9 with name "1.0.9" passes 10>9, so the change is uploaded. Stored code 10
        // uploads nothing. In both cases the file is then cleared, so the next launch reads the
        // defaults -1 and "" and skips.
        var preferences=getSharedPreferences(versionSpName, Context.MODE_PRIVATE)
        var code=preferences.getInt("code",-1)
        var name=preferences.getString("name","")
        if (code!=-1 && name!=""){//读取到了上次软件版本信息
            //判断是否更新到了新版本
                var map=HashMap<String,String>()
                if (10>code){//大于才进行软件版本上报
                    map["mobile_type"]="Android "+ android.os.Build.VERSION.RELEASE
                    map["old_version_code"]=code.toString()
                    map["old_version_name"]=name!!
                    map["new_version_code"]="10"
                    map["new_version_name"]="1.0.10"
                    lifecycleScope.launch {
                        Logger.d("软件更新信息:$map")
                        uploadUpdateLog(map)
                    }
                }
            preferences.edit().clear().commit()
        }

    }

    fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    fun logout(){
        // The negative button only dismisses. The positive one starts the logout, and a LOGOUT
        // failure surfaces through the error observer in onCreate.
        AlertDialog.Builder(this).setNegativeButton(R.string.settings_cancel){dialogInterface, i ->

        }.setPositiveButton(
            R.string.settings_ok
        ) { dialogInterface, i ->
            binding.drawerLayout.close()
            loading()
            appViewModel.logout(callback=LogoutCallback(this))
            Logger.d("注销登录")
        }.setTitle(R.string.alertLogoutTitle).setMessage(R.string.alertLogoutMsg).show()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button toggles the drawer only on navigation_home. On every other destination
        // it falls through to the default handling.
        val destId=findNavController(R.id.nav_host_fragment_activity_main).currentDestination!!.id
        if (destId==R.id.navigation_home && item.itemId==android.R.id.home){
            if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)){
                closeDrawer()
            }else{
                openDrawer()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun openDrawer(){
        binding.drawerLayout.open()
    }

    fun closeDrawer(){
        binding.drawerLayout.closeDrawer(Gravity.LEFT,false)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Any guide value other than 0 swallows up-navigation, including a null value, since
        // null==0 is false.
        if (viewModel.guide.value==0){//不是在引导下
            return findNavController(R.id.nav_host_fragment_activity_main).navigateUp()
        }else{
            return true
        }
    }

    //拦截返回键
    override fun onBackPressed() {
        // The same guide check applies to the back key: while the guide runs, back presses are
        // dropped.
        if (viewModel.guide.value==0){//不是在引导下
            super.onBackPressed()
        }
    }

    /**
     * Assigned in onCreate after the user observer is registered; that observer reads it with !!.
     */
    var accountMenu:MenuItem?=null

    /**
     * Set to false after the first automatic connect attempt in onScan, and nothing in this class
     * sets it back to true.
     */
    var isFirstConnected=true
    /**
     * Disconnect events are forwarded first. The AutoConnected setting and the last device address
     * are then read again on every callback, so changes to either take effect on the next event.
     */
    override fun onScan(action: String, device: BluetoothDevice) {
        if (action==BluetoothDevice.ACTION_ACL_DISCONNECTED){//蓝牙断开连接了
            disconnected(device)
        }
        if (action==BluetoothDevice.ACTION_FOUND){//发现蓝牙
            Logger.d("扫描到设备:${device.name},${device.address},${device.type}")
        }
        val sp=getSettingPreference()
        // An unset AutoConnected counts as true, as in initBluetoothManager and R.xml.settings.
        val autoConnected=sp.getBoolean(SettingFragment.SettingKey.AutoConnected.value,true)
        val lastDevice=HXApplication.getAppSetting(this).getString(HXApplication.AppKey.LastDevice.value, "")
        // With no saved device there is nothing to auto-connect to, so found devices are only
        // logged.
        if (lastDevice==""){
            Logger.d("最后连接的设备无效")
            return
        }
        //自动连接上次连接的设备
        if (autoConnected && action==BluetoothDevice.ACTION_FOUND && viewModel.connectedDevice.value==null
            &&device.address == lastDevice
            && isFirstConnected){
            isFirstConnected=false
            connectedDevice(device).observeOn(
                AndroidSchedulers.mainThread()).subscribe({//蓝牙连接完成
                Logger.d("自动连接结果:$it")
            },{
                //连接出错
                Logger.d(it)
            })
            return
        }
    }

    override fun onScanStart() {

    }

    override fun onScanStop() {

    }

    /**
     * When the adapter turns off, disconnected runs with bluetoothClose true, so the state is
     * cleared whichever device was connected.
     */
    override fun onStateChanged(action: String, data: Int) {
        if (action==BluetoothAdapter.ACTION_STATE_CHANGED && data==BluetoothAdapter.STATE_OFF){//蓝牙关闭
            disconnected(null,true)
        }
    }


    /**
     * Detaches the listener and receivers, touches quickBluetoothManager only if quickConnected
     * created it, and stops the online-time timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        rxBluetooth?.removeListener(this)
        rxBluetooth?.unregisterReceiver()
        if (this::quickBluetoothManager.isInitialized) quickBluetoothManager.unregisterReceiver()
        Logger.d("activity销毁")
        closeTimer()
    }

    /**
     * Used both as the interval period in minutes and as the time value reported on each tick.
     */
    private val timer=5L
    private var timerObservable :Disposable?=null

    /**
     * Safe to call repeatedly: a null or already disposed timer is skipped, and the field always
     * ends up null.
     */
    private fun closeTimer(){
        if (timerObservable!=null) {
            if (!timerObservable!!.isDisposed) {
                timerObservable!!.dispose()
            }
        }
        timerObservable=null
    }

    /**
     * 已经连接时开始计时
     */
    internal fun startOnlineTime(){
            closeTimer()
            //开始计时
        timerObservable=Observable.interval(timer, timer, TimeUnit.MINUTES).subscribe {
                viewModel.connectedDeviceInfo.value?.let {deviceInfo->
                    RxHttp.postForm(Url.URL_DEVICE_UPDATE_USETIME)
                        .add("serial",deviceInfo.uid)
                        .add("time", timer.toString())
                        .asResponse<Any>()
                        .subscribe({
                            Logger.d(it)
                        },{
                            Logger.d(it)
                        })
                }
            }
    }

}
