/*
 * Runs the login screen. It checks the agreement box and the username and password fields, calls
 * Request.login, and saves the returned user through app.saveUser. It then either opens
 * SingleMainActivity as a new task or finishes the activity. The view is inflated once and cached
 * in lastView, and isFirstCreate makes sure listeners are wired only on that first creation. The
 * options menu picks a registration route from appViewModel.appConfig.regType.
 */
package top.taltarix.engrave.ui.notlogin

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.api.msg
import top.taltarix.engrave.databinding.FragmentLoginBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.launch.WebActivity
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.hideKeyboard
import top.taltarix.hxlib.linkClick
import top.taltarix.hxlib.startActivityNewTask
import top.taltarix.hxlib.view.ListBottomSheetDialog

class LoginFragment : NotLoginFragment() {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null accessor over _binding; it is valid only once onCreateView has inflated the layout
     * in this instance.
     */
    private val binding get() = _binding!!
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called, so the
        // registration menu entry never appears.
        setHasOptionsMenu(true)
        // A cached lastView is returned as is, so field contents survive navigating away and back;
        // isFirstCreate tells onViewCreated that listeners still need wiring.
        if (lastView == null) {
            _binding = FragmentLoginBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("登录传过去的值1:" + requireActivity().intent.getBooleanExtra("launch", false))
        // A reused view already has its listeners, so setup stops here to avoid attaching them
        // twice.
        if (isFirstCreate.not()) return
        isFirstCreate = false
        binding.imageViewVisiblePassword.setOnClickListener {
            // HideReturnsTransformationMethod means the password is currently shown in plain text,
            // so this branch masks it again and swaps the icon.
            if (binding.editTextPassword.transformationMethod is HideReturnsTransformationMethod) {
                binding.editTextPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)
            } else {
                binding.editTextPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
            }
        }

        // Checks run in order (agreement, username, password), and the first failure shows its
        // message and stops before any network call.
        binding.buttonLogin.setOnClickListener {
            if (binding.editTextPassword.isFocused) {
                hideKeyboard(binding.editTextPassword)
            }
            if (binding.checkboxAgreement.isChecked.not()) {
                val checkboxToast = getString(R.string.checkboxToast)
                showMessage(checkboxToast)
                return@setOnClickListener
            }
            // Both values are trimmed, so leading or trailing spaces never reach validation or the
            // login request.
            val username = binding.editTextUsername.text.toString().trim()
            val password = binding.editTextPassword.text.toString().trim()
            // The username is rejected only when it fails both patterns, so either an email or a
            // plain username is accepted.
            if (RegexUtils.match(username, RegexUtils.email).not() &&
                RegexUtils.match(username, RegexUtils.username).not() //合并用户名和邮箱
            ) {
                showMessage(getString(R.string.usernameError))
                return@setOnClickListener
            }
            if (RegexUtils.match(password, RegexUtils.password).not()) {
                showMessage(getString(R.string.passwordError))
                return@setOnClickListener
            }
            // The loading dialog is closed by dismiss() in both the success and the failure
            // branch.
            loading(getString(R.string.loginInLoading))//加载弹窗
            // Launched in lifecycleScope, so the request is cancelled if the fragment's lifecycle
            // is destroyed.
            lifecycleScope.launch {
                Request.login(username, password).awaitResult {
                    // Stores the response together with its username, mobile, email and token
                    // fields before any navigation happens.
                    app.saveUser(UserWrap(it, it.username, it.mobile, it.email, it.token))
                    dismiss()
                    showMessage(resources.getString(R.string.loginFragmentLoginSuccess))
                    hideKeyboard(requireContext(), null)
                    // With the "launch" extra true, the main screen starts as a new task; when it
                    // is absent (default false), finishing returns to the previous screen.
                    if (requireActivity().intent.getBooleanExtra("launch", false)) {
                        requireActivity().startActivityNewTask(
                            Intent(
                                requireActivity(),
                                SingleMainActivity::class.java
                            )
                        )
                    } else
                        requireActivity().finish()
                }.onFailure {
                    dismiss()
                    // Shows the error text taken from the failure through the msg extension.
                    showMessage(it.msg)
                }
            }
        }

        // Link index 0 opens the user agreement and index 1 the privacy page; the CN language gets
        // a different page from every other language.
        binding.textViewCheckbox.linkClick { index ->
            when (index) {
                0 -> startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                    putExtra("title", getString(R.string.privacy_user_title))
                    putExtra(
                        "url",
                        if (mainActivity.getRealLanguage(requireContext()) == Language.CN) "https://www.product-site.example/user.html" else "https://www.product-site.example/user_en.html"
                    )
                })
                1 -> startActivity(Intent(requireContext(), WebActivity::class.java).apply {
                    putExtra("title", getString(R.string.privacy_title))
                    putExtra(
                        "url",
                        if (mainActivity.getRealLanguage(requireContext()) == Language.CN) "https://www.product-site.example/privacy.html" else "https://www.product-site.example/privacy_en.html"
                    )
                })
            }
        }

        binding.linkRetrievePassword.setOnClickListener {
            navController.navigate(R.id.action_loginFragment_to_retrievePasswordFragment)
        }

        binding.linkMobileLogin.setOnClickListener {
            navController.navigate(R.id.action_loginFragment_to_mobileLoginRegFragment)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_login_activity, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * regType 0 offers a choice dialog, 1 opens the username/email form and 2 opens the mobile
     * screen; any other value still consumes the click without doing anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuReg -> {
                if (appViewModel.appConfig.regType == 0)
                    showRegDialog()
                else if (appViewModel.appConfig.regType == 1)
                    navController.navigate(R.id.action_loginFragment_to_regFragment)
                else if (appViewModel.appConfig.regType == 2)
                    navController.navigate(R.id.action_loginFragment_to_mobileLoginRegFragment)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Lets the user pick a registration method: entry 0 goes to the username/email/password form,
     * and anything else goes to the mobile code screen.
     */
    private fun showRegDialog() {
        ListBottomSheetDialog(requireContext()).apply {
            setTitle(resources.getString(R.string.loginFragmentRegType))
            setEntries(
                arrayListOf(
                    getString(R.string.userNameEmailPassword),
                    getString(R.string.mobileCode)
                )
            )
            // The dialog is dismissed before navigating, so it does not stay over the next
            // destination.
            onItemClickListener = { index, dialog ->
                dialog.dismiss()
                if (index == 0)
                    navController.navigate(R.id.action_loginFragment_to_regFragment)
                else
                    navController.navigate(R.id.action_loginFragment_to_mobileLoginRegFragment)
            }
            show()
        }
    }

}
