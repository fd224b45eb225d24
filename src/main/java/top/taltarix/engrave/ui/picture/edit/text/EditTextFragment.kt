/*
 * Lets the user place styled text over a picture and save it as a new image. onCreateView reads
 * the image path, onViewCreated gives it to the MoveTextView and wires the style radio buttons,
 * and the save menu item writes the view to a file behind a loading indicator, then hands the path
 * back to the previous screen under the key "picture".
 */
package top.taltarix.engrave.ui.picture.edit.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentEditTextBinding
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.view.MoveTextView

/**
 * 文字编辑Fragment
 */
class EditTextFragment : SingleActivityFragment() {
    private var _binding: FragmentEditTextBinding? = null
    /**
     * The binding is only valid between onCreateView and onDestroyView; reading binding outside
     * that span throws.
     */
    private val binding get() = _binding!!
    var imagePath: String? = null
    var textView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditTextBinding.inflate(layoutInflater)

        // When testImage() returns null the view is returned early and imagePath stays null.
        val s = testImage() as String? ?: return binding.root
        imagePath = s

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        //初始化Loading加载器
        setHasLoading()
        binding.moveTextImageView.setImagePath(imagePath!!)
        binding.radioGroupControl.check(R.id.radioButtonNormal)
        binding.radioGroupControl.setOnCheckedChangeListener { _, i ->
            val style = when (i) {
                R.id.radioButtonNormal -> MoveTextView.Style.NORMAL
                R.id.radioButtonItalic -> MoveTextView.Style.ITALIC
                R.id.radioButtonOutline -> MoveTextView.Style.OUTLINE
                else -> MoveTextView.Style.NORMAL
            }
            binding.moveTextImageView.setFontStyle(style)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_text_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuEditSave -> {
                //图片保存保存
                loading(resources.getString(R.string.loadingDefault))
                val imageFullPath =
                    ImageTools.getImageFullPath(requireContext(), ImageTools.Type.TEXT)
                binding.moveTextImageView.saveToFile(imageFullPath) { s, e ->
                    dismiss()
                    if (s != null) {
                        //将图片地址放入前一个大页面进行展示
                        val previousBackStackEntry =
                            findNavController().previousBackStackEntry
                        // The path is stored before popBackStack so it is already in the previous
                        // entry's saved state; with no previous entry nothing is stored and the
                        // screen still pops.
                        previousBackStackEntry?.savedStateHandle?.set(
                            "picture",
                            imageFullPath
                        )
                        findNavController().popBackStack()
                    } else {
                        // An error whose message is exactly "return" closes the screen without a
                        // toast; any other error shows a generic message and keeps the user here.
                        if (e!!.message == "return") {
                            findNavController().popBackStack()
                        } else {
                            Toast.makeText(
                                context,
                                resources.getString(R.string.errorMessage),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
