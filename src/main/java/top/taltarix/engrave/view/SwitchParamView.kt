/*
 * A compound view inflates a title label and a switch into itself, and fills them from the
 * android:title and android:checked XML attributes when it is built from layout XML. Every
 * constructor funnels into init, so the child lookups run once per instance. The checked state can
 * be read as an Int, where 1 means on and 0 means off, and set from either an Int or a Boolean.
 */
package top.taltarix.engrave.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import top.taltarix.engrave.R

class SwitchParamView : LinearLayout {
    /**
     * Code-only creation passes no attributes, so the title stays empty and the switch keeps the
     * state from the inflated layout.
     */
    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    lateinit var textViewTitle: TextView
    lateinit var switchParam: Switch
    private fun init(context: Context?, attrs: AttributeSet? = null) {
        // Throws if context is null; passing this view as the parent with attach set to true makes
        // the layout's children children of this LinearLayout.
        LayoutInflater.from(context!!).inflate(R.layout.view_switch_param, this, true)
        textViewTitle = this.findViewById<TextView>(R.id.textViewTitle)
        switchParam = findViewById<Switch>(R.id.switchParam)
        // Cleared first, so a missing title attribute leaves the label empty rather than showing
        // the layout's own text.
        textViewTitle.text = ""
        attrs?.let {
            val ta = getContext().obtainStyledAttributes(it, R.styleable.SwitchParamView)
            val title = ta.getString(R.styleable.SwitchParamView_android_title)
            // Defaults to false, so XML without android:checked turns the switch off even if the
            // inflated layout had it on.
            val checkState = ta.getBoolean(R.styleable.SwitchParamView_android_checked, false)
            ta.recycle()
            if (title != null) {
                textViewTitle.text = title
            }
            switchParam.isChecked = checkState
        }
    }

    /**
     * 是否选中
     */
    fun isChecked(): Int {
        // Pairs with setChecked(Int): reading a value and writing it back leaves the state
        // unchanged.
        return if (switchParam.isChecked) {
            1
        } else
            0
    }

    /**
     * 设置选中
     */
    fun setChecked(isChecked: Int) {
        // Only exactly 1 turns the switch on; any other value, such as 2 or -1, turns it off.
        switchParam.isChecked = isChecked == 1
    }

    fun setChecked(isChecked: Boolean) {
        switchParam.isChecked = isChecked
    }
}
