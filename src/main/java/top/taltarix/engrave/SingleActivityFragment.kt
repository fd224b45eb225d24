/*
 * Base for fragments hosted in SingleMainActivity: onCreate caches the host activity, its view
 * model, the shared AppViewModel and the application, so those lateinit fields are usable only
 * from onCreate on. Fragments hand a picture (a Uri or a string) and a search term to the next
 * screen through argument Bundles under fixed keys. testImage reads the picture back and leaves
 * the screen when there is none.
 */
package top.taltarix.engrave

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import top.taltarix.engrave.api.BuyMaterialType
import top.taltarix.engrave.api.Request
import top.taltarix.engrave.ui.main.SingleMainActivity
import top.taltarix.engrave.ui.main.SingleMainViewModel
import top.taltarix.hxlib.BaseFragment

/**
 * SingleMainActivity 中的fragment 都继承此类
 */
abstract class SingleActivityFragment : BaseFragment() {
    val fragmentTransferParamKey = "engrave"
    lateinit var mainActivity: SingleMainActivity
    lateinit var mainViewModel: SingleMainViewModel
    lateinit var appViewModel: AppViewModel
    lateinit var application: HXApplication
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mainActivity = requireActivity() as SingleMainActivity
        mainViewModel = mainActivity.viewModel
        appViewModel = mainActivity.appViewModel
        application = mainActivity.application as HXApplication
    }

    /**
     * When no picture was passed, this pops the back stack and shows a toast, yet still returns
     * null, so callers must stop on null.
     */
    fun testImage(): Any? {
        val picture = getPicture()
        if (picture == null) {
            findNavController().popBackStack()
            Toast.makeText(requireContext(), R.string.notChooseImage, Toast.LENGTH_LONG).show()
        }
        return picture
    }

    /**
     * 传递图片给下一层fragment
     */
    fun getPictureArguments(uri: Uri): Bundle {
        val arg = Bundle()
        // The key must match what getPicture reads.
        arg.putParcelable("pictureUri", uri)
        return arg
    }

    fun getPictureArguments(string: String): Bundle {
        val arg = Bundle()
        arg.putString("picture", string)
        return arg
    }

    /**
     * 获取传递过来图片
     */
    open fun getPicture(): Any? {
        val arguments = arguments
        val imageUri = arguments?.getParcelable<Uri>("pictureUri")
        val history = arguments?.getString("picture")
        // A Uri wins over a string when both are present; null results only when neither exists.
        return if (imageUri == null && history == null) {
            null
        } else {
            imageUri ?: history
        }
    }


    /**
     * 将搜索参数传递给下一层fragment
     */
    fun getSearchArguments(search: String): Bundle {
        val arg = Bundle()
        arg.putString("search", search)
        return arg
    }

    /**
     * 获取传递过来搜索参数
     */
    fun getSearch(): String? {
        val arguments = arguments
        // "image" is returned only when arguments exist but lack "search"; a fragment with no
        // arguments gets null.
        return arguments?.getString("search", "image")
    }

    /**
     * 增加下载统计
     */
    fun downloadAdd(id: Int, type: BuyMaterialType) {
        // Tied to the fragment's lifecycle, so leaving the screen cancels the call; the empty
        // callback ignores the result.
        lifecycleScope.launch {
            Request.downloadAdd(id, type).awaitResult {

            }
        }
    }
}
