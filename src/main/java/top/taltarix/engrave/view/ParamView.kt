/*
 * Compound row of a title, a numeric input and a unit, inflated from view_param and configured
 * from XML attributes, with a check of the typed text against an integer range. init fills the
 * three child views from the attributes and puts the default value into the input. checkInput
 * tests the format first and then the range, and the two text() overloads read and write the raw
 * input.
 */
package top.taltarix.engrave.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import top.taltarix.engrave.R

/**
 * 固定布局控件
 */
class ParamView : LinearLayout {
    constructor(context: Context?) : super(context) {
        // All constructors assert the context is non-null, because inflation needs it.
        init(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context!!, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context!!, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context!!, attrs)
    }

    lateinit var textViewTitle: TextView
    lateinit var editTextParam: EditText
    lateinit var textViewUnit: TextView

    /**
     * Default value placed in the input at creation, read from the value attribute.
     */
    var none: Int = 0
    /**
     * Inclusive bounds used by checkInput; min also decides whether a leading minus sign is
     * accepted.
     */
    var max = 100
    var min = 0


    private fun init(context: Context, attrs: AttributeSet? = null) {
        LayoutInflater.from(context).inflate(
            R.layout.view_param,
            this,
            true
        )
        textViewTitle = findViewById(R.id.textViewTitle)
        editTextParam = findViewById(R.id.editTextParam)
        textViewUnit = findViewById(R.id.textViewRight)
        // Title and hint are blanked first, so a view created without attributes shows neither.
        textViewTitle.text = ""
        editTextParam.hint = ""
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.ParamView
            )
            val title = typedArray.getString(R.styleable.ParamView_android_title)
            val label = typedArray.getString(R.styleable.ParamView_android_hint)
            none = typedArray.getInteger(R.styleable.ParamView_value, none)
            max = typedArray.getInteger(R.styleable.ParamView_valueMax, max)
            min = typedArray.getInteger(R.styleable.ParamView_valueMin, min)
            // When the attribute is absent, the input type defaults to a number with the decimal
            // flag.
            val input = typedArray.getInt(
                R.styleable.ParamView_android_inputType,
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
            if (title != null) {
                textViewTitle.text = title
            }
            if (label != null) {
                editTextParam.hint = label
            }

            editTextParam.inputType = input

            val unit = typedArray.getString(R.styleable.ParamView_unit)
            if (unit != null) {
                textViewUnit.text = unit
            } else {
                textViewUnit.text = ""
            }
            typedArray.recycle()
        }

        //            输入框内容
        editTextParam.setText(none.toString())
    }

    /**
     * Returns FORMAT when the text is not a plain integer, VALUE when it is outside min..max or
     * does not fit in an Int, and NONE otherwise. Example with min 0 and max 100: "-5" and "1.5"
     * give FORMAT even though decimal typing is allowed, "" gives FORMAT, "150" gives VALUE, and
     * "42" gives NONE.
     */
    fun checkInput(): InputError {
        val text = editTextParam.text.toString()
        if (min < 0) {
            if (!text.matches(Regex("^[-]?[\\d]+$"))) {
                return InputError.FORMAT
            }
        } else {
            if (!text.matches(Regex("^[\\d]+$"))) {
                return InputError.FORMAT
            }
        }

        // 超出 Int 范围的数字按取值错误处理
        val value = text.toIntOrNull() ?: return InputError.VALUE

        // Both ends of the range are inclusive, so max and min themselves pass.
        return if (value <= max && min <= value) {
            InputError.NONE
        } else {
            InputError.VALUE
        }
    }

    fun text(): String {
        return editTextParam.text.toString()
    }

    fun text(text: String) {
        editTextParam.setText(text)
    }

    enum class InputError {
        FORMAT, VALUE, NONE
    }
}
