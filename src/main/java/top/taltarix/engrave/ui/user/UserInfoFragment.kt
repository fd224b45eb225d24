/*
 * Shows the logged-in user's avatar, account text and a list of account actions, and lets the user
 * replace the avatar from the gallery or the camera. onCreateView inflates the binding only while
 * lastView is null, and onViewCreated does its setup only on that first creation: it wires the
 * action adapter, the user LiveData observer and the click listeners. Avatar picking runs from
 * chooseType to chooseImage or chooseTakePicture, then through one of the two activity-result
 * launchers, and both launchers navigate to the avatar fragment with getPictureArguments. The
 * update dialogs post a form to URL_UPDATE_PROFILE whose "type" field selects the change, then
 * react to the awaitResult success or failure.
 */
package top.taltarix.engrave.ui.user

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.api.Url
import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.databinding.FragmentUserinfoBinding
import top.taltarix.engrave.tool.CameraPermissionError
import top.taltarix.engrave.tool.KTTools
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.hxlib.showSuccess
import top.taltarix.hxlib.toDateStr
import top.taltarix.hxlib.view.HXAlertDialog
import top.taltarix.hxlib.view.StateBuilder

class UserInfoFragment : SingleActivityFragment(){
    /**
     * The binding is set only in the branch of onCreateView where lastView is null, and no shown
     * code clears it; the binding getter throws if it is read while the binding is still null.
     */
    private  var _binding: FragmentUserinfoBinding? = null
    private val binding: FragmentUserinfoBinding
        get() = _binding!!
    /**
     * chooseTakePicture sets this before it launches the camera, and launchCapture reads it with
     * !!, so a capture must always start through chooseTakePicture.
     */
    var imageUri:Uri? = null
    /**
     * Assigned only on the first-creation path of onViewCreated; updateNickname and updateEmail
     * call notifyDataSetChanged on it, so they must run after that setup.
     */
    lateinit var infoAdapter:PersonalRecyclerAdapter

    //选择图片
    val launchSelectImage: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // GetContent hands back null when the user cancels the picker, so only a real
                // selection leads to navigation.
                Logger.d(uri.path)
                navController.navigate(R.id.action_nav_userInfoFragment_to_userAvatarFragment, getPictureArguments(uri))
            }
        }

    //拍照
    val launchCapture: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // TakePicture reports true only when the photo was written to the uri passed to
            // launch.
            if (it) {
                Logger.d("imageUri:$imageUri")
                //加载对话框
                loading(getString(R.string.loadingDefault)) {  }
                // The picture is processed on IO to keep file work off the main thread, and the
                // dialog and navigation calls switch back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    // The file processed here is located by getTakePictureUrl, while the
                    // navigation below passes imageUri.
                    KTTools.fixTakePicture(KTTools.getTakePictureUrl(requireContext()))
                    withContext(Dispatchers.Main) {
                        // Closes the loading dialog opened just before this coroutine, before the
                        // screen changes.
                        dismiss()
                        navController.navigate(
                            R.id.action_nav_userInfoFragment_to_userAvatarFragment,
                            getPictureArguments(imageUri!!)
                        )
                    }
                }
            } else {
                Logger.d("取消拍照")
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Without this call the fragment would not receive onCreateOptionsMenu, and the edit menu
        // item would not appear.
        setHasOptionsMenu(true)
        // When lastView is already set, nothing is inflated and the existing binding root is
        // returned, so the view keeps its state when the user comes back to this screen.
        if (lastView == null) {
            _binding = FragmentUserinfoBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Later creations reuse the cached view, so the adapter, observer and listeners are
        // registered only once.
        if (!isFirstCreate){
            return
        }
        isFirstCreate  = false
        binding.recyclerViewInfo.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
        // navigateUp is only requested here; the rest of this setup still runs in the same call.
        if (!appViewModel.isUserLogin()){
            showMessageLongtime(R.string.loginTimeout)
            navController.navigateUp()
        }
        // The list order is the contract for the click handler: positions 0 to 4 map to details,
        // change password, reset password, logout and close account.
        val infoList:ArrayList<Personal> = arrayListOf(
            Personal(R.drawable.ic_personal_data, getString(R.string.myDate)),
            Personal(R.drawable.ic_change_password,getString(R.string.updatePassword)),
            Personal(R.drawable.ic_reset_password,getString(R.string.resetPassword)),
            Personal(R.drawable.ic_personal_logout,getString(R.string.logOut)),
            Personal(R.drawable.ic_personal_close_account,getString(R.string.closeAccount)),
        )
        // The callback's second argument is the clicked position, and the when block branches on
        // it.
        infoAdapter = PersonalRecyclerAdapter(infoList){
            _,its->
            when(its){
            0->{
                navController.navigate(R.id.action_nav_userInfoFragment_to_userDetailFragment)
            }
            1->{
                // Passes the current user's stored password so that updatePassword can reject a
                // new password equal to it; the !! throws if no user value is set.
                updatePassword(appViewModel.user.value!!.password)
            }
            2->{
                navController.navigate(R.id.action_nav_userInfoFragment_to_resetPasswordFragment)
            }
            3->{
                lifecycleScope.launch {

                    // On success the local session is cleared and the screen is left; on failure
                    // the local session is still cleared, but there is no navigation.
                    Request.logout().awaitResult {
                        application.logout()
                        navController.navigateUp()
                    }.onFailure {
                        application.logout()
                    }
                }

                }
            4->{
                navController.navigate(R.id.action_nav_userInfoFragment_to_closeAccountFragment)
            }
            }
        }
        binding.recyclerViewInfo.adapter = infoAdapter
        //进行登录状态监听
        appViewModel.user.observe(this) {
            // Each emission redraws the avatar and the two header texts, but only while a user is
            // present and still counts as logged in.
            if (it != null && appViewModel.isUserLogin()) {
                // An avatar starting with "/" is a server path, so for example "/a.png" loads
                // BASE_URL_IMG + "/a.png"; any other value is loaded as it is. skipMemoryCache
                // keeps Glide from serving an older bitmap from its memory cache.
                if (it.user.avatar.startsWith("/")) {
                    Glide.with(this)
                        .load(Url.BASE_URL_IMG + it.user.avatar)
                        .error(R.drawable.ic_head)
                        .placeholder(R.drawable.ic_head)
                        .transform(CircleCrop())
                        .skipMemoryCache(true)
                        .into(binding.imageViewUserInfoAvatar)
                } else {
                    Glide.with(this)
                        .load(it.user.avatar)
                        .transform(CircleCrop())
                        .error(R.drawable.ic_head)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.ic_head)
                        .into(binding.imageViewUserInfoAvatar)
                }
                // The first header line shows the email, or the nickname when the email is empty.
                if (it.user.email == "") {
                    binding.textViewUserInfoAccount.text = it.user.nickname
                } else {
                    binding.textViewUserInfoAccount.text = it.user.email
                }
                // The second header line shows the username, or the mobile number when the
                // username is empty.
                if (it.user.username == "") {
                    binding.textViewUserInfoEmail.text = it.user.mobile
                } else {
                    binding.textViewUserInfoEmail.text = it.user.username
                }
                // Items are added in the order nickname, email, creation time, and only the
                // creation-time item passes false as its third argument.
                val statusDate = ArrayList<UserInfoItem>()
                statusDate.add(
                    UserInfoItem(
                        getString(R.string.nickname),
                        it.user.nickname
                    )
                )
                statusDate.add(
                    UserInfoItem(
                        getString(R.string.email),
                        it.user.email
                    )
                )
                statusDate.add(
                    UserInfoItem(
                        getString(R.string.createTime),
                        it.user.jointime.toDateStr(),
                        false
                    )
                )
            }
        }
        binding.imageViewUserInfoAvatar.setOnClickListener {
            chooseType()
        }
        binding.linearPrivate.setOnClickListener {
            navController.navigate(R.id.action_nav_userInfoFragment_to_userImageMaterialFragment)
        }
        binding.linearShared.setOnClickListener {
            navController.navigate(R.id.action_nav_userInfoFragment_to_userPltMaterialFragment)
        }
        binding.linearBuyRecord.setOnClickListener {
            navController.navigate(R.id.action_nav_userInfoFragment_to_buyRecordFragment)
        }
        // Logs out with true; updatePassword calls the same method with false.
        binding.imageViewLogout.setOnClickListener {
            appViewModel.logout(true)
        }
    }

    /**
     * Which source each entry opens depends on R.array.chooseType: index 0 picks from the gallery,
     * and any other index opens the camera.
     */
    fun chooseType(){
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.alertChooseTitle)
            .setItems(resources.getStringArray(R.array.chooseType)) { _, which->
                when(which){
                    0->chooseImage()
                    else->chooseTakePicture()
                }
            }
            .setNegativeButton(getString(R.string.settings_cancel),null)
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the avatar on every resume, using the same path rule as the observer. The !!
        // assumes that isUserLogin being true means a user value is set.
        if (appViewModel.isUserLogin()){
            if (appViewModel.user.value!!.user.avatar.startsWith("/")){
                Glide.with(this)
                    .load(Url.BASE_URL_IMG+appViewModel.user.value!!.user.avatar)
                    .error(R.drawable.ic_head)
                    .placeholder(R.drawable.ic_head)
                    .transform(CircleCrop())
                    .skipMemoryCache(true)
                    .into(binding.imageViewUserInfoAvatar)
            }else{
                Glide.with(this)
                    .load(appViewModel.user.value!!.user.avatar)
                    .transform(CircleCrop())
                    .error(R.drawable.ic_head)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_head)
                    .into(binding.imageViewUserInfoAvatar)
            }
        }
    }

    private fun updateNickname(data: UserInfoItem){
        // The views are looked up only after show() and are force-unwrapped, so the dialog layout
        // must contain every one of these ids.
        val dialog = HXAlertDialog(requireContext())
        dialog.setView(R.layout.layout_update_nickname)
        dialog.setPositiveButton(R.string.settings_ok,null)
        dialog.setNegativeButton(R.string.settings_cancel,null)
        dialog.show()
        val editText = dialog.findViewById<EditText>(R.id.editTextNickname)!!
        val title = dialog.findViewById<TextView>(R.id.textViewTitle)!!
        val progress = dialog.findViewById<CircularProgressIndicator>(R.id.progressIndicator)!!
        title.text = getString(R.string.titleNickname)
        dialog.setPositiveButtonClickListener {
            // The input is trimmed before its checks, so "  Tom " while the current value is "Tom"
            // is rejected as unchanged, and input made only of spaces is rejected as empty.
            val value = editText.text.trim().toString()
            if (value == ""){
                showMessageLongtime(R.string.nicknameError)
                return@setPositiveButtonClickListener
            }
            if (value == data.value){
                showMessageLongtime(R.string.nicknameRepet)
                return@setPositiveButtonClickListener
            }
            // The spinner is shown before the request starts; on failure it is hidden again and
            // the dialog stays open.
            progress.visibility = View.VISIBLE
            lifecycleScope.launch {
                RxHttp.postForm(Url.URL_UPDATE_PROFILE)
                    .add("type","nickname")
                    .add("nickname", value)
                    .toParser(object : ResponseParser<String>() {})
                    .awaitResult {
                        // On success the item's value is changed in place and the whole list is
                        // refreshed before the dialog closes.
                        data.value = value
                        infoAdapter.notifyDataSetChanged()
                        dialog.dismiss()
                    }.onFailure {
                        progress.visibility = View.GONE
                        showMessageLongtime(it.getLocaleMsg(requireContext()))
                    }

            }
        }
    }
    //修改邮箱
    private fun updateEmail(data: UserInfoItem){
        // Input is checked in this order: empty email, empty password, unchanged email, then email
        // format. The first check that fails shows its message and stops.
        val dialog = HXAlertDialog(requireContext())
        dialog.setView(R.layout.layout_update_email)
        dialog.setPositiveButton(R.string.settings_ok,null)
        dialog.setNegativeButton(R.string.settings_cancel,null)
        dialog.show()
        val editText = dialog.findViewById<EditText>(R.id.editTextEmail)!!
        val passwordTextView = dialog.findViewById<EditText>(R.id.editTextPassword)!!
        val title = dialog.findViewById<TextView>(R.id.textViewTitle)!!
        val progress = dialog.findViewById<CircularProgressIndicator>(R.id.progressIndicator)!!
        title.text = getString(R.string.titleEmail)
        dialog.setPositiveButtonClickListener {
            val emailValue = editText.text.toString().trim()
            val passwordValue = passwordTextView.text.toString().trim()
            if (emailValue == ""){
                showMessageLongtime(R.string.emailRequiredError)
                return@setPositiveButtonClickListener
            }
            if (passwordValue == ""){
                showMessageLongtime(R.string.passwordRequiredError)
                return@setPositiveButtonClickListener
            }
            if (emailValue == data.value){
                showMessageLongtime(R.string.emailRepet)
                return@setPositiveButtonClickListener
            }
            if (!RegexUtils.match(emailValue, RegexUtils.email)) {
                showMessageLongtime(R.string.emailFormatError)
                return@setPositiveButtonClickListener
            }
            progress.visibility = View.VISIBLE
            lifecycleScope.launch {
                // The current password is sent together with the new email in the same form.
                RxHttp.postForm(Url.URL_UPDATE_PROFILE)
                    .add("type","email")
                    .add("email", emailValue)
                    .add("password", passwordValue)
                    .toParser(object : ResponseParser<String>() {})
                    .awaitResult {
                        data.value = emailValue
                        infoAdapter.notifyDataSetChanged()
                        dialog.dismiss()
                    }.onFailure {
                        progress.visibility = View.GONE
                        showMessageLongtime(it.getLocaleMsg(requireContext()))
                    }

            }
        }
    }
    /**
     * Checks run in order: new password empty, new password format, confirmation mismatch, old
     * password empty, and new password equal to the stored one. Each failure shows its own message
     * and keeps the dialog open.
     */
    private fun updatePassword(password:String){
        val dialog = HXAlertDialog(requireContext())
        dialog.setView(R.layout.layout_update_password)
        dialog.setPositiveButton(R.string.settings_ok,null)
        dialog.setNegativeButton(R.string.settings_cancel,null)
        dialog.show()
        val newPasswordText = dialog.findViewById<EditText>(R.id.editTextNewPassword)!!
        val reNewPasswordText = dialog.findViewById<EditText>(R.id.editTextReNewPassword)!!
        val passwordText = dialog.findViewById<EditText>(R.id.editTextPassword)!!
        val progress = dialog.findViewById<CircularProgressIndicator>(R.id.progressIndicator)!!
        val title = dialog.findViewById<TextView>(R.id.textViewTitle)!!
        title.text = getString(R.string.titlePassword)
        dialog.setPositiveButtonClickListener {
            // Hides the keyboard for the old and new password fields before validation, so that
            // the messages are not covered.
            hideKeyboard(listOf(passwordText,newPasswordText))
            val newPassword = newPasswordText.text.toString().trim()
            val reNewPassword = reNewPasswordText.text.toString().trim()
            val oldPassword = passwordText.text.toString().trim()
            if (newPassword == "") {
                showMessageLongtime(R.string.newPasswordRequiredError)
                return@setPositiveButtonClickListener
            }
            if (!RegexUtils.match(newPassword, RegexUtils.password)) {
                showMessageLongtime(R.string.newPasswordFormatError)
                return@setPositiveButtonClickListener
            }
            if (reNewPassword != newPassword) {
                showMessageLongtime(R.string.newPassowrdRepet)
                return@setPositiveButtonClickListener
            }
            if (oldPassword == "") {
                showMessageLongtime(R.string.oldPasswordRequiredError)
                return@setPositiveButtonClickListener
            }
            // Compares against the password passed in by the caller, not against the old-password
            // field the user typed.
            if (newPassword == password){
                showMessageLongtime(R.string.passwordNotEqual)
                return@setPositiveButtonClickListener
            }
            //可以进行请求了
            progress.visibility = View.VISIBLE
            lifecycleScope.launch {
                RxHttp.postForm(Url.URL_UPDATE_PROFILE)
                    .add("type","password")
                    .add("newpassword", newPassword)
                    .add("oldpassword", oldPassword)
                    .toParser(object : ResponseParser<String>() {})
                    .awaitResult {
                        // After a successful change the dialog closes and logout(false) runs; the
                        // screen is left only from the success dialog's callback.
                        dialog.dismiss()
                        appViewModel.logout(false)
                        showSuccess(requireContext(),getString(R.string.prompt),getString(R.string.setPasswordSuccess)){
                            navController.navigateUp()
                        }
                    }.onFailure {
                        progress.visibility = View.GONE
                        showMessageLongtime(it.getLocaleMsg(requireContext()))
                    }

            }
        }
    }
    //更换头像
    private fun chooseImage() {
        KTTools.checkChooseImagePermission(this,
            {
                //权限未授予
                Toast.makeText(requireContext(), getString(R.string.home_permission_no), Toast.LENGTH_LONG)
                    .show()
            }, {
                //权限已授予
                launchSelectImage.launch("image/*")
            }
        )
    }

    private fun chooseTakePicture() {
        // The callback gives either a target uri or an error.
        KTTools.takePicture(this) { uri, e ->
            if (uri != null) {
                // Stored before launch because the TakePicture callback reads imageUri to build
                // the navigation arguments.
                imageUri = uri
                launchCapture.launch(uri)
            } else {
                // A CameraPermissionError gets a failure dialog that explains the missing
                // permission; any other error only shows a generic message.
                if (e is CameraPermissionError) {
                    StateBuilder(
                        requireContext(),
                        StateBuilder.Theme.FAIL
                    ).setTitle(getString(R.string.tips))
                        .setMessage(getString(R.string.home_permission_no))
                        .show()
                } else {
                    showMessage(getString(R.string.unknownError))
                }
            }
        }


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_userinfo, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit menu item opens the same password dialog as list position 1, and also needs a
        // non-null user value.
        if (item.itemId == R.id.menuUserInfoEdit){
           updatePassword(appViewModel.user.value!!.password)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
