package top.taltarix.hxlib.FilterView

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import top.taltarix.hxlib.R

/**
 * Every constructor calls onInit, so the Compose content and popup view exist however the view is
 * created, from code or XML.
 */
class FilterView : FrameLayout {
    private lateinit var contentView: ComposeView
    private lateinit var cateContentView: FrameLayout
    private lateinit var windowContainer: FrameLayout
    /**
     * Snapshot state list: each add recomposes the LazyRow, which renders one item per entry.
     */
    var views = mutableStateListOf<FilterViewWrap>()

    constructor(context: Context) : super(context) {
        onInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        onInit()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        onInit()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        onInit()
    }

    private fun onInit() {
        contentView = ComposeView(context)
        // Inflated with a null parent so it stays unattached until this view is attached to a
        // window and it is added to the window container.
        cateContentView =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_catespinner_popup_contentview, null) as FrameLayout
        addView(contentView)
        System.out.println("测试到了")
        contentView.setContent {
            FilterContentView()
        }
        //获取窗口容器
        // With an Activity context the popup view lands in android.R.id.content, over the
        // activity; otherwise it goes into a new FrameLayout that is not attached to any window.
        if (context is Activity) {
            windowContainer =
                (context as Activity).window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        } else {
            windowContainer = FrameLayout(context)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //添加到窗口容器
        if (cateContentView.parent == null) {
            windowContainer.addView(cateContentView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing a child of the content frame while the window detaches its whole tree breaks
        // the frame's detach loop, so the popup is removed on the next main-thread turn, unless
        // this view has been attached again by then.
        Handler(Looper.getMainLooper()).post {
            if (!isAttachedToWindow) windowContainer.removeView(cateContentView)
        }
    }


    @Composable
    fun FilterContentView() {

        MaterialTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                LazyRow {
                    items(views) {
                        test()
                    }
                }
            }
        }
    }

    @Composable
    fun test() {
        System.out.println("调用了")
        Text(text = "哈哈")
    }

    @Composable
    fun testFilter() {
        Scaffold {
            val bottomPadding = it.calculateBottomPadding()
            FilterContentView()
        }
    }

    /**
     * The content array is copied, so later changes to the caller's array do not reach the filter.
     */
    fun addSpinnerView(title: String, content: Array<String>, selectedPosition: Int = 0) {
        val spinnerFilterContent: ArrayList<String> = ArrayList()
        spinnerFilterContent.addAll(content)
        views.add(
            FilterViewWrap(
                FilterTitle(title = mutableStateOf(title)),
                SpinnerFilterContent(spinnerFilterContent),
                mutableStateOf(selectedPosition)
            )
        )
        System.out.println("测试一下")
    }
}

@Composable
fun test() {
    // LocalContext.current can only be read during composition, so the FilterView is built inside
    // this composable.
    val view = FilterView(LocalContext.current)
    println("调用了啊")
    view.addSpinnerView("分类1",
        arrayOf("测试1", "测试2", "测试3", "测试4", "测试5") )
    view.addSpinnerView("分类2",
        arrayOf("测试1", "测试2", "测试3", "测试4", "测试5") )

    view.FilterContentView()

    view.addSpinnerView("分类2",
        arrayOf("测试1", "测试2", "测试3", "测试4", "测试5") )
}
