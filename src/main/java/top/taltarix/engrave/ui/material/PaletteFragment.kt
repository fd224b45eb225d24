/*
 * Hosts a drawing palette whose buttons forward straight to binding.paletteView's back,
 * cancelBack, clear, add and sub. The menu's next item saves the drawing to palette.plt in the
 * cache directory, renders that PLT into an image through PltUtils, and on success navigates to
 * the PLT settings screen, passing both paths in a PltParam. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package top.taltarix.engrave.ui.material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.orhanobut.logger.Logger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.bean.param.PltParam
import top.taltarix.engrave.databinding.FragmentMaterialBinding
import top.taltarix.engrave.tool.FileTools
import top.taltarix.engrave.tool.ImageTools
import top.taltarix.engrave.tool.PltUtils
import top.taltarix.hxlib.getScreenSize

class PaletteFragment : SingleActivityFragment() {
    private var _binding: FragmentMaterialBinding? = null

    /**
     * This throws once onDestroyView has set _binding to null, so it may only be read while the
     * view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: PaletteViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        _binding = FragmentMaterialBinding.inflate(layoutInflater)
        val root: View = binding.root
        binding.buttonBack.setOnClickListener {
            binding.paletteView.back()
        }
        binding.buttonCancelBack.setOnClickListener {
            binding.paletteView.cancelBack()
        }
        binding.buttonClear.setOnClickListener {
            binding.paletteView.clear()
        }
        binding.buttonAdd.setOnClickListener {
            binding.paletteView.add()
        }
        binding.buttonSub.setOnClickListener {
            binding.paletteView.sub()
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_next_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuNext) {
            loading(getString(R.string.createImage))
            val imageFullPath = ImageTools.getImageFullPath(requireContext(), ImageTools.Type.PALETTE)
            // The cache directory string is joined with no separator, so it must already end with
            // one.
            val plt = "${FileTools.getChcheDir(requireContext())}palette.plt"
            val param = PltParam(plt, imageFullPath)
            val paletteView = binding.paletteView
            // The render step runs only after saveToPlt emits, and each emission renders plt into
            // imageFullPath once.
            paletteView.saveToPlt(plt, requireContext().getScreenSize())
                .flatMap {
                    // If savePltImage returns null, the step fails with the imageSaveFail text;
                    // any other result emits one empty string, which only signals success.
                    Observable.create<String> { emitter ->
                        val image = param.image
                        val plt1 = param.plt
                        val context = requireContext()
                        if (null == PltUtils.savePltImage(image, plt1, size = context.getScreenSize())) {
                            emitter.onError(Exception(getString(R.string.imageSaveFail)))
                            emitter.onComplete()
                        } else {
                            emitter.onNext("")
                            emitter.onComplete()
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        dismiss()
                        var bundle = Bundle()
                        // The settings screen receives the PltParam under the key "plt", which is
                        // why it has to be Serializable.
                        bundle.putSerializable("plt", param)
                        Logger.d("解析保存的plt:$param , $imageFullPath")
                        navController
                            .navigate(
                                R.id.action_navigation_palette_to_pltSettingFragment,
                                bundle
                            )
                }, {
                    dismiss()
                    // The message falls back to createImageFail only when the error has none; a
                    // failed render always carries imageSaveFail.
                    showMessage(it.message?: getString(R.string.createImageFail))
                })
            // True is returned right away, while the save and render finish later in the
            // subscription.
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field keeps the fragment from holding on to the destroyed view hierarchy.
        _binding = null
    }
}
