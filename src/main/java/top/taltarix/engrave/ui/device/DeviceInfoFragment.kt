/*
 * Shows details of the connected Bluetooth device and runs its firmware upgrade. On view creation
 * it batches the GETINFO and GETSTATE orders and parses both replies into a DeviceInfo in this
 * fragment's view model. Each successful result refills the list and asks the shared main view
 * model to check for an update, whose updateInfo result drives the update panel. Confirming the
 * update dialog runs a chained RxJava pipeline: download the package, send it over the socket,
 * start the upgrade and wait for the device's verdict. Either outcome shows a state dialog, posts
 * an upgrade log to the server and disconnects the device.
 */
package top.taltarix.engrave.ui.device

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import kotlinx.coroutines.launch
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.bean.bluetooth.GetInfo
import top.taltarix.engrave.bean.bluetooth.GetState
import top.taltarix.engrave.bean.bluetooth.Result
import top.taltarix.engrave.bean.bluetooth.UpdateResult
import top.taltarix.engrave.databinding.FragmentDeviceinfoBinding
import top.taltarix.engrave.tool.BluetoothDeviceException
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.Order
import top.taltarix.engrave.tool.getBluetoothError
import top.taltarix.engrave.ui.main.BaseViewModelData
import top.taltarix.hxlib.view.StateBuilder

class DeviceInfoFragment : SingleActivityFragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read before that.
     */
    private var _binding: FragmentDeviceinfoBinding? = null
    private val binding
        get() = _binding!!

    private val viewModel: DeviceInfoViewModel by viewModels()
    private var isUpdate = false
    /**
     * Holds the upgrade pipeline's subscription so that onDestroyView can dispose it.
     */
    private var updateDisposable: Disposable? = null

    /**
     * Device name taken from the "name" argument and shown as the first row of the list.
     */
    var name = ""
    private val adapter = DeviceInfoAdapter(arrayListOf())

    /**
     * Folder that downloaded packages are saved into; assigned in onCreateView, before any
     * download can start.
     */
    lateinit var downloadFolder: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeviceinfoBinding.inflate(layoutInflater)
        // The path ends with a separator, so a file name can be appended to it directly in
        // updateDevice.
        downloadFolder = "${FileTools.getChcheDir(requireContext())}rom${File.separator}"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to an empty name instead of null.
        name = requireArguments().getString("name", "")!!
        setHasLoading()
        setHasOptionsMenu(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Only results with non-null data repaint the list, so an error result keeps the previous
        // rows. Each successful load then runs an automatic update check.
        viewModel.deviceInfo.observe(viewLifecycleOwner) { data ->
            if (data?.data != null) {
                adapter.datas.clear()
                adapter.datas.add(DeviceInfoItem(getString(R.string.deviceInfoName), name))
                adapter.datas.add(DeviceInfoItem(getString(R.string.deviceInfoUid), data.data.uid))
                adapter.datas.add(DeviceInfoItem(getString(R.string.deviceModel), data.data.ssid))
                adapter.datas.add(
                    DeviceInfoItem(
                        getString(R.string.deviceInfoVersionName),
                        data.data.versionName
                    )
                )
                // The rows are replaced wholesale, so the whole adapter is refreshed.
                adapter.notifyDataSetChanged()

                // Automatic check: user stays false, so a missing device or info produces no
                // message.
                checkDeviceUpdate()
            }
        }
        // Initial load; the observer above fills the list once the batch reply arrives.
        updateDeviceInfo()

        // updateInfo lives in the shared main view model; a null value is ignored.
        mainViewModel.updateInfo.observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            if (data.throwable != null) {
                // The error text is shown only when param is true. Either way, both panels are
                // hidden.
                if (data.param == true) {
                    showMessage(data.throwable!!.getLocaleMsg(requireContext()))
                }
                binding.constraintContent.visibility = View.GONE
                binding.constraintUpdateInfo.visibility = View.GONE
                return@observe
            }
            // A value without a throwable is expected to carry data, so it is asserted non-null.
            val update = data.data!!
            binding.textViewVersionTitle.text = getString(R.string.deviceUpdateTitle) + update.info.newversion
            // The raw packagesize is converted by KTTools.byteToMB and suffixed with "M".
            binding.textViewPackageSize.text = getString(R.string.deviceUpdatePackageSize) + KTTools.byteToMB(update.info.packagesize) + "M"

            binding.textViewContent.text = update.info.content

            // When enforce is non-zero the cancel button is hidden, so the panel cannot be
            // dismissed.
            if (update.info.enforce != 0) { // 强制更新
                binding.buttonCancel.visibility = View.GONE
            } else {
                binding.buttonCancel.visibility = View.VISIBLE
                binding.buttonCancel.setOnClickListener {
                    binding.constraintUpdateInfo.visibility = View.GONE
                }
            }

            // The release notes start collapsed; imageViewCloseOpen toggles them and swaps the
            // icon.
            binding.constraintContent.visibility = View.GONE
            binding.constraintUpdateInfo.visibility = View.VISIBLE
        }

        binding.imageViewCloseOpen.setOnClickListener {
            if (binding.constraintContent.visibility == View.GONE) {
                binding.constraintContent.visibility = View.VISIBLE
                binding.imageViewCloseOpen.setImageResource(R.drawable.ic_content_open)
            } else {
                binding.constraintContent.visibility = View.GONE
                binding.imageViewCloseOpen.setImageResource(R.drawable.ic_content_close)
            }
        }
        binding.buttonUpdate.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.deviceUpdateAlertTitle))
                .setMessage(getString(R.string.deviceUpdateAlertMessage))
                .setPositiveButton(getString(R.string.settings_ok)) { _, _ ->
                    viewModel.updateInfo.value = mainViewModel.updateInfo.value?.data
                    // The line before copies the shared update data into this fragment's view
                    // model, so addUpdateInfo logs the values that were confirmed here.
                    updateDevice()
                }
                .setNegativeButton(getString(R.string.settings_cancel), null)
                .create().show()
        }
    }

    private fun updateDevice() {
        val info = mainViewModel.updateInfo.value
        val device = mainViewModel.connectedDevice.value
        // The upgrade needs both the update data and a connected device; otherwise it only shows a
        // message.
        if (info == null || info.data == null || device == null) {
            showMessage(getString(R.string.deviceUpdateInfoError))
            return
        }
        progress(getString(R.string.deviceUpdateDownload), false) {

        }
        val update = info.data!!
        // The local file is named after the last path segment of the download URL. For example, a
        // URL ending in "/fw/v2.bin" is saved as downloadFolder + "v2.bin".
        val downloadFile = downloadFolder + File(update.info.downloadurl).name

        // Each flatMap stage starts only after the previous stage emits, and an error in any stage
        // skips straight to the error handler.
        updateDisposable = RxHttp.get(update.info.downloadurl)
            .asDownload(downloadFile, AndroidSchedulers.mainThread()) { progress ->
                setLoadingProgress(progress.progress)
            }
            .flatMap { fileName ->
                Observable.create<String> { emitter ->
                    mainActivity.runOnUiThread {
                        // Marshalled to the UI thread so that the title and progress reset happen
                        // there, whatever thread this stage runs on.
                        setLoadingTitle(getString(R.string.deviceUpdateSend))
                        setLoadingProgress(0)
                    }
                    // The callback reports either progress, an error or the final data. Progress
                    // reports leave the stage running; the other two end it.
                    mainActivity.bluetoothSocketManager!!.sendUpdateData(fileName) { data, err, progress ->
                        if (progress != null) setLoadingProgress(progress)
                        else if (err != null) {
                            emitter.onError(err)
                            emitter.onComplete()
                        } else {
                            emitter.onNext(data!!)
                            emitter.onComplete()
                        }
                    }
                }
            }.flatMap { fileName ->
                mainActivity.runOnUiThread {
                    // Replaces the progress dialog with a loading dialog for the upgrade phase.
                    dismiss()
                    loading(getString(R.string.deviceUpdateDevice), false) {

                    }
                }
                // Sends UPDATESTART. A reply with re == 1 emits an empty string. Any other reply,
                // a socket error or a JSON parse failure is emitted as an error.
                Observable.create<String> { emitter ->
                    mainActivity.bluetoothSocketManager!!.request(Order.UPDATESTART) { data, err ->
                        try {
                            if (err != null) throw err
                            val result = Gson().fromJson(data, Result::class.java)
                            if (result.re == 1) {
                                emitter.onNext("")
                                emitter.onComplete()
                            } else throw BluetoothDeviceException("设备返回失败")
                        } catch (e: Exception) {
                            emitter.onError(e)
                            emitter.onComplete()
                        }
                    }
                }
            }.flatMap { fileName ->
                Observable.create<String> { emitter ->
                    mainActivity.bluetoothSocketManager!!.updateListener = { data, err ->
                        try {
                            if (err != null) throw err
                            val result = Gson().fromJson(data, UpdateResult::class.java)
                            if (result.update == 1) {
                                emitter.onNext("升级成功")
                                emitter.onComplete()
                            } else throw BluetoothDeviceException("设备返回操作失败")
                        } catch (e: Exception) {
                            emitter.onError(e)
                            emitter.onComplete()
                        }
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Results are observed on the main thread, so the dialogs can be dismissed and
                // shown directly.
                dismiss()
                updateSuccess()
            }, {
                dismiss()
                // The failure dialog appends the text from getBluetoothError to the fail message.
                updateFail(it.getBluetoothError(requireContext()))
            })
    }

    private fun updateSuccess() {
        StateBuilder(requireContext(), StateBuilder.Theme.SUCCESS)
            .setTitle(getString(R.string.deviceUpdateSuccessTitle))
            .setMessage(getString(R.string.deviceUpdateSuccess))
            .setButton(resources.getString(R.string.settings_ok)) {
                // Confirming the success dialog leaves this screen.
                navController.navigateUp()
            }.show()
        // Success is logged, and then the device is disconnected, the same as on failure.
        addUpdateInfo(true)
        mainActivity.disconnected(null, true)
    }

    private fun updateFail(err: String) {
        StateBuilder(requireContext(), StateBuilder.Theme.FAIL)
            .setTitle(getString(R.string.deviceUpdateFailTitle))
            .setMessage(getString(R.string.deviceUpdateFail) + err)
            .setButton(getString(R.string.settings_cancel)) {
                // The failure dialog also navigates back when its button is pressed.
                navController.navigateUp()
            }.show()
        addUpdateInfo(false)
        mainActivity.disconnected(null, true)
    }

    private fun addUpdateInfo(status: Boolean) {
        // Nothing is logged if no snapshot was taken, that is, if the update was never confirmed
        // in the dialog.
        val info = viewModel.updateInfo.value ?: return
        val params = HashMap<String, String>()
        // The log pairs the device identity with the old and new firmware code and name.
        params["serial"] = info.uid
        params["model"] = info.ssid
        params["old_firmware_code"] = info.nowVersionCode.toString()
        params["old_firmware_name"] = info.nowVersionName
        params["new_firmware_code"] = info.info.version_code.toString()
        params["new_firmware_name"] = info.info.newversion
        // "1" is sent for success and "0" for failure.
        params["status"] = if (status) "1" else "0"
        // Runs in the fragment's lifecycle scope. A failed post is only written to the log by
        // tryAwait's callback and is not shown to the user.
        lifecycleScope.launch {
            RxHttp.postForm(Url.URL_DEVICE_UPDATE_LOG)
                .addAll(params)
                .toParser(object : ResponseParser<String>() {})
                .tryAwait {
                    Logger.d("固件升级日志服务器保存失败:$it")
                }
        }
    }

    fun updateDeviceInfo() {
        // Without a connected device, only a message is shown and nothing is requested.
        if (mainViewModel.connectedDevice.value == null) {
            showMessage(getString(R.string.DeviceDisconnected))
            return
        }
        loading(getString(R.string.deviceInfoLoadingGetInfo))

        // Both orders go out in one batch. The reply map is keyed by each order's str, which is
        // how the two replies are looked up below.
        mainActivity.bluetoothSocketManager!!.batch(
            arrayOf(
                Order.GETINFO, Order.GETSTATE
            )
        ) { it, err ->
            dismiss()
            try {
                // Socket errors and JSON parse failures both land in the catch block below.
                if (err != null) throw err
                Logger.d("接收到组合消息")
                for (entry in it.entries) {
                    val key = entry.key
                    val value = entry.value
                    Logger.d("$key - $value")
                }
                // The state comes from the GETSTATE reply, while the uid, ssid, version and
                // version name come from the GETINFO reply.
                val deviceInfo = Gson().fromJson(it[Order.GETSTATE.str], GetState::class.java)
                val deviceInfo2 = Gson().fromJson(it[Order.GETINFO.str], GetInfo::class.java)
                viewModel.deviceInfo.value = BaseViewModelData.getData(
                    DeviceInfo(
                        deviceInfo2.uid,
                        deviceInfo2.ssid,
                        deviceInfo2.ver,
                        deviceInfo2.versionName(),
                        deviceInfo.state
                    ),
                    false
                )
            } catch (e: Exception) {
                // Error data has a null data field, so the list observer ignores it and keeps the
                // old rows.
                viewModel.deviceInfo.value = BaseViewModelData.getErrorData(e, false)
                showMessageLongtime(e.getBluetoothError(requireContext()))
            }
        }
    }

    /**
     * user is true only when the menu asks for the check; automatic checks stay silent when the
     * device or its info is missing.
     */
    private fun checkDeviceUpdate(user: Boolean = false) {
        val info = viewModel.deviceInfo.value
        val device = mainViewModel.connectedDevice.value
        if (info == null || info.data == null || device == null) {
            if (!user) showMessage(getString(R.string.deviceInfoGetInfoError))
            return
        }
        // Passes the device address, model, version name, version code, uid and the user flag; the
        // result comes back through mainViewModel.updateInfo.
        mainViewModel.checkDeviceUpdate(
            device.device.address, info.data.ssid,
            info.data.versionName, info.data.ver, info.data.uid, user
        )
    }


    override fun onDestroyView() {
        // Disposing stops the pipeline from calling into the view after it is destroyed.
        updateDisposable?.dispose()
        updateDisposable = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_device_info, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Refresh repeats the batch query, and each successful result triggers another
            // automatic update check.
            R.id.menuRefresh -> {
                updateDeviceInfo()
                true
            }
            R.id.menuCheckUpdate -> {
                // A manual check passes user = true.
                checkDeviceUpdate(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
