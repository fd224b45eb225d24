/*
 * Builds a two-level category picker: a row of header text views from a layout, above a popup
 * FrameLayout that shows one drop-down panel at a time. A header click calls show, which stores
 * the chosen Show value, recolors the headers through showSetView and puts one panel in the popup:
 * the category list, the time view, the order view or the more view. dismiss undoes this and hides
 * the popup. setAdapter loads the first category level, and setSelection keeps positions in range,
 * loads the second level and reports the choice. The selected positions are saved and restored
 * through SavedState.
 */
package top.taltarix.hxlib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import java.io.Serializable
import top.taltarix.hxlib.cate.MoreCateView
import top.taltarix.hxlib.tool.HXLog
import top.taltarix.hxlib.view.CateOrderView
import top.taltarix.hxlib.view.CateTimeView

/**
 * 描述: 分类选择器<br></br>
 */
open class CateSpinnerView : ConstraintLayout {
    /**
     * Overlay placed below the header. It holds exactly one panel at a time, because show calls
     * removeAllViews before each addView.
     */
    private lateinit var popupView: FrameLayout
    lateinit var spinnerTextView1: AppCompatTextView
    lateinit var spinnerTextView2: AppCompatTextView
    lateinit var timerTextView: AppCompatTextView
    lateinit var orderTextView: AppCompatTextView
    /**
     * Only made visible, and only given a click listener, by enableMoreView.
     */
    private lateinit var moreTextView: AppCompatTextView

    //列表视图
    private lateinit var listView: ListView
    /**
     * The title text views above are always found in the layout, but the timer, order and more
     * views below are created only when their feature is enabled. Reading them otherwise throws an
     * uninitialized lateinit error.
     */
    private lateinit var activityRootView: FrameLayout

    //外层布局
    var root: View? = null

    //列表布局
    lateinit var listWrapView: ViewGroup
    /**
     * Code that reads these panels must check enableTimer, enableOrder or enableMoreView first.
     */
    lateinit var timerView: CateTimeView
    lateinit var orderView: CateOrderView
    lateinit var moreView: MoreCateView

    /**
     * Stays null until setAdapter. While it is null, the two category headers ignore clicks.
     */
    private var adapter: CateAdapter<out Cate>? = null

    /**
     * First-level categories from the adapter. cate2Data is reloaded by setSelection for the
     * current first-level entry and is shown in the same list view.
     */
    private var cate1Data: Array<out Cate> = arrayOf()
    private var cate2Data: Array<out Cate> = arrayOf()

    /**
     * Positions from a restored state. initAdapter applies them, and they are kept after that, so
     * a later setAdapter call starts from them again.
     */
    private var savedState: SavedState? = null

    /**
     * Both positions are -1 once setSelection sees empty first-level data.
     */
    private var cate1Position = 0
    private var cate2Position = 0

    //当前展开的类型
    private var show = Show.NONE

    /**
     * These flags are read from XML in create before any styling setter runs. The textSize,
     * textColor, gravity and indicator setters style the optional headers only when the matching
     * flag is set.
     */
    var enableTimer: Boolean = false
    var enableOrder: Boolean = false
    var enableMoreView: Boolean = false

    /**
     * Only the exact value "en" selects name_en. Any other value uses name.
     */
    private var language: String = "zh-cn"

    /**
     * The current header texts do not change here. The new language shows on the next setSelection
     * or when a list is opened.
     */
    fun setLanguage(language: String) {
        this.language = language
    }

    /**
     * Stored in pixels. The setter applies COMPLEX_UNIT_PX, so a value in sp must be converted
     * first, as create does. The initializer writes the field directly and skips this setter,
     * which is why the text views can still be uninitialized at that point.
     */
    var textSize: Float = 14f
        set(value) {
            field = value
            // The list adapters and panels read textSize only when they are built. Already-built
            // timer and order panels keep the size they were given.
            spinnerTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, field)
            spinnerTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, field)
            if (enableTimer) {
                timerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, field)
            }
            if (enableOrder) {
                orderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, field)
            }

        }

    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            spinnerTextView1.setTextColor(field)
            spinnerTextView2.setTextColor(field)
            if (enableTimer) {
                timerTextView.setTextColor(field)
            }
            if (enableOrder) {
                orderTextView.setTextColor(field)
            }
        }

    /**
     * The highlight color for the header whose panel is open. showSetView applies it, and dismiss
     * sets the header back to textColor.
     */
    var selectTextColor: Int = Color.BLUE

    var gravity: Int = Gravity.CENTER
        set(value) {
            field = value
            spinnerTextView2.gravity = field
            spinnerTextView1.gravity = field
            if (enableTimer) {
                timerTextView.gravity = field
            }
            if (enableOrder) {
                orderTextView.gravity = field
            }
        }

    var indicator: Drawable? = null
        set(value) {
            // null resets the icon to ic_indicator, so the field is non-null after any assignment.
            field = value ?: ContextCompat.getDrawable(context, R.drawable.ic_indicator)
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are fixed to
            // the drawable's minimum size. dismiss and showSetView later use
            // setCompoundDrawablesWithIntrinsicBounds, which uses the intrinsic size instead.
            field!!.setBounds(0, 0, field!!.minimumWidth, field!!.minimumHeight)
            spinnerTextView1.setCompoundDrawables(null, null, field, null)
            spinnerTextView2.setCompoundDrawables(null, null, field, null)
            if (enableTimer) {
                timerTextView.setCompoundDrawables(null, null, field, null)
            }
            if (enableOrder) {
                orderTextView.setCompoundDrawables(null, null, field, null)
            }

            if (enableMoreView) {
                moreTextView.setCompoundDrawables(null, null, field, null)
            }
        }

    var openIndicator: Drawable? = null
        set(value) {
            // Shown beside the header whose panel is open. It needs no other setter work, because
            // showSetView attaches it when a panel opens.
            field = value ?: ContextCompat.getDrawable(context, R.drawable.ic_indicator_open)
            field!!.setBounds(0, 0, field!!.minimumWidth, field!!.minimumHeight)
        }

    var indicatorTint: Int? = null
        set(value) {
            // 0 means no tint. This matches the default of 0 that create passes when reading the
            // attribute, so a missing attribute leaves both icons untinted. A fully transparent
            // color (0) therefore cannot be used as a tint.
            field = if (value == 0) {
                null
            } else {
                value
            }
            val tintColor = field
            if (tintColor != null) {
                // This tints only the drawables already held, so it must run after indicator and
                // openIndicator are set, as create does.
                openIndicator?.setTint(tintColor)
                indicator?.setTint(tintColor)
            }
        }

    /**
     * Called with the index of the chosen entry after the order panel closes.
     */
    private var onOrderListener: ((Int) -> Unit)? = null

    private var onTimerListener: ((Int) -> Unit)? = null

    /**
     * Receives the more view's radio id and its list of selected key/value maps after the panel
     * closes.
     */
    var moreCateListener: ((Int, List<HashMap<String, String>>) -> Unit)? = null

    /**
     * The setter in the function form most callers use (its JVM name differs from the property's).
     */
    @JvmName("moreCateListenerOf")
    fun setMoreCateListener(moreCateListener: (Int, List<HashMap<String, String>>) -> Unit) {
        this.moreCateListener = moreCateListener
    }

    /**
     * Receives the first-level category with its position, or the second-level one with its own
     * position. See the end of setSelection.
     */
    private var onSelectChanged: ((Cate, Int) -> Unit)? = null

    /**
     * Raw value of the showType attribute, compared with the two companion constants.
     */
    var showType: Int = SHOW_TYPE_MATCH_CONTENT

    /**
     * Position 0 of the second level means the first-level entry itself. For example,
     * cate1Position 2 and cate2Position 0 return cate1Data[2].id. This needs loaded data, because
     * positions of -1 fail the array lookup.
     */
    val selectedId: Int
        get() = if (cate2Position == 0) {
            cate1Data[cate1Position].id
        } else {
            cate2Data[cate2Position].id
        }

    /**
     * selectedId in the getter form some callers use.
     */
    @JvmName("selectedIdOf")
    fun getSelectedId(): Int = selectedId

    /**
     * True while any panel is open, because show and dismiss switch only this visibility.
     */
    val isShowing: Boolean
        get() = popupView.visibility == View.VISIBLE

    /**
     * Returns 0 when the timer is disabled, so timerView, which was never created, is not read.
     */
    val timerSelectPosition: Int
        get() = if (enableTimer) {
            timerView.selectPosition
        } else {
            0
        }

    val orderSelectPosition: Int
        get() = if (enableOrder) {
            orderView.selectPosition
        } else {
            0
        }

    /**
     * Every constructor ends in create, so the header, popup and list exist before XML children
     * are added or any setter is called from outside.
     */
    constructor(context: Context) : super(context) {
        create(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        create(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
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
     * 初始化
     *
     * @param attrs
     */
    private fun create(attrs: AttributeSet?) {
        val id: Int = id

        // Default highlight color. The selectTextColor attribute read below can replace it.
        selectTextColor = context.resources.getColor(R.color.primary)

        // Inflated without a parent and added as the first child. onFinishInflate relies on it
        // being child 0.
        val layout = inflate(context, R.layout.layout_cate_spinner_view, null)
        root = layout
        spinnerTextView1 = layout.findViewById(R.id.cate1)
        spinnerTextView2 = layout.findViewById(R.id.cate2)
        timerTextView = layout.findViewById(R.id.timer)
        orderTextView = layout.findViewById(R.id.order)
        moreTextView = layout.findViewById(R.id.textViewMore)

        this.addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Built here but added to the layout later, by onFinishInflate or onAttachedToWindow, so
        // that it comes after any children from XML.
        popupView =
            LayoutInflater.from(context).inflate(R.layout.layout_catespinner_popup_contentview, null) as FrameLayout
        popupView.visibility = View.GONE

        listWrapView = inflate(context, R.layout.layout_cate_listview, null) as ViewGroup

        listView = listWrapView.findViewById(R.id.listView)

        //默认字号从sp转换为px
        textSize = textSize.toInt().sp2px(context).toFloat()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CateSpinnerView)
        // The feature flags must be read before the styling setters, because those setters check
        // the flags.
        enableTimer = typedArray.getBoolean(R.styleable.CateSpinnerView_enableTimer, false)
        enableOrder = typedArray.getBoolean(R.styleable.CateSpinnerView_enableOrder, false)
        enableMoreView = typedArray.getBoolean(R.styleable.CateSpinnerView_enableMoreView, false)
        textSize = typedArray.getDimensionPixelSize(R.styleable.CateSpinnerView_android_textSize, textSize.toInt())
            .toFloat()
        textColor = typedArray.getColor(R.styleable.CateSpinnerView_android_textColor, textColor)
        selectTextColor = typedArray.getColor(R.styleable.CateSpinnerView_selectTextColor, selectTextColor)
        showType = typedArray.getInt(R.styleable.CateSpinnerView_showType, SHOW_TYPE_MATCH_CONTENT)
        gravity = typedArray.getInt(R.styleable.CateSpinnerView_android_gravity, gravity)
        // The indicator setter already falls back to ic_indicator. The elvis operator here makes
        // the same fallback explicit.
        indicator = typedArray.getDrawable(R.styleable.CateSpinnerView_indicator)
            ?: ContextCompat.getDrawable(context, R.drawable.ic_indicator)!!
        openIndicator = typedArray.getDrawable(R.styleable.CateSpinnerView_indicator)
            ?: ContextCompat.getDrawable(context, R.drawable.ic_indicator_open)!!
        // This comes after both drawables so the tint has something to apply to.
        indicatorTint = typedArray.getColor(R.styleable.CateSpinnerView_indicatorTint, 0)

        if (enableTimer) {
            val enableTimerTitle = typedArray.getString(R.styleable.CateSpinnerView_timerViewTitle)
            val timerViewEntries = typedArray.getTextArray(R.styleable.CateSpinnerView_timerViewEntries)
            // If no entries are given, the panel is built with an empty list. Its click handler
            // indexes this same list.
            if (timerViewEntries == null) {
                enableTimeView(enableTimerTitle, arrayListOf())
            } else {
                enableTimeView(enableTimerTitle, timerViewEntries.map { it.toString() })
            }
        }
        if (enableOrder) {
            val orderViewTitle = typedArray.getString(R.styleable.CateSpinnerView_orderViewTitle)
            val orderViewEntries: Array<CharSequence>? =
                typedArray.getTextArray(R.styleable.CateSpinnerView_orderViewEntries)
            enableOrderView(orderViewTitle, orderViewEntries?.map { it.toString() } ?: arrayListOf())
        }
        if (enableMoreView) {
            enableMoreView()
        }

        // The typed array is recycled only after every attribute, including the entry arrays, has
        // been read.
        typedArray.recycle()

        initView()

        // Logs each child for debugging. At this point only the header view is a child.
        for (index in 0 until childCount) {
            HXLog.d("子组件:", getChildAt(index))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view built in code gets no onFinishInflate, so the popup is attached here instead.
        if (popupView.parent == null) addPopupView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    //确保子视图有ID
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) {
            // The IDs are needed because the constraint rules below refer to views by ID.
            HXLog.d("子组件:1", getChildAt(index).id)
            //设置子视图的ID
            if (getChildAt(index).id == View.NO_ID) {
                getChildAt(index).id = View.generateViewId()
            }
        }
        // Child 1 is the first child declared in XML, after the header. With height 0 and these
        // constraints, it fills the space from below cate_root to the bottom of the parent.
        if (childCount > 1) {
            getChildAt(1).run {
                val params = this.layoutParams as LayoutParams
                params.height = 0
                params.topToBottom = R.id.cate_root
                params.bottomToBottom = LayoutParams.PARENT_ID
                this.layoutParams = params
            }
        }
        // The popup is added last, so it is drawn over the content child and gets the same top and
        // bottom anchors. onAttachedToWindow then sees that it has a parent and skips a second
        // add.
        addPopupView()
        ConstraintSet().apply {
            clone(this@CateSpinnerView)
        }
    }

    private fun addPopupView() {
        // A second call would fail because the popup would already have a parent. Callers check
        // popupView.parent first.
        this.addView(popupView)
        popupView.run {
            // The params come from addView's default layout params and are edited in place.
            val params = this.layoutParams as LayoutParams
            params.width = LayoutParams.MATCH_PARENT
            params.height = 0
            params.topToBottom = R.id.cate_root
            params.bottomToBottom = LayoutParams.PARENT_ID
        }
    }

    /**
     * 开启更多视图
     */
    private fun enableMoreView() {
        moreTextView.visibility = View.VISIBLE
        // A radioId other than 0 passes okCancel = true to dismiss, so the more view keeps its
        // choices. An id of 0 lets dismiss reset them. The listener runs only after the popup is
        // closed.
        moreView = MoreCateView(context) { radioId, dataList ->
            Logger.d("选择的值:${radioId} , $dataList")
            dismiss(radioId != 0)
            moreCateListener?.invoke(radioId, dataList)
        }
        moreTextView.setOnClickListener {
            if (show == Show.MORE) {
                // When okCancel is false and more is open, dismiss already resets the view. The
                // call after it resets it a second time.
                dismiss()
                moreView.resetViews()
            } else {
                show(Show.MORE)
            }
        }
    }

    /**
     * 在更多视图中添加单选组件
     * @param title 父组件标题
     * @param entitys 组件的子单列
     */
    fun addMoreRadioView(title: String, entitys: Array<String>) {
        // Ignored when the more view is disabled, because moreView would not exist.
        if (enableMoreView) {
            moreView.addRadioView(title, entitys)
        }
    }

    /**
     * 在更多视图中添加时间单选组件
     * @param title 父组件标题
     * @param entitys 组件的子单列
     */
    fun addTimeRadioView(title: String, entitys: Array<String>) {
        // Ignored when the more view is disabled, like addMoreRadioView.
        if (enableMoreView) {
            moreView.addTimeRadioView(title, entitys)
        }
    }

    private fun initView() {
        // The 2 dp side padding is added only when the whole view has no horizontal padding of its
        // own.
        val dp2px = 2.dp2px(context)
        if (paddingLeft == 0 && paddingRight == 0) {
            spinnerTextView1.setPadding(dp2px, 0, dp2px, 0)
            spinnerTextView2.setPadding(dp2px, 0, dp2px, 0)
        }
        // A tap on the first level selects that entry and resets the second level to 0. A tap on
        // the second level keeps cate1Position. The popup closes first, then setSelection updates
        // the texts and fires the callback.
        listView.setOnItemClickListener { _, _, position, _ ->
            if (show == Show.CATE1) {

                dismiss()
                setSelection(position, 0)
            } else if (show == Show.CATE2) {

                dismiss()
                setSelection(cate1Position, position)
            }
        }
        // Taps on the popup's empty area do not reach the content below. The listener at the end
        // of this method closes the popup.
        popupView.isClickable = true
        spinnerTextView1.setOnClickListener {
            // Until setAdapter runs there is no data to list, so the header does nothing.
            if (adapter != null) {
                if (show == Show.CATE1) {

                    dismiss()
                } else {
                    show(Show.CATE1)
                }
            }
        }
        spinnerTextView2.setOnClickListener {
            if (adapter != null) {
                if (show == Show.CATE2) {

                    dismiss()
                } else {
                    show(Show.CATE2)
                }
            }
        }
        popupView.setOnClickListener {
            dismiss()
        }
    }

    private fun initAdapter() {
        // cate2Data is loaded by setSelection, not here.
        cate1Data = adapter!!.getCate1()
        if (savedState != null) {
            // Restored positions take priority, and setSelection brings them back into range if
            // the new data is shorter.
            setSelection(savedState!!.cate1Position, savedState!!.cate2Position)
        } else {
            setSelection(0, 0)
        }
    }

    /**
     * 选中
     * @param cid Cate的ID
     */
    fun setSelect(cid: Int) {
        if (adapter == null) return
        // The adapter returns the pair of positions for the category id: index 0 for the first
        // level, index 1 for the second.
        val positions = adapter!!.getSelection(cid)
        Logger.d("类型:${positions[0]} ${positions[1]}")
        setSelection(positions[0], positions[1])
    }

    /**
     * Every call that finds data notifies onSelectChanged, even when the position did not change.
     * This includes the call from setAdapter.
     */
    private fun setSelection(position1: Int, position2: Int) {
        cate1Position = position1
        cate2Position = position2
        // With no first-level data, both positions become -1, the texts are cleared and no
        // callback fires.
        if (cate1Data.isEmpty()) {
            cate2Data = arrayOf()
            cate1Position = -1
            cate2Position = -1
            spinnerTextView1.text = ""
            spinnerTextView2.text = ""
        } else {
            // A first-level position that is out of range sends both levels back to 0. For
            // example, position1 5 with 3 entries gives 0 and 0.
            if (cate1Data.size <= position1) {
                cate1Position = 0
                cate2Position = 0
            }
            // The second level depends on the first-level entry's id. It is checked against
            // position2 from the caller.
            cate2Data = adapter!!.getCate2(cate1Data[cate1Position].id)
            if (cate2Data.size <= position2) {
                cate2Position = 0
            }
            spinnerTextView1.text =
                if (language == "en") cate1Data[cate1Position].name_en else cate1Data[cate1Position].name
            spinnerTextView2.text =
                if (language == "en") cate2Data[cate2Position].name_en else cate2Data[cate2Position].name
        }
        if (cate1Position != -1 && cate2Position != -1) {
            val cate1 = cate1Data[cate1Position]
            val cate2: Cate = cate2Data[cate2Position]
            // A second-level entry with id 0 is treated as "whole category", so the first-level
            // entry and its position are reported instead.
            if (cate2.id == 0) {
                onSelectChanged?.invoke(cate1, cate1Position)
            } else {
                onSelectChanged?.invoke(cate2, cate2Position)
            }
        }
    }

    open fun setAdapter(adapter: CateAdapter<out Cate>) {
        // The adapter is stored before initAdapter because setSelection calls back into it.
        this.adapter = adapter
        initAdapter()
    }

    open fun getAdapter(): CateAdapter<out Cate>? {
        return adapter
    }

    open fun setOnSelectChanged(onSelectChanged: (Cate, Int) -> Unit) {
        this.onSelectChanged = onSelectChanged
    }

    open fun getOnSelectChanged(): ((Cate, Int) -> Unit)? {
        return onSelectChanged
    }

    /**
     * 展示
     * @param cate
     */
    private fun show(cate: Show) {
        // Switching away from the more panel throws away the choices not yet confirmed there.
        if (show == Show.MORE) {
            moreView.resetViews()
        }
        show = cate
        // The header colors are updated before the panel content, even for NONE.
        showSetView(cate)
        when (cate) {
            Show.CATE1 -> {
                // A new label adapter is built on each open, so language and textSize changes take
                // effect here. listWrapView is shared by both levels.
                val adapter = getSpinnerAdapter(cate1Data)
                adapter.setTextSize(textSize)
                adapter.setSelection(cate1Position)
                listView.adapter = adapter
                // Scrolls the list so the current choice is visible.
                listView.setSelection(cate1Position)
                popupView.removeAllViews()
                popupView.addView(listWrapView)
            }
            Show.CATE2 -> {
                val adapter = getSpinnerAdapter(cate2Data)
                adapter.setSelection(cate2Position)
                adapter.setTextSize(textSize)
                listView.adapter = adapter
                listView.setSelection(cate2Position)
                popupView.removeAllViews()
                popupView.addView(listWrapView)
            }
            Show.TIMER -> {
                popupView.removeAllViews()
                popupView.addView(timerView)
                // Refreshes the highlight in the panel each time it opens.
                timerView.setSelection()
            }
            Show.ORDER -> {
                popupView.removeAllViews()
                popupView.addView(orderView)
                orderView.setSelection()
            }
            Show.MORE -> {
                popupView.removeAllViews()
                // The more view's content is added at full width with its own height inside the
                // popup.
                popupView.addView(
                    moreView.composeView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                )
            }
            Show.NONE -> {
            }
            else -> {
            }
        }

        // The popup becomes visible for every Show value, including NONE.
        popupView.visibility = View.VISIBLE

    }

    /**
     * 关闭
     *
     * @param okCancel: 更多界面传入的取消按钮缓存
     */
    fun dismiss(okCancel: Boolean = false) {
        HXLog.d("测试", okCancel, show)
        // A true okCancel means the more view's choices were confirmed and must survive. Any other
        // close resets them.
        if (!okCancel && show == Show.MORE) {
            moreView.resetViews()
        }
        show = Show.NONE
        spinnerTextView1.setTextColor(textColor)
        spinnerTextView2.setTextColor(textColor)
        // The timer and order headers are always in the layout, so their color is reset even when
        // the feature is off.
        timerTextView.setTextColor(textColor)
        orderTextView.setTextColor(textColor)
        // The intrinsic-bounds variant needs no setBounds call beforehand.
        spinnerTextView1.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null)
        spinnerTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null)
        if (enableTimer) {
            timerTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null)
        }
        if (enableOrder) {
            orderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null)
        }
        if (enableMoreView) {
            moreTextView.setTextColor(textColor)
            moreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null)
        }
        // Only visibility changes here. The last panel stays inside the popup until the next show.
        popupView.visibility = View.GONE
    }

    private fun getSpinnerAdapter(cateArray: Array<out Cate>): CateSpinnerAdapter {
        // Builds labels in the same order as the data, so a list position is also an index into
        // the data array.
        val cateLabel = Array(cateArray.size) {
            if (language == "en") cateArray[it].name_en else cateArray[it].name
        }
        return CateSpinnerAdapter(cateLabel)
    }

    /**
     * Can be called from code as well as from create. It does not set enableTimer, which the
     * styling setters and timerSelectPosition check, and each call replaces timerView with a new
     * instance.
     */
    fun enableTimeView(title: String? = null, entries: List<String> = arrayListOf()) {
        timerView = CateTimeView(context)
        timerTextView.visibility = View.VISIBLE
        title?.let {
            timerTextView.text = title
        }
        timerTextView.setOnClickListener {
            if (show == Show.TIMER) {
                dismiss()
            } else {
                show(Show.TIMER)
            }
        }
        timerView.setEntries(entries)
        // Uses the current textSize once. Later changes to textSize do not reach this panel.
        timerView.setItemTextSize(textSize)
        timerView.setOnItemClickListener { _, position ->
            timerTextView.text = entries[position]
            dismiss()
            onTimerListener?.invoke(position)
        }

    }

    /**
     * Same structure as enableTimeView, for the order panel. It also leaves enableOrder unchanged.
     */
    fun enableOrderView(title: String? = null, entries: List<String> = arrayListOf()) {
        orderView = CateOrderView(context)
        orderView.setEntries(entries)
        orderView.setItemTextSize(textSize)
        orderTextView.visibility = View.VISIBLE
        title?.let {
            orderTextView.text = title
        }
        orderTextView.setOnClickListener {
            if (show == Show.ORDER) {
                dismiss()
            } else {
                show(Show.ORDER)
            }
        }
        orderView.setOnItemClickListener { _, position ->
            orderTextView.text = entries[position]
            dismiss()
            onOrderListener?.invoke(position)
        }
    }

    fun setOnTimerListener(onTimerListener: (Int) -> Unit) {
        this.onTimerListener = onTimerListener
    }

    fun setOnOrderListener(onOrderListener: (Int) -> Unit) {
        this.onOrderListener = onOrderListener
    }

    /**
     * Resets every enabled header to textColor and the closed indicator, then highlights the one
     * that matches the show parameter. The parameter hides the field with the same name.
     */
    fun showSetView(show: Show) {

        if (enableTimer) {
            timerTextView.setTextColor(textColor)
            timerTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.indicator, null)
        }
        if (enableOrder) {
            orderTextView.setTextColor(textColor)
            orderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.indicator, null)
        }
        if (enableMoreView) {
            moreTextView.setTextColor(textColor)
            moreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.indicator, null)
        }
        spinnerTextView1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.indicator, null)
        spinnerTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.indicator, null)

        spinnerTextView1.setTextColor(textColor)
        spinnerTextView2.setTextColor(textColor)
        when (show) {
            Show.CATE1 -> {
                spinnerTextView1.setTextColor(selectTextColor)
                spinnerTextView2.setTextColor(textColor)
                spinnerTextView1.setCompoundDrawablesWithIntrinsicBounds(null, null, this.openIndicator, null)
            }
            Show.CATE2 -> {
                spinnerTextView1.setTextColor(textColor)
                spinnerTextView2.setTextColor(selectTextColor)
                spinnerTextView2.setCompoundDrawablesWithIntrinsicBounds(null, null, this.openIndicator, null)
            }
            Show.TIMER -> {
                timerTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.openIndicator, null)
                timerTextView.setTextColor(selectTextColor)
            }
            Show.ORDER -> {
                orderTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.openIndicator, null)
                orderTextView.setTextColor(selectTextColor)
            }
            Show.MORE -> {
                moreTextView.setTextColor(selectTextColor)
                moreTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.openIndicator, null)
            }
            else -> {
            }
        }
    }

    //保存选中的位置
    override fun onSaveInstanceState(): Parcelable? {
        // Passes the parent's state and the two current positions to saveInstanceState. Positions
        // are -1 when there was no data.
        return saveInstanceState(super.onSaveInstanceState(), SavedState(cate1Position, cate2Position))
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The combined state goes to restoreParentState, which returns the part that belongs to
        // the superclass.
        super.onRestoreInstanceState(restoreParentState(state))
        // The positions are held until setAdapter when no adapter exists yet, because cate1Data is
        // empty before an adapter exists.
        savedState = restoreSelfState(state) as SavedState
        if (adapter != null) {
            // Applies the positions right away only when an adapter exists. Otherwise initAdapter
            // applies them later.
            setSelection(savedState!!.cate1Position, savedState!!.cate2Position)
        }
    }


    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the two category headers and the more header are switched here.
        super.setEnabled(enabled)
        spinnerTextView1.isEnabled = enabled
        spinnerTextView2.isEnabled = enabled
        moreTextView.isEnabled = enabled
    }

    /**
     * Serializable, so the saved positions can be stored along with the parent state.
     */
    data class SavedState(val cate1Position: Int, val cate2Position: Int) : Serializable

    private fun checkPopupViewIsAdd(): Boolean {
        return true
    }

    /**
     * NONE means the popup is closed. Each other value names the header whose panel is open.
     */
    enum class Show {
        CATE1,
        CATE2,
        NONE,
        TIMER,
        ORDER,
        MORE
    }

    companion object {
        /**
         * Same values as ViewGroup.LayoutParams.WRAP_CONTENT (-2) and MATCH_PARENT (-1). showType
         * defaults to the MATCH value.
         */
        const val SHOW_TYPE_WRAP_CONTENT = -2

        const val SHOW_TYPE_MATCH_CONTENT = -1
    }
}
