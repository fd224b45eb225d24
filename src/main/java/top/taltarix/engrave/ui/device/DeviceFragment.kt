/*
 * Shows the Bluetooth device screen: it asks for Bluetooth permissions, then lists bonded devices
 * that match the app's filter, lists newly discovered devices while a scan runs, and lets the user
 * connect, disconnect or unpair them. Control starts in checkPermission, and only a full grant
 * reaches init, which registers the adapters and observers, and then initBluetooth, which
 * registers this fragment as a scan listener. After that, scan and adapter-state callbacks
 * (onScan, onStateChanged, onScanStart/Stop) and the shared main view model's connectedDevice
 * LiveData keep the two lists and their state flags in sync. A Spotlight tutorial runs while
 * mainViewModel.guide is 1, and onPaused tracks whether it has already been shown across a pause.
 */
package top.taltarix.engrave.ui.device

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import com.permissionx.guolindev.PermissionX
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import top.taltarix.engrave.R
import top.taltarix.engrave.HXApplication
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.adapter.ConnectedAdapter
import top.taltarix.engrave.adapter.NoConnectedAdapter
import top.taltarix.engrave.adapter.StateBluetoothDevice
import top.taltarix.engrave.databinding.FragmentDeviceBinding
import top.taltarix.engrave.tool.Order
import top.taltarix.engrave.tool.Tools
import top.taltarix.engrave.ui.main.SpotlightListTarget
import top.taltarix.engrave.ui.main.SpotlightTextTarget
import top.taltarix.hxlib.BluetoothListener
import top.taltarix.hxlib.dp2px
import top.taltarix.hxlib.getScreenSize
import top.taltarix.hxlib.isLocationOpen
import top.taltarix.hxlib.isSupportBluetooth
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

/**
 * Receives scan and adapter events through BluetoothListener once initBluetooth adds it to
 * mainActivity.rxBluetooth; onDestroyView removes it again.
 */
class DeviceFragment : SingleActivityFragment(), BluetoothListener {

    private val viewModel: DeviceViewModel by viewModels()
    /**
     * Stays null until initBluetooth (or the tutorial observer) finds Bluetooth support; many
     * handlers treat null as "no permission or no Bluetooth" and return early.
     */
    private var bluetoothManager: BluetoothManager? = null
    private lateinit var connectedAdapter: ConnectedAdapter
    private lateinit var noConnectedAdapter: NoConnectedAdapter
    private var spotlight: Spotlight? = null
    /**
     * Set on a full permission grant and not read anywhere else in this class.
     */
    private var isHasPermission: Boolean = false
    /**
     * Tutorial pause flag: 0 means not yet paused, 1 means paused before the tutorial was shown,
     * and 2 means the tutorial has already started, so later pauses keep it at 2.
     */
    private var onPaused = 0
    /**
     * Holds the pending connection subscription so that a new connect attempt, or destroying the
     * view, cancels the old one before its callbacks can touch the UI.
     */
    private var connectDisposable: Disposable? = null
    private var _binding: FragmentDeviceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * The result of the system enable-Bluetooth screen is only logged; the switch and lists update
     * later through onStateChanged and onResume.
     */
    val openBluetoothRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Logger.d(it)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeviceBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        Logger.d("onCreateView")
        // Everything else (adapters, observers, the listener) is set up from the permission
        // callback, so if permissions are denied, the lists stay without adapters.
        checkPermission()
    }

    /**
     * Must run before initBluetooth, because updateBluetoothState uses the lateinit
     * connectedAdapter created here.
     */
    private fun init() {

        mainViewModel.guide.observe(viewLifecycleOwner) {
            // A guide value of 1 means the tutorial is in progress; null and every other value are
            // ignored.
            if (it != null && it == 1) {
                bluetoothManager = requireContext().isSupportBluetooth()
                if (bluetoothManager == null || bluetoothManager?.adapter == null) {
                    //教程并且蓝牙不支持退出
                    showMessageLongtime(R.string.notSuppertBluetooth)
                    // Resets the tutorial so it is not retried when this screen cannot work.
                    mainViewModel.guide.value = 0
                    navController.navigateUp()
                    return@observe
                }
                if (bluetoothManager!!.adapter.isEnabled) {
                    // Marks the tutorial as shown, so onResume does not start it a second time.
                    onPaused = 2
                    // Spotlight targets need the refresh icon's measured position, so the start
                    // waits for the first layout pass, and the listener removes itself so it runs
                    // only once.
                    binding.imageViewRefresh.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.imageViewRefresh.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            start(getTargets())
                        }
                    })
                } else {
                    //打开蓝牙界面
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // Opening the system dialog pauses this fragment, so onPause sets onPaused to
                    // 1 and onResume then starts the tutorial with the targets that fit the new
                    // adapter state.
                    openBluetoothRequest.launch(intent)
                }
            }
        }
        // The adapter callback's id selects the action: 0 connects a device in state 0 or opens
        // the info screen for a connected one, 1 asks to disconnect, and 2 asks to remove the
        // bond.
        connectedAdapter = ConnectedAdapter(
            requireContext(),
            viewModel.connectedDevice
        ) { device, position, id ->
            when (id) {
                0 -> {
                    // State 0 marks a bonded but unconnected entry; the connectedDevice observer
                    // sets 1 on the entry that is actually connected.
                    if (device.state == 0) {
                        connectDevice(device.bluetoothDevice)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("name", device.bluetoothDevice.name)
                        navController.navigate(
                            R.id.action_deviceFragment_to_deviceInfoFragment,
                            bundle
                        )
                    }
                }
                1 -> {
                    disconect(device)
                }
                2 -> {
                    removeBond(device)
                }
            }
        }
        binding.recyclerViewCanConnectedDevice.layoutManager = LinearLayoutManager(
            requireContext()
        )
        binding.recyclerViewCanConnectedDevice.adapter = connectedAdapter


        noConnectedAdapter = NoConnectedAdapter(
            requireContext(),
            viewModel.noConnectedDevice
        ) { device, position ->
            connectDevice(device)
        }
        binding.recyclerViewDevice.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewDevice.adapter = noConnectedAdapter

        // The icon rotates while a scan runs (see onScanStart/onScanStop), so taps during a scan
        // are ignored.
        binding.imageViewRefresh.setOnClickListener {
            if (!binding.imageViewRefresh.isRotate) {
                refreshBluetooth()
            }
        }
        //是否正在搜索蓝牙
        mainActivity.rxBluetooth?.let {
            // A scan may already be running from elsewhere, so the rotation is started here to
            // match it.
            if (it.isStartScan) {
                onScanStart()
            }
        }
        binding.test.setOnClickListener {
            // Only works with a live connection; it sends three orders as one batch and logs each
            // key/value pair of the combined reply before it closes the loading dialog.
            if (mainViewModel.connectedDevice.value != null) {
                loading(getString(R.string.sending)) {

                }
                mainActivity.bluetoothSocketManager!!.batch(
                    arrayOf(
                        Order.GETSTATE,
                        Order.GETUID,
                        Order.GETVERSION
                    )
                ) { results, _ ->
                    Logger.d("接收到组合消息")
                    for ((k, v) in results)
                        Logger.d("$k - $v")
                    dismiss()
                }
            }
        }
        mainViewModel.updateInfo.observe(viewLifecycleOwner) {
            //来自更新检查
            if (it == null) {
                binding.constraintUpdate.visibility = View.GONE
                return@observe
            }
            if (it.throwable != null) {
                binding.constraintUpdate.visibility = View.GONE
                return@observe
            } else {
                val dUpdate = it.data!!
                binding.textViewVersionTitle.text = "${getString(R.string.deviceUpdateTitle)}${dUpdate.info.newversion}"
                binding.constraintUpdate.visibility = View.VISIBLE
            }
        }

        mainViewModel.connectedDeviceInfo.observe(viewLifecycleOwner) {
            // Each time new device info arrives, a firmware update check runs automatically with
            // isUser = false.
            if (it != null) {
                checkDeviceUpdate()
            }
        }

        binding.constraintUpdate.setOnClickListener {
            val device = mainViewModel.connectedDevice.value
            if (device != null) {
                val bundle = Bundle()
                bundle.putString("name", device.device.name)
                navController.navigate(R.id.action_deviceFragment_to_deviceInfoFragment, bundle)
            } else {
                // The banner opens details only for the device that is connected now.
                showMessage(getString(R.string.firstConnectedDevice))
            }
        }

        mainViewModel.connectedDevice.observe(viewLifecycleOwner) {
            Logger.d("监听到首页设备连接:" + it?.device?.address)
            // A null value means the link dropped, so every entry still marked 1 goes back to 0.
            if (it == null) {
                //蓝牙断开了
                Logger.d("监听到蓝牙断开:null")
                viewModel.connectedDevice.forEach { item ->
                    Logger.d(item.state)
                    if (item.state == 1) {
                        item.state = 0
                        connectedAdapter.notifyDataSetChanged()
                    }
                }
                return@observe
            }
            val index = getConnectedDevice(it.device.address)
            if (index != -1) {
                // Exactly one entry ends up marked connected: for example [A(0), B(1)] with A now
                // connected becomes [A(1), B(0)].
                viewModel.connectedDevice.forEach { item ->
                    item.state = 0
                }
                viewModel.connectedDevice[index].state = 1
                connectedAdapter.notifyDataSetChanged()
            } else {
                //已连接的设备不在列表清单中 方法应该是从未连接列表移到已连接列表
                val connIndex = getNoConnectedDevice(it.device.address)
                // A device connected from the discovered list moves into the bonded list with
                // state 1 and is removed from the discovered list; if it is in neither list,
                // nothing changes.
                if (connIndex != -1) {
                    viewModel.connectedDevice.add(
                        StateBluetoothDevice(
                            noConnectedAdapter.datas[connIndex],
                            1
                        )
                    )
                    viewModel.noConnectedDevice.removeAt(connIndex)
                    connectedAdapter.notifyDataSetChanged()
                    noConnectedAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun checkPermission() {
        val permission = mutableListOf<String>()
        // From Android 12 (API 31) scanning and connecting need the runtime
        // BLUETOOTH_SCAN/CONNECT/ADVERTISE permissions; older versions need fine location to
        // receive scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission.add(Manifest.permission.BLUETOOTH_SCAN)
            permission.add(Manifest.permission.BLUETOOTH_CONNECT)
            permission.add(Manifest.permission.BLUETOOTH_ADVERTISE)
        } else {
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // The legacy BLUETOOTH and BLUETOOTH_ADMIN permissions are requested on every version.
        permission.add(Manifest.permission.BLUETOOTH)
        permission.add(Manifest.permission.BLUETOOTH_ADMIN)
        PermissionX.init(this)
            .permissions(permission)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.bluetoothPermissionReason),
                    getString(R.string.settings_ok),
                    getString(R.string.settings_cancel)
                )
            }
            .onForwardToSettings { scope, deniedError ->
                scope.showForwardToSettingsDialog(
                    deniedError,
                    getString(R.string.bluetoothPermissionReason),
                    getString(R.string.settings_ok),
                    getString(R.string.settings_cancel)
                )
            }.request { allGranted, grantedList, _ ->
                if (allGranted) {
                    //蓝牙授权
                    isHasPermission = true
                    // Order matters: init builds the adapters that initBluetooth's state refresh
                    // notifies.
                    init()
                    initBluetooth()
                } else {
                    showMessageLongtime(getString(R.string.notAuthBluetooth))
                    //指导进行中
                    if (mainViewModel.guide.value != null && mainViewModel.guide.value == 1) {
                        // Without permission, the tutorial still runs, but only with the question
                        // target, since the refresh icon cannot be used.
                        start(getTargets(false))
                    }
                }
            }
        // Attached whatever the permission result is; a null bluetoothManager means the grant
        // never finished, so the toggle only shows the permission message.
        binding.switchBluetooth.setOnCheckedChangeListener { buttonView, isChecked ->
            if (bluetoothManager == null) {
                showMessageLongtime(getString(R.string.notAuthBluetooth))
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                openBluetooth()
            } else {
                closeBluetooth()
            }
        }
    }


    private fun openBluetooth() {
        if (bluetoothManager != null) {
            //打开蓝牙界面
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            openBluetoothRequest.launch(intent)
        }
    }

    private fun closeBluetooth() {
        if (bluetoothManager != null) {
            bluetoothManager!!.adapter.disable()
        }
    }


    /**
     * Fetches the manager again, creates the shared rxBluetooth if the activity has none,
     * registers this fragment for callbacks, and then fills the lists through
     * updateBluetoothState.
     */
    private fun initBluetooth() {
        val btManager = requireContext().isSupportBluetooth()
        if (btManager == null || btManager.adapter == null) {
            //蓝牙不支持退出
            showMessage(getString(R.string.notSuppertBluetooth))
            // Without Bluetooth support the screen leaves at once, so nothing after this point
            // runs.
            navController.navigateUp()
            return
        }
        bluetoothManager = btManager
        binding.switchBluetooth.isChecked = bluetoothManager!!.adapter.isEnabled
        // The activity owns the scanner; the false argument is passed unchanged to
        // initBluetoothManager.
        if (mainActivity.rxBluetooth == null) {
            mainActivity.initBluetoothManager(bluetoothManager!!, false)
        }
        mainActivity.rxBluetooth!!.addListener(this)
        updateBluetoothState()
    }

    /**
     * Called at startup and on every STATE_ON/STATE_OFF; when the adapter is off, the update,
     * connected and discovered sections are all hidden.
     */
    private fun updateBluetoothState() {
        if (bluetoothManager != null) {
            binding.switchBluetooth.isChecked = bluetoothManager!!.adapter.isEnabled
            if (!bluetoothManager!!.adapter.isEnabled) {
                binding.constraintUpdate.visibility = View.GONE
                binding.constraintConnected.visibility = View.GONE
                binding.constraintNoConnected.visibility = View.GONE
            } else {
                //初始化已连接的列表
                bluetoothManager!!.adapter.bondedDevices.forEach {
                    // Only bonded devices whose names match the app's filter are listed, and an
                    // address already present is not added twice.
                    if (mainActivity.bluetoothFilter.matches(it.name)) {
                        if (getConnectedDevice(it.address) == -1) {
                            viewModel.connectedDevice.add(StateBluetoothDevice(it, 0))
                        }
                    }
                }
                connectedAdapter.notifyDataSetChanged()
                binding.constraintConnected.visibility = View.VISIBLE
                binding.constraintNoConnected.visibility = View.VISIBLE
                // Starts an automatic scan with user = false, so failed preconditions stay silent
                // instead of showing messages.
                refreshBluetooth(false)
            }
        }
    }

    /**
     * The user flag controls whether failed preconditions show a message; rxBluetooth must already
     * exist (see initBluetooth) or the !! throws.
     */
    fun refreshBluetooth(user: Boolean = true) {
        Logger.d("开始扫描了" + (mainActivity.rxBluetooth!!.isStartScan))
        // A second scan request while one is running returns silently.
        if (mainActivity.rxBluetooth!!.isStartScan) {
            return
        }
        if (bluetoothManager == null) {
            showMessage(getString(R.string.notAuthBluetoothNotRefresh))
            return
        }
        //蓝牙未打开 先打开蓝牙
        if (!bluetoothManager!!.adapter.isEnabled) {
            if (user)
                showMessage(getString(R.string.firstOpenBluetooth))
            return
        }
        //地区未授权或为开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6+ discovery returns no devices while location services are off, so the
            // scan is not started.
            if (!requireContext().isLocationOpen()) {
                if (user)
                    showMessageLongtime(getString(R.string.openLocationUseBluetooth))
                return
            }
        }
        //清空未连接列表
        viewModel.noConnectedDevice.clear()
        noConnectedAdapter.notifyDataSetChanged()
        mainActivity.rxBluetooth?.startScan()

    }

    /**
     * With user = true it only shows a confirmation dialog and disconnects on OK; with false it
     * disconnects at once, as removeBond does.
     */
    private fun disconect(device: StateBluetoothDevice, user: Boolean = true) {
        if (user) {
            val dialog = AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.settings_ok) { _, _ ->
                    disconectBluetooth(device)
                }
                .setNegativeButton(R.string.settings_cancel, null)
                .setTitle(R.string.alertTitlePrompt)
                .setMessage(R.string.disconnectedDevice)
                .create()
            dialog.show()
            return
        } else {
            disconectBluetooth(device)
        }

    }

    private fun removeBond(device: StateBluetoothDevice) {
        // Unpairs the device only after confirmation; on success it also drops the live link,
        // removes the list entry and clears the saved last-device address if it points to this
        // device.
        val dialog = AlertDialog.Builder(requireContext())
            .setPositiveButton(R.string.settings_ok) { _, _ ->
                if (Tools.removeBond(device.bluetoothDevice)) {
                    disconect(device, false)
                    viewModel.connectedDevice.remove(device)
                    connectedAdapter.notifyDataSetChanged()
                    //判断删除的是不是最后连接的蓝牙
                    val lastDevice = HXApplication.getAppSetting(requireContext())
                        .getString(HXApplication.AppKey.LastDevice.value, "")
                    // An empty saved value means no last device is stored, so it is never compared
                    // with an address.
                    if (lastDevice != "" && lastDevice == device.bluetoothDevice.address) {
                        HXApplication.getAppSetting(requireContext()).edit()
                            .remove(HXApplication.AppKey.LastDevice.value)
                            .commit()
                    }
                } else {
                    showMessage(getString(R.string.deleteDeviceError))
                }
            }
            .setNegativeButton(R.string.settings_cancel, null)
            .setTitle(R.string.alertTitlePrompt)
            .setMessage(R.string.alertDeleteMsg)
            .create()
        dialog.show()
    }

    /**
     * Acts only if the given device has the same address as the currently connected one; otherwise
     * it does nothing, so passing a stale or different device is harmless.
     */
    fun disconectBluetooth(device: StateBluetoothDevice) {
        val nowConnected = mainViewModel.connectedDevice.value
        if (nowConnected != null && nowConnected.device.address == device.bluetoothDevice.address) {
            // The socket is closed before the activity is notified, and only if it still reports
            // as connected.
            if (nowConnected.socket.isConnected) {
                nowConnected.socket.close()
            }
            mainActivity.disconnected(device.bluetoothDevice)
        }
    }

    //手动连接
    @SuppressLint("MissingPermission")
    private fun connectDevice(device: BluetoothDevice) {
        Logger.d("绑定状态:" + device.bondState)
        Logger.d("连接设备中..")
        // Scanning is stopped before connecting, since discovery running during a connection
        // attempt slows it.
        mainActivity.rxBluetooth?.stopScan()
        if (device.bondState == BluetoothDevice.BOND_NONE) {
            //未绑定设备
        }
        loading(getString(R.string.connecting))
        //真实已连接的设备
        val nowConnected = mainViewModel.connectedDevice.value
        val result =
            mainActivity.connectedDevice(device).observeOn(AndroidSchedulers.mainThread())
        // Cancels any earlier attempt still in flight, so only the latest attempt's result is
        // handled.
        connectDisposable?.dispose()
        connectDisposable = result.subscribe({
            if (nowConnected != null) {
                // Sends the old device through disconectBluetooth, which closes it only if its
                // address still matches the current connection at that moment.
                disconectBluetooth(StateBluetoothDevice(nowConnected.device, 0))
            }
            dismiss()
        }, {
            dismiss()
            Logger.d("连接失败:${it}")
            showMessage(getString(R.string.deviceConnectFail))
        })
    }

    //检测固件升级
    private fun checkDeviceUpdate(isUser: Boolean = false) {
        // Needs both the device info and the live connection; with isUser false it shows an error
        // when either is missing, and with isUser true it stays silent.
        val devicceInfo = mainViewModel.connectedDeviceInfo.value
        val connectedDevice = mainViewModel.connectedDevice.value
        if (devicceInfo != null && connectedDevice != null) {
            mainViewModel.checkDeviceUpdate(
                connectedDevice.device.address,
                devicceInfo.ssid,
                devicceInfo.versionName,
                devicceInfo.ver,
                devicceInfo.uid,
                isUser
            )
        } else {
            if (!isUser) {
                showMessage(getString(R.string.deviceInfoGetInfoError))
            }
        }

    }

    private fun timerCancelDismiss() {
        val result =
            Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
        result.subscribe {
            dismiss()
            showMessage(getString(R.string.deviceTimeout))
        }
    }

    /**
     * Returns the position of the address in the discovered list, or -1; the return inside the
     * inline forEachIndexed leaves the whole function at the first match.
     */
    private fun getNoConnectedDevice(address: String): Int {
        viewModel.noConnectedDevice.forEachIndexed { index, bluetoothDevice ->
            Logger.d("去重:" + bluetoothDevice.address + " - " + address + ", " + (bluetoothDevice.address == address))
            if (bluetoothDevice.address == address) {
                return index
            }
        }
        return -1
    }

    /**
     * Same lookup over the bonded list, comparing the wrapped device's address; -1 means not
     * listed.
     */
    private fun getConnectedDevice(address: String): Int {
        viewModel.connectedDevice.forEachIndexed { index, bluetoothDevice ->
            if (bluetoothDevice.bluetoothDevice.address == address) {
                return index
            }
        }
        return -1
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_device_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the system Bluetooth settings or this app's details page, built from a package:
        // URI of the activity's package name.
        if (item.itemId == R.id.menuBluetoothSetting) {
            //跳转到蓝牙设置
            val intent = Intent()
            intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
            startActivity(intent)
            return true
        } else if (item.itemId == R.id.menuPermissionSetting) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:${mainActivity.packageName}")
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        // Settings may have changed while the screen was away, so the switch, the tutorial and the
        // list are checked again here.
        if (bluetoothManager != null) {
            binding.switchBluetooth.isChecked = bluetoothManager!!.adapter.isEnabled
            // Starts the tutorial only when it was paused before it could show (onPaused == 1),
            // for example after returning from the enable-Bluetooth dialog.
            if (mainViewModel.guide.value != null && mainViewModel.guide.value == 1 && onPaused == 1) {
                onPaused = 2
                if (bluetoothManager!!.adapter.isEnabled) {
                    start(getTargets())
                } else {
                    start(getTargets(false))
                }
            }
            //更新连接状态
            val listen = mutableListOf<StateBluetoothDevice>()
            // Entries are collected first and removed afterwards, because removing from the list
            // while forEach walks it would throw ConcurrentModificationException.
            viewModel.connectedDevice.forEach {
                //检查已保存的设备是否正常
                if (bluetoothManager!!.adapter.getRemoteDevice(it.bluetoothDevice.address).bondState != BluetoothDevice.BOND_BONDED) {
                    //设备不对
                    listen.add(it)
                }
            }
            listen.forEach {
                viewModel.connectedDevice.remove(it)
            }


            val nowConnected = mainViewModel.connectedDevice.value
            // The live connection is marked 1 again if its device is still listed; if it was just
            // pruned as unbonded, the link is closed.
            if (nowConnected != null) {
                val index = getConnectedDevice(nowConnected.device.address)
                if (index != -1) {
                    viewModel.connectedDevice[index].state = 1
                } else {
                    disconectBluetooth(StateBluetoothDevice(nowConnected.device, 0))
                }
            }
            connectedAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.d("onPause:" + onPaused)
        // Keeps the value 2 once the tutorial has started, so a later resume does not restart it.
        if (onPaused != 2) {
            onPaused = 1
        }
        Logger.d("onPause")
        // Leaving the screen stops discovery and the refresh animation.
        if (mainActivity.rxBluetooth != null) {
            //收起界面的时候停止蓝牙
            mainActivity.rxBluetooth!!.stopScan()
            //停止动画
            binding.imageViewRefresh.stopRotate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters and cancels first, then clears the binding, so no late callback reaches a
        // released view.
        mainActivity.rxBluetooth?.removeListener(this)
        connectDisposable?.dispose()
        connectDisposable = null
        _binding = null
    }

    /**
     * Finishes any running spotlight before building a new one, so at most one overlay is on
     * screen.
     */
    fun start(targets: List<Target>) {
        spotlight?.let {
            it.finish()
            spotlight = null
        }
        spotlight = Spotlight.Builder(requireActivity())
            .setTargets(targets)
            .setBackgroundColor(Color.argb(200, 0, 0, 0))
            .setDuration(500L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                }

                // Ending the tour in any way tells the main view model to close the spotlight.
                override fun onEnded() {
                    mainViewModel.closeSpotlight()
                }
            }).build()
        spotlight?.start()
    }

    /**
     * Returns the refresh-icon target followed by the question target, or only the question target
     * when Bluetooth is off, since a refresh then has no effect.
     */
    fun getTargets(bluetoothEnable: Boolean = true): List<Target> {
        val targets = arrayListOf<Target>()
        // The question target is placed at the screen center, computed from the screen size (for
        // example, 1080x2340 gives the point 540,1170).
        val point = mainActivity.getScreenSize()

        //刷新引导
        val target = SpotlightTextTarget(
            getString(R.string.spolightRefresh),
            requireContext(),
            binding.imageViewRefresh,
            2,
            0,
            Rect(dp2px(0, requireContext()), dp2px(40, requireContext()), dp2px(260, requireContext()), 0),
            true, { _, _ ->
                spotlight!!.next()
            }, { _, _ ->
                spotlight!!.finish()
                // The close action finishes the overlay and also resets the guide state in the
                // main view model.
                mainViewModel.closeSpotlight()
            })

        //设备使用问题引导
        val target1 = SpotlightListTarget(
            resources.getStringArray(R.array.guide_question),
            getString(R.string.splightQuestion),
            requireContext(),
            PointF((point.width / 2).toFloat(), (point.height / 2).toFloat()),
            2,
            1,
            Rect(dp2px(20, requireContext()), dp2px(50, requireContext()), 0, 0),
            false, { _, _ ->
                spotlight!!.next()
            }, { _, _ ->
                spotlight!!.finish()
                mainViewModel.closeSpotlight()
            })
        // Both targets share one highlight radius, read from a dimension resource in pixels.
        val radius =
            requireContext().resources.getDimensionPixelSize(R.dimen.bluetoothCircleSize)
                .toFloat()
        targets.clear()
        if (bluetoothEnable) {
            targets.add(target.buildTarget(radius))
            targets.add(target1.buildTarget(radius))
        } else {
            targets.add(target1.buildTarget(radius))
        }

        return targets
    }

    override fun onScan(action: String, device: BluetoothDevice) {
        //去重已连接的设备
        if (action == BluetoothDevice.ACTION_FOUND || action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
            val connectedDeviceIndex = getConnectedDevice(device.address)
            if (connectedDeviceIndex != -1) {
                //已有记录 忽略
                return
            }
        }
        when (action) {
            BluetoothDevice.ACTION_FOUND -> {
                //判断已经是否存在
                if (getNoConnectedDevice(device.address) == -1) {
                    Logger.d("去重了:" + getNoConnectedDevice(device.address))
                    viewModel.noConnectedDevice.add(device)
                    noConnectedAdapter.notifyDataSetChanged()
                }
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                //蓝牙断开
                if (action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
                }
            }
            BluetoothDevice.ACTION_PAIRING_REQUEST -> {
                //连接设备中不允许处理蓝牙配对，只处理本应用支持的设备
                val deviceName = device.name
                // Auto-pairing is done only while nothing is connected, and only for devices with
                // a name that matches the app's filter; unnamed devices are skipped.
                if (mainViewModel.connectedDevice.value == null && deviceName != null && mainActivity.bluetoothFilter.matches(deviceName)) {
                    device.setPin("1234".toByteArray(Charset.forName("UTF-8")));
                    try {
                        // setPairingConfirmation needs a privileged permission on most builds, so
                        // any exception is caught and ignored, and the callback returns normally.
                        device.setPairingConfirmation(true);
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    override fun onStateChanged(action: String, data: Int) {
        if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // Transitional TURNING_ON/TURNING_OFF states are ignored; the lists are rebuilt only
            // once the adapter is fully on or off.
            if (data == BluetoothAdapter.STATE_ON || data == BluetoothAdapter.STATE_OFF) {
                updateBluetoothState()
            }
        }
    }

    override fun onScanStart() {
        // The rotation doubles as the "scan running" flag that the refresh click handler checks.
        binding.imageViewRefresh.startRotate()
    }

    override fun onScanStop() {
        binding.imageViewRefresh.stopRotate()
    }

}
