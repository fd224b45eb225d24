/*
 * Shows a web page, taking the action bar title and the page address from the fragment arguments
 * under the keys "title" and "url".
 */
package top.taltarix.engrave.ui.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentWebBinding

class PrivacyFragment : SingleActivityFragment() {
    private lateinit var binding: FragmentWebBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWebBinding.inflate(inflater, container, false)
        mainActivity.supportActionBar?.title = arguments?.getString("title")
        // The "url" argument is required: if it is absent, the non-null assertion throws before
        // any view is returned.
        binding.webview.loadUrl(arguments?.getString("url")!!)
        return binding.root
    }
}
