/*
 * Builds one ComposeView per fragment instance and returns that same view from every later
 * onCreateView, so setContent runs only once. onInit runs just before that first build.
 * isFirstCreateView is set there and cleared in onViewCreated.
 */
package top.taltarix.engrave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

abstract class AutoSaveComposeFragment: SingleActivityFragment() {

    private var root: View? = null

    private var isFirstCreateView = false

    abstract fun onInit()

    @Composable
    abstract fun createCompose()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // root is set only here, so onInit and createView run once for the instance's lifetime.
        if (null == root) {
            isFirstCreateView = true
            onInit()
            root = createView()
        }
        return root
    }

    private fun createView(): View {
        return ComposeView(requireContext()).apply {
            setContent {
                createCompose()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFirstCreateView) {
            isFirstCreateView = false
        }
    }
}
