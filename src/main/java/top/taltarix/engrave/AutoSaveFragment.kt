/*
 * Keeps a binding of type T across view recreations: createBinding runs once, while each
 * onCreateView returns createView's result. onViewCreated calls onFirstViewCreate only after the
 * first creation, then the no-argument onViewCreated every time. One-time setup goes in the
 * former.
 */
package top.taltarix.engrave

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.orhanobut.logger.Logger

abstract class AutoSaveFragment<T> : SingleActivityFragment() {

    var _dataBinding: T? = null

    /**
     * Throws if read before onCreateView has created the binding.
     */
    val dataBinding: T
        get() = _dataBinding!!

    private var rootView: View? = null

    private var isFirstCreateView = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (null == _dataBinding) {
            isFirstCreateView = true
            _dataBinding = createBinding()
            // T must be a ViewBinding, or this cast throws.
            rootView = (dataBinding as ViewBinding).root
        }
        else {


            Logger.d("测试了" + (dataBinding as ViewBinding).root.parent)
        }

        return createView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFirstCreateView) {
            isFirstCreateView = false
            onFirstViewCreate(view, savedInstanceState)
        }
        onViewCreated()
    }

    abstract fun onFirstViewCreate(view: View, savedInstanceState: Bundle?)

    open fun onViewCreated() {

    }

    abstract fun createBinding(): T

    abstract fun createView(): View
}
