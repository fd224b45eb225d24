/*
 * Builds an about screen with two vertical lists: contacts for customer service and frequently
 * asked questions. `onCreateView` inflates the binding, `onViewCreated` fills both RecyclerViews,
 * and `onDestroyView` drops the binding. Contact rows are handled by position: a tap dials or
 * opens mail, and a long press copies the value. FAQ rows come from two parallel string arrays
 * plus one trailing link entry. A tap opens the link or shows the answer in a dialog.
 */
package top.taltarix.engrave.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import top.taltarix.engrave.R
import top.taltarix.engrave.adapter.Contact
import top.taltarix.engrave.adapter.ContactAdapter
import top.taltarix.engrave.adapter.Faq
import top.taltarix.engrave.adapter.FaqAdapter
import top.taltarix.engrave.adapter.FaqUrl
import top.taltarix.engrave.databinding.FragmentAboutBinding
import top.taltarix.hxlib.BaseFragment
import top.taltarix.hxlib.launchDial
import top.taltarix.hxlib.launchMailTo
import top.taltarix.hxlib.launchUrl
import top.taltarix.hxlib.tool.HXTools

class AboutFragment : BaseFragment() {
    private var _binding: FragmentAboutBinding? = null
    /**
     * Non-null only between `onCreateView` and `onDestroyView`; reading it outside that window
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val serviceNumber = getString(R.string.serviceNumber);
        val serviceWechat = getString(R.string.serviceWechat)
        val serviceEmail = getString(R.string.resetPasswordEmail);

        // Order matters: `onClick` picks the action by index, so phone must stay at 0 and email at
        // 2.
        val contacts = arrayOf(
            Contact(R.drawable.ic_contact_phone, serviceNumber, "4000-000-000"),
            Contact(R.drawable.ic_contact_wechat, serviceWechat, "10000000000"),
            Contact(R.drawable.ic_contact_email, serviceEmail, "service@company.example")
        )

        // Works for every contact: copies the raw value and confirms with a message.
        fun onLongClick(position: Int, contact: Contact) {
            HXTools.copyContentToClipboard(contact.value, requireContext())
            showMessage(R.string.copySuccess)
        }

        fun onClick(position: Int, contact: Contact) {
            // Index 1, the WeChat entry, has no branch, so tapping it does nothing; only long
            // press copies it.
            when (position) {
                0 -> {
                    requireActivity().launchDial(contact.value)
                }
                2 -> {
                    // If `launchMailTo` throws, the user gets a long message instead of a crash.
                    try {
                        requireActivity().launchMailTo(contact.value)
                    } catch (e: Exception) {
                        showMessageLongtime(getString(R.string.noEmailApp))
                    }
                }
            }
        }
        binding.recyclerViewContact.adapter = ContactAdapter(contacts, ::onLongClick, ::onClick)
        binding.recyclerViewContact.layoutManager = LinearLayoutManager(requireContext())

        val faqQuestions = resources.getStringArray(R.array.faqs)
        val faqAnsValue = resources.getStringArray(R.array.faqs_content)

        val faqList: MutableList<Faq> = ArrayList()
        // Pairs the arrays by index: `faqs_content` needs at least as many entries as `faqs`, or
        // this throws ArrayIndexOutOfBoundsException. Extra answers are ignored.
        faqQuestions.forEachIndexed { index, question ->
            val answer = faqAnsValue[index]
            faqList.add(Faq(question, answer))
        }
        // Added after the loop so the tutorial link is always the last row.
        run {
            val title = getString(R.string.tutorialUrl)
            val value = getString(R.string.tutorial)
            val extra = getString(R.string.clickViewTutorial)
            val faq = FaqUrl(title, value, extra)
            faqList.add(faq)
        }
        val faqs = faqList.toTypedArray()
        // Long press on an FAQ row intentionally does nothing.
        fun onFaqLongClick(position: Int, faq: Faq) {}
        fun onFaqClick(position: Int, faq: Faq) {
            // Only the `FaqUrl` entry opens a link; plain entries show their text.
            if (faq is FaqUrl) {
                requireActivity().launchUrl(faq.url)
            } else {
                showDetail(faq)
            }
        }
        // 常见问题
        binding.recyclerViewHelp.adapter = FaqAdapter(faqs, ::onFaqLongClick, ::onFaqClick)
        binding.recyclerViewHelp.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * The OK button has a null listener, so it simply dismisses the dialog.
     */
    private fun showDetail(data: Faq) {
        AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setMessage(data.value)
            .setPositiveButton(
                getString(R.string.settings_ok),
                null
            ).show()
    }
}
