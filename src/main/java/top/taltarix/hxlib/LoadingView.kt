/*
 * A full-overlay loading indicator: a FrameLayout that inflates a card holding a title, a circular
 * progress indicator, a progress number and a cancel button, and stays GONE until loading()
 * (spinner) or progress() (determinate, then updated through setProgress) makes it visible. Every
 * constructor funnels into create(), which binds the child views and then applies a Config. Colour
 * setters both restyle a view and write the value back into the current Config, so the config
 * getter reflects them. dismiss() hides the view, resets the indicator and fires the one-shot
 * listener given to the last show call. setFullScreen and setCenter adapt layout params to the
 * parent type and need the view to be added first.
 */
package top.taltarix.hxlib

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

class LoadingView : FrameLayout {
    lateinit var root: View
    lateinit var textViewTitle: TextView
    lateinit var circularProgressIndicator: CircularProgressIndicator
    lateinit var textProgress: TextView
    lateinit var buttonCancel: TextView
    lateinit var guideLine: Guideline
    /**
     * Set by loading() and progress() and cleared by dismiss() before it is invoked, so each
     * listener fires at most once; the Boolean is true only when the cancel button was pressed.
     */
    private var dismissListener: ((Boolean) -> Unit)? = null

    /**
     * Every null argument falls back to a default, and progressTextColor and cancelTextColor fall
     * back to the already resolved titleTextColor, so Config(titleTextColor = Color.RED) gives red
     * title, progress and cancel text.
     */
    open class Config(
        titleTextColor: Int? = null,
        titleTextSize: Int? = null,
        contentBackgroundColor: Int? = null,
        backgroundColor: Int? = null,
        progressTint: Int? = null,
        title: String? = null,
        touchCancel: Boolean? = null,
        indeterminate: Boolean? = null,
        progressTextColor: Int? = null,
        cancelTextColor: Int? = null
    ){
        var titleTextColor = titleTextColor?:Color.BLACK
        var titleTextSize = titleTextSize?:14 //单位是sp
        var contentBackgroundColor = contentBackgroundColor?:Color.argb(15, 0, 0, 0)
        var backgroundColor = backgroundColor?:Color.TRANSPARENT
        var progressTint = progressTint?:Color.BLUE
        var title = title
        var touchCancel = touchCancel?:true
        var indeterminate = indeterminate?:true
        var progressTextColor = progressTextColor?:this.titleTextColor
        var cancelTextColor = cancelTextColor?:this.titleTextColor
    }

    /**
     * Shared presets; create() applies a copy of WHITE rather than WHITE itself because the colour
     * setters write into whatever Config is current.
     */
    companion object{
        val BLACK = Config()
        val WHITE = Config(titleTextColor = Color.WHITE, contentBackgroundColor = Color.argb(150,0,0,0), progressTint = Color.WHITE)
    }
    constructor(context: Context, config: Config) : super(context) {
        create(null, config)
    }

    constructor(context: Context) : super(context) {
        create(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        create(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        create(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        create(attrs)
    }


    /**
     * Does nothing when the view has no parent yet; only the five listed parent types get a new
     * width and height, while any other parent only gets the card re-centred.
     */
    fun setFullScreen() {
        parent?.let { parent ->
            when (parent) {
                is ConstraintLayout -> {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        height = ConstraintLayout.LayoutParams.MATCH_PARENT
                        // This margin is in pixels, not dp.
                        topMargin = 100
                    }
                }

                is RelativeLayout -> {
                    layoutParams = layoutParams.apply {
                        width = RelativeLayout.LayoutParams.MATCH_PARENT
                        height = RelativeLayout.LayoutParams.MATCH_PARENT
                    }
                }

                is LinearLayout -> {
                    layoutParams =
                        layoutParams.apply {
                            width = LinearLayout.LayoutParams.MATCH_PARENT
                            height = LinearLayout.LayoutParams.MATCH_PARENT
                        }
                }

                is FrameLayout -> {
                    layoutParams =
                        layoutParams.apply {
                            width = FrameLayout.LayoutParams.MATCH_PARENT
                            height = FrameLayout.LayoutParams.MATCH_PARENT
                        }
                }

                is DrawerLayout -> {
                    layoutParams =
                        layoutParams.apply {
                            width = DrawerLayout.LayoutParams.MATCH_PARENT
                            height = DrawerLayout.LayoutParams.MATCH_PARENT
                        }
                }

            }
            // The cast holds because create() added root with FrameLayout.LayoutParams; centring
            // keeps the card in the middle of the enlarged frame.
            root.layoutParams = (root.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER
            }
        }

    }
    /**
     * Property initializers run before the secondary constructor bodies, so this is already set
     * when create() runs and then replaces it.
     */
    private var mConfig = WHITE
    /**
     * Pushes every Config value onto the views, so it needs the lateinit views bound and create()
     * calls it last; the passed object itself becomes mConfig and later colour setters modify it,
     * and a null title keeps the current text.
     */
    private fun setMConfig(value: Config){
        mConfig = value
        textViewTitle.setTextColor(value.titleTextColor)
        textViewTitle.textSize = value.titleTextSize.toFloat()
        contentBackgroundColor = value.contentBackgroundColor
        setBackgroundColor(value.backgroundColor)
        value.title?.let {
            title = it
        }
        touchCancel = value.touchCancel
        circularProgressIndicator.setIndicatorColor(value.progressTint)
        textProgress.setTextColor(value.progressTextColor)
        buttonCancel.setTextColor(value.cancelTextColor)
    }
    private fun copyOf(c: Config) = Config(
        c.titleTextColor, c.titleTextSize, c.contentBackgroundColor, c.backgroundColor,
        c.progressTint, c.title, c.touchCancel, c.indeterminate, c.progressTextColor, c.cancelTextColor
    )
    var config: Config
        get() = mConfig
        set(value) = setMConfig(value)
    private val defaultBackgroundColor = Color.argb(15, 0, 0, 0)
    /**
     * The initializer writes the backing field directly, so the setter's textViewTitle access does
     * not run before create() binds the views.
     */
    var title: String = ""
        set(value) {
            field = value
            textViewTitle.text = value
        }
    /**
     * Read by the frame's click listener: when true, a tap outside the card dismisses with user =
     * false.
     */
    var touchCancel: Boolean = true
    private fun create(attrs: AttributeSet?, config: Config?=null) {
        // Clickable so the visible overlay consumes touches instead of passing them to views
        // underneath.
        isClickable = true
        id = generateViewId()
        // Inflated without a parent and added below with explicit params: 160 dp wide and
        // wrap-content high, with a 160 dp minimum height.
        root = inflate(context, R.layout.layout_loading, null)
        textViewTitle = root.findViewById(R.id.textViewTitle)
        circularProgressIndicator = root.findViewById(R.id.circularProgressIndicator)
        textProgress = root.findViewById(R.id.textProgress)
        buttonCancel = root.findViewById(R.id.buttonCancel)
        guideLine = root.findViewById(R.id.guidelineCenter)
        // Must follow the findViewById calls because the title setter writes to textViewTitle.
        title = context.getString(R.string.loadingview_title_default)
        visibility = View.GONE
        addView(
            root, LayoutParams(
                dp2px(160, context),
                LayoutParams.WRAP_CONTENT
            )
        )
        root.minimumHeight = dp2px(160, context)
        setOnClickListener {
            if(touchCancel) {
                dismiss()
            }
        }
        // The empty listener makes taps on the card land here rather than on the frame, so they
        // never trigger the touch-to-cancel dismiss.
        root.setOnClickListener {  }
        buttonCancel.setOnClickListener {
            dismiss(true)
        }
        setMConfig(config ?: copyOf(WHITE))
    }

    /**
     * 设置背景
     */

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // Recorded so the config getter and getBackgroundColor report the current value.
        mConfig.backgroundColor = color
    }

    fun getBackgroundColor(): Int {
        return mConfig.backgroundColor
    }

    var contentBackgroundColor: Int
        get() = mConfig.contentBackgroundColor
        set(value) {
            root.setBackgroundColor(value)
            mConfig.contentBackgroundColor = value
        }


    fun setTitleTextColor(color: Int) {
        textViewTitle.setTextColor(color)
        mConfig.titleTextColor = color
    }

    fun setProgressTint(color: Int) {
        circularProgressIndicator.setIndicatorColor(color)
        mConfig.progressTint = color
    }

    fun setProgressTextColor(color: Int) {
        textProgress.setTextColor(color)
        mConfig.progressTextColor = color
    }

    fun setCancelTextColor(color: Int) {
        buttonCancel.setTextColor(color)
        mConfig.cancelTextColor = color
    }
    fun setThemeColor(color: Int){
        // Unlike the other colour setters, this does not write into mConfig, so the config getter
        // does not report it.
        buttonCancel.setTextColor(color)
    }
    /**
     * Spinner mode: the progress number is hidden, the guideline sits at the middle and the
     * indicator is indeterminate; a null title keeps the previous one.
     */
    fun loading(
        title: String? = null,
        touchCancel: Boolean = true,
        dismissListener: ((cancel: Boolean) -> Unit)? = null,
        cancelButton: Boolean = false
    ) {
        if (title != null) {
            this.title = title
        }
        this.touchCancel = touchCancel
        this.dismissListener = dismissListener
        textProgress.visibility = View.GONE
        buttonCancel.visibility = if (cancelButton) View.VISIBLE else View.GONE
        guideLine.setGuidelinePercent(0.5f)
        circularProgressIndicator.isIndeterminate = true
        visibility = View.VISIBLE
    }

    /**
     * Determinate mode starting at 0 with the number shown; outside taps never dismiss here, and
     * hasCancel alone decides the cancel button, overriding the VISIBLE set just before.
     */
    fun progress(
        title: String? = null,
        hasCancel: Boolean = true,
        cancel: String? = null,
        dismissListener: ((cancel: Boolean) -> Unit)? = null
    ) {
        if (title != null) {
            this.title = title
        }
        this.touchCancel = false
        this.dismissListener = dismissListener
        textProgress.visibility = View.VISIBLE
        buttonCancel.visibility = View.VISIBLE
        guideLine.setGuidelinePercent(0.4f)
        circularProgressIndicator.isIndeterminate = false
        circularProgressIndicator.progress = 0
        textProgress.text = "0"
        if (hasCancel) {
            buttonCancel.visibility = View.VISIBLE
        } else {
            buttonCancel.visibility = View.GONE
        }
        visibility = View.VISIBLE
    }

    /**
     * Clearing the listener before invoking it means a listener that calls loading() or progress()
     * with a new listener keeps that new one.
     */
    fun dismiss(user: Boolean = false) {
        visibility = View.GONE
        circularProgressIndicator.progress = 0
        circularProgressIndicator.isIndeterminate = true
        dismissListener?.let {
            dismissListener = null
            it(user)
        }
    }

    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Ignored while hidden, so updates arriving after dismiss do not reach the indicator; for
     * example setProgress(42) moves the indicator (animated from API 24) and shows "42".
     */
    fun setProgress(progress: Int) {
        if (!isShowing()) {
            return
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                circularProgressIndicator.setProgress(progress, true)
            } else {
                circularProgressIndicator.progress = progress
            }
            textProgress.text = progress.toString()
        }
    }

    /**
     * Throws when the view has not been added to a parent or when the parent is not one of the
     * handled types; a DrawerLayout parent is accepted but left unchanged.
     */
    @Throws(Throwable::class)
    fun setCenter() {
        parent ?: throw Throwable("请先addView后再调用")
        parent?.let { parent ->
            when (parent) {
                is ConstraintLayout -> {
                    checkChildHasId(parent)
                    parent.centerInParent(this@LoadingView)
                }

                is RelativeLayout -> {
                    parent.centerParent(this@LoadingView)
                }

                is LinearLayout -> {
                    parent.centerParent(this@LoadingView)
                }

                is FrameLayout -> {
                    parent.centerParent(this@LoadingView)
                }

                is DrawerLayout -> {
                }

                else -> throw Throwable("不支持此父布局$parent")
            }
        }
    }

    /**
     * ConstraintLayout constraints refer to views by id, so every child lacking one gets a
     * generated id before centring.
     */
    private fun checkChildHasId(parent: ConstraintLayout) {
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val childAt = parent.getChildAt(index)
            if (childAt.id == NO_ID) {
                childAt.id = generateViewId()
            }
        }
    }
    /**
     * Null restores the library's rounded background; either way this replaces the colour set
     * through contentBackgroundColor and is not recorded in mConfig.
     */
    fun setContentBackgroundDrawable(@DrawableRes integer: Int? = null){
        if(integer == null){
            root.setBackgroundResource(R.drawable.background_round_loading)
        }else{
            root.setBackgroundResource(integer)
        }
    }


}
