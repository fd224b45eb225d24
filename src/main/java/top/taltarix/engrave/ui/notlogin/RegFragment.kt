/*
 * Shows a registration form, checks username, email and password against RegexUtils patterns, then
 * sends a registration request and saves the returned user. The view is inflated once and kept in
 * lastView. isFirstCreate limits listener setup to the first onViewCreated after that inflation,
 * so a re-shown view keeps its widgets, typed text and listeners. On success the activity either
 * starts SingleMainActivity in a new task or finishes, depending on the "launch" intent extra.
 */
package top.taltarix.engrave.ui.notlogin

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.R
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.bean.User
import top.taltarix.engrave.bean.api.getLocaleMsg
import top.taltarix.engrave.databinding.FragmentRegBinding
import top.taltarix.engrave.tool.RegexUtils
import top.taltarix.engrave.ui.launch.WebActivity
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.hxlib.Language
import top.taltarix.hxlib.fileEarain
import top.taltarix.hxlib.linkClick
import top.taltarix.hxlib.startActivityNewTask

class RegFragment : NotLoginFragment() {

    private var _binding: FragmentRegBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout; _binding is never cleared here,
     * so the same binding serves every later view creation.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<RegViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        // Inflates only when no view is cached; otherwise the kept root is returned and
        // isFirstCreate stays false.
        if (lastView == null) {
            _binding = FragmentRegBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once per inflated view, so a cached view does not get them a
        // second time.
        if (!isFirstCreate) return
        isFirstCreate = false
        binding.imageViewVisiblePassword.setOnClickListener {
            // Masked text becomes plain with the ic_notvisible icon; plain text becomes masked
            // again with ic_visible.
            if (binding.editTextPassword.transformationMethod is PasswordTransformationMethod) {
                binding.editTextPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_notvisible)
            } else {
                binding.editTextPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.imageViewVisiblePassword.setImageResource(R.drawable.ic_visible)
            }
        }
        binding.buttonReg.setOnClickListener {
            // Taps are ignored while isRequest is set.
            if (isRequest) return@setOnClickListener
            // 检查是否勾选了
            if (!binding.checkboxAgreement.isChecked) {
                showMessage(getString(R.string.checkboxToast))
                return@setOnClickListener
            }
            // All three inputs are trimmed, so a password typed with surrounding spaces is checked
            // and registered without them.
            val username = binding.editTextUsername.text.toString().trim()
            val email = binding.editTextEmail.text.toString().trim()
            val password = binding.editTextPassword.text.toString().trim()
            // Checks run in the order username, email, password; only the first failure is shown
            // and no request is sent.
            if (!RegexUtils.match(username, RegexUtils.username)) {
                showMessage(getString(R.string.regUsernameError))
                return@setOnClickListener
            }
            if (!RegexUtils.match(email, RegexUtils.email)) {
                showMessage(getString(R.string.regEmailError))
                return@setOnClickListener
            }
            if (!RegexUtils.match(password, RegexUtils.password)) {
                showMessage(getString(R.string.regPasswordError))
                return@setOnClickListener
            }
            // The loading dialog opens before the coroutine starts, and both the success and
            // failure branches call dismiss.
            loading(getString(R.string.regLoading))
            // lifecycleScope cancels the request if the fragment is destroyed before it completes.
            lifecycleScope.launch {
                Request.reg(username, email, password)
                    .awaitResult<User> {
                        dismiss()
                        // The User itself and its username, mobile, email and token are passed
                        // separately into the wrapper.
                        app.saveUser(UserWrap(it, it.username, it.mobile, it.email, it.token))
                        showMessage(getString(R.string.regSuccess))
                        // With "launch" set to true the main screen starts in a new task;
                        // otherwise the activity finishes and the user returns to the previous
                        // screen.
                        if (requireActivity().intent.getBooleanExtra("launch", false)) {
                            requireActivity().startActivityNewTask(Intent(requireActivity(), SingleMainActivity::class.java))
                        } else {
                            requireActivity().finish()
                        }
                    }.onFailure {
                        dismiss()
                        showMessage(it.getLocaleMsg(requireContext()))
                    }
            }
        }
        // linkClick passes the index of the tapped link. Index 0 opens the user agreement and 1
        // opens the privacy policy; any other index does nothing.
        binding.textViewCheckbox.linkClick {
            when(it) {
                0 -> {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("title", getString(R.string.privacy_user_title))
                    // The Chinese language selects user.html and every other language selects
                    // user_en.html, and WebActivity receives the result as "url".
                    if (mainActivity.getRealLanguage(requireContext()) == Language.CN) {
                        intent.putExtra("url", mainActivity.fileEarain("user.html"))
                    } else {
                        intent.putExtra("url", mainActivity.fileEarain("user_en.html"))
                    }
                    startActivity(intent)
                }
                1 -> {
                    val intent = Intent(requireContext(), WebActivity::class.java)
                    intent.putExtra("title", getString(R.string.privacy_title))
                    // The Chinese language selects privacy.html and every other language selects
                    // privacy_en.html.
                    if (mainActivity.getRealLanguage(requireContext()) == Language.CN) {
                        intent.putExtra("url", mainActivity.fileEarain("privacy.html"))
                    } else {
                        intent.putExtra("url", mainActivity.fileEarain("privacy_en.html"))
                    }
                    startActivity(intent)
                }
            }
        }
    }

}
