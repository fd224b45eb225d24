/*
 * A base Fragment that must be hosted by a BaseActivity inside a navigation host; onCreate stores
 * the NavController and the activity, and later calls depend on both. Once the view exists, back
 * presses either cancel a showing loading (only if its touchCancel is true) or navigate up. An
 * optional empty-state view is inserted beside a chosen content view, and the two are swapped by
 * showNoContentView and hideNoContentView. Loading and progress calls are forwarded to the
 * activity. Results pass between screens through the back stack entries' SavedStateHandle.
 */
package top.taltarix.hxlib

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.orhanobut.logger.Logger

import top.taltarix.hxlib.tool.HXLog

open class BaseFragment : Fragment() {

    /**
     * Reset to false by dismiss, but only when a loading exists.
     */
    open var isRequest = false

    /**没有数据时显示的视图, 布局为R.layout.layout_nocontent
     */
    var noContentView: View? = null
        private set
    /**
     * The view that is hidden while the empty view shows and restored when it hides; set only by
     * setHasNoContentView.
     */
    private var contentView: View? = null

    var baseActivity: BaseActivity? = null
    /**
     * Set to true in onDestroyView and never reset in this class.
     */
    var state = false

    var isFirstCreate = true

    var lastView:View? = null

    /**
     * Set on the first onResume and never cleared here, so later calls to loading all take the
     * first branch.
     */
    private var isOnResume = false

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * navController in the getter form some callers use (its JVM name differs from the property's).
     */
    @JvmName("navControllerOf")
    fun getNavController(): NavController = navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findNavController throws IllegalStateException if this fragment is not inside a
        // NavHostFragment, so this must run before getMainActivity and before any navigation
        // helper.
        navController = findNavController()
        getMainActivity()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While a loading shows and its touchCancel is false, back is swallowed and nothing
        // happens.
        setOnHandleBackPressed {
            Logger.d("触发返回")
            if (isShowLoading()) {
                Logger.d("用户返回取消loading")
                if (baseActivity?.mLoadingView?.touchCancel == true) {
                    dismiss(true)
                }
            }else {
                navController.navigateUp()
            }

        }
    }
    /**
     * 在hiddenView的父布局中添加没有数据时显示的视图
     * @param hiddenView 显示没有数据视图时需要隐藏的view
     * @param refreshListener 刷新数据点击监听
     */
    open fun setHasNoContentView(
        hiddenView: View, // 请求的时候需要隐藏的view
        refreshListener: (() -> Unit)? = null // 点击刷新监听
    ) {
        contentView = hiddenView
        // Throws if hiddenView has not been added to a parent yet, so call this after the view is
        // inflated.
        val parent = hiddenView.parent as ViewGroup
        // Passing parent with attachToRoot false only resolves layout attributes; the view is
        // added later with matching params.
        this.noContentView = layoutInflater.inflate(R.layout.layout_nocontent, parent, false)
        noContentView?.visibility = View.GONE
        noContentView?.findViewById<Button>(R.id.buttonRefresh)?.setOnClickListener {
            refreshListener?.invoke()
        }

        var params:ViewGroup.LayoutParams? = null
        // The params class must match the parent's type; only these three parents are handled and
        // any other throws.
        when(parent) {
            is ConstraintLayout ->{
                params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            is RelativeLayout -> {
                params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            is FrameLayout -> {
                params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            else -> {
                throw Throwable("不支持该布局")
            }
        }
        // Appended as the last child, so it draws over siblings that overlap it.
        parent.addView(noContentView, params)

    }
    open fun showNoContentView(
        text: String? = null,// 提示文字 不传会显示默认的
        buttonText: String? = null // 刷新按钮文字
    ) {
        // Does nothing until setHasNoContentView has run.
        if (noContentView != null && contentView != null) {
            Logger.d("显示没有数据源")
            setNoContentText(text)
            noContentView!!.visibility = View.VISIBLE
            contentView!!.visibility = View.GONE
            // A null buttonText keeps whatever text the button already has.
            buttonText?.let {
                noContentView?.findViewById<Button>(R.id.buttonRefresh)?.text = it
            }
        }
    }

    open fun hideNoContentViewOnRefresh() {
        // Unlike hideNoContentView, this leaves contentView hidden.
        if (noContentView != null) noContentView!!.visibility = View.GONE
    }

    /**是否显示刷新视图*/
    open fun isShowNoContentView(): Boolean {
        return noContentView != null && noContentView!!.visibility == View.VISIBLE
    }

    /**设置刷新按钮是否显示 */
    fun setRefreshButtonVisible(isVisible: Boolean) {

        if (isVisible) {
            noContentView
                ?.findViewById<Button>(R.id.buttonRefresh)?.visibility = View.VISIBLE
        } else {
            noContentView?.findViewById<Button>(R.id.buttonRefresh)?.visibility = View.GONE
        }
    }

    open fun hideNoContentView() {
        Logger.d("$noContentView  $contentView")
        if (noContentView != null && contentView != null) {
            Logger.d("隐藏noContentView")
            noContentView!!.visibility = View.GONE
            contentView!!.visibility = View.VISIBLE
        }
    }

    /**
     * 设置没有数据源提示文字
     */
    open fun setNoContentText(text: String? = null) {
        if (noContentView != null) {
            val textView =
                noContentView!!.findViewById<TextView>(R.id.textViewNoContent)
            if (text != null) {
                textView.text = text
            } else {
                // A null text restores the default hint, so each call resets earlier custom text.
                textView.text = getString(R.string.nocontent_hint)
            }
        }
    }

    fun showMessage(text: String) {
        // requireContext throws if the fragment is detached.
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun showMessageLongtime(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }
    fun showMessage(res: Int) {
        showMessage(getString(res))
    }
    fun showMessageLongtime(res: Int) {
        showMessageLongtime(getString(res))
    }

    /**
     * Throws unless the host activity extends BaseActivity, so every subclass must live in one.
     */
    fun getMainActivity(){
        val activity = requireActivity()
        if (activity is BaseActivity) {
            baseActivity = activity
        } else {
            throw Exception("必须继承BaseActivity")
        }
    }

    /**
     * Returns false when no BaseActivity is stored.
     */
    fun isShowLoading(): Boolean {
        if (baseActivity != null) {
            return baseActivity!!.isShowLoading()
        }
        return false
    }

    fun isHasLoading(): Boolean {
        return if (baseActivity != null) {
            baseActivity!!.isHasLoading
        }else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true
    }

    /**
     * 显示loading提示框
     */
    fun loading(
        title: String?=null,
        touchCancel: Boolean = false,
        cancelButton: Boolean = false,
        dismissListener: ((user: Boolean) -> Unit)? = null
    ) {
        // Both branches forward identically; before the first onResume the call also logs loopers
        // and thread, and myLooper()!! throws on a thread without a Looper.
        if (isOnResume) {
            baseActivity?.loading(title, touchCancel, cancelButton, dismissListener)
        }else {
            HXLog.d("主线程", Looper.myLooper()!!, Looper.getMainLooper(), Thread.currentThread())
            baseActivity?.loading(title, touchCancel, cancelButton, dismissListener)
        }

    }

    fun setHasLoading() {
    }

    fun setCancelButton(isShow: Boolean) {
        if (baseActivity != null) {
            baseActivity?.setCancelButton(isShow)
        }
    }

    fun progress(
        title: String? = null,
        hasCancel: Boolean = true,
        cancel: String? = null,
        dismissListener: ((user: Boolean) -> Unit)? = null
    ) {
        // progress, setLoadingTitle and showCancelButton forward only when a loading exists, while
        // setLoadingProgress and setCancelButton forward whenever an activity is stored.
        if (isHasLoading()) {
            baseActivity?.progress(title, hasCancel, cancel, dismissListener)
        }
    }

    fun setLoadingTitle(title: String) {
        if (isHasLoading()){
            baseActivity?.setLoadingTitle(title)
        }
    }

    fun showCancelButton() {
        if (isHasLoading()){
            baseActivity?.showCancelButton()
        }
    }

    fun setLoadingProgress(progress: Int) {
        baseActivity?.setLoadingProgress(progress)
    }


    /**dismiss, 有loading时才关闭*/
    fun dismiss(user: Boolean = false) {
        if (!isHasLoading()) {
            return
        }
        isRequest = false
        baseActivity?.dismiss(user)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while the view is torn down: hides an open keyboard, then dismisses a showing
        // loading with user set to true.
        val activity = requireActivity()
        if (activity.isKeyboardOpen()) {
            requireActivity().hideKeyboard()
        }
        state = true
        // 用户销毁取消loading
        if (isShowLoading()) {
            baseActivity?.dismiss(true)
        }
    }

    fun hideKeyboard(editText: EditText) {
        val manufacturer = Build.MANUFACTURER
        val imm = requireActivity().application.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    fun hideKeyboard(editTexts: List<EditText>) {
        // Has an effect only when the manufacturer equals HUAWEI ignoring case, and only for the
        // first focused field in the list.
        if ("HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)) {
            val imm = requireActivity().application.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            for (editText in editTexts) {
                Logger.d("是否获取焦点了:" + editText.isFocused + " -  " + editText)
                if (editText.isFocused) {

                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    break
                }
            }
        }
    }


    // 设置返回参数, key值必须跟下一页面接收返回参数key值一致
    fun putReturnArgument(key: String, value: Any) {
        // Writes into the previous entry's SavedStateHandle so the screen below can read it after
        // returning; does nothing when there is no previous entry.
        val previousBackStackEntry = navController.previousBackStackEntry
        previousBackStackEntry?.savedStateHandle?.set(key, value)
    }

    // 获取返回参数，key值必须跟上一个页面设置返回参数key值一致
    fun <T> observbleReturnArgument(key: String, callback: (T) -> Unit) {
        HXLog.d("设置回调了")
        val currentBackStackEntry = navController.currentBackStackEntry
            // Does nothing when there is no current entry. Since the owner is the back stack entry
            // rather than the view, the observer lives as long as the entry, and a value set
            // earlier is delivered as soon as it is observed.
            currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key)?.run {
                val e = navController.currentBackStackEntry
                observe(e ?: viewLifecycleOwner, {
                    HXLog.d("回调了")
                    callback(it)
                })
            }
    }
}

/**
 * True only when the caller is on the main Looper's thread.
 */
fun isMainThead(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}
