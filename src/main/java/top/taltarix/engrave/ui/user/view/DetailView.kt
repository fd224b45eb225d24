/*
 * Inflates a layout with a title text and a value text into this LinearLayout, then applies a
 * title, a value, a value alignment and a bisecting flag. These come from XML attributes or
 * defaults. Every constructor ends in init, so the child text views exist before any public setter
 * runs. The setters can change the text, alignment and title width later.
 */
package top.taltarix.engrave.ui.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import top.taltarix.engrave.R
import top.taltarix.hxlib.dp2px

class DetailView : LinearLayout {

    private var title = ""
    private var value = ""
    private var valueGravity = ValueGravity.LEFT
    private var bisecting = false
    private var titleWidthDp = 150

    private lateinit var textViewTitle: TextView
    private lateinit var textViewValue: TextView

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_detail_view, this, true)
        attrs?.run {
            val ta = context.obtainStyledAttributes(this, R.styleable.DetailView)
            // Indices into R.styleable.DetailView: 0 value, 1 title, 2 bisecting, 3 value gravity
            ta.getString(R.styleable.DetailView_android_title)?.run { title = this }
            ta.getString(R.styleable.DetailView_android_value)?.run { value = this }
            val gravity = ta.getInt(R.styleable.DetailView_valueGravity, valueGravity.value)
            // Any stored value other than 0 maps to RIGHT, whether it is 1 or an unexpected 5.
            // With no attribute set, the default is LEFT's value, 0.
            valueGravity = if (gravity == 0) {
                ValueGravity.LEFT
            } else {
                ValueGravity.RIGHT
            }
            bisecting = ta.getBoolean(R.styleable.DetailView_bisecting, bisecting)
            ta.recycle()
        }
        textViewTitle = findViewById(R.id.textViewDetailTitle)
        textViewValue = findViewById(R.id.textViewDetailValue)
        textViewTitle.text = title
        textViewValue.text = value
        // These calls come after the findViewById lookups because they use the lateinit text
        // views, which would throw if they were not yet assigned.
        setValueGravity(valueGravity)
        setBisecting(bisecting)
    }

    /**
     * When true, the title spans the parent's width. Otherwise it is fixed at titleWidthDp (150
     * dp) converted to pixels by dp2px.
     */
    fun setBisecting(bisecting: Boolean) {
        this.bisecting = bisecting
        if (bisecting) {
            textViewTitle.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            textViewTitle.layoutParams.width = dp2px(titleWidthDp, context)
        }
    }

    fun setValueGravity(valueGravity: ValueGravity) {
        // The field is only stored when it changes, but the gravity is applied every time, so init
        // can call this with the value already stored.
        if (valueGravity != this.valueGravity) {
            this.valueGravity = valueGravity
        }
        textViewValue.gravity = if (valueGravity == ValueGravity.LEFT) {
            Gravity.LEFT
        } else {
            Gravity.RIGHT
        }
    }

    fun setTitle(text: String) {
        textViewTitle.text = text
    }

    fun setValue(text: String) {
        textViewValue.text = text
    }

    enum class ValueGravity(val value: Int) {
        LEFT(0), RIGHT(1)
    }

}
