/*
 * A compound input row that shows a title, an icon and two numeric fields for an X/Y pair, set up
 * from XML attributes of the ParamView styleable. Every constructor routes to init, which inflates
 * the layout, binds the child views, applies title, hint, input type, icon, default value and
 * range, then fills both fields with that default. checkInputX and checkInputY validate each field
 * against the shared min..max range, and the text accessors read or overwrite the fields directly.
 */
package top.taltarix.engrave.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R

class ParamXYView : LinearLayout {
    lateinit var textViewTitle: TextView
    lateinit var editTextX: EditText
    lateinit var editTextY: EditText
    lateinit var imageViewIcon: ImageView
    /**
     * max and min are the inclusive bounds used by both checks, and none is the value written into
     * both fields at start; XML attributes override all three defaults.
     */
    var max:Float=100f
    var min:Float=0f
    var none:Float=0f


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_param_xy, this, true) // true表示自动添加到根视图

        textViewTitle = findViewById(R.id.textViewTitle)
        editTextX = findViewById(R.id.editTextX)
        editTextY = findViewById(R.id.editTextY)
        imageViewIcon = findViewById(R.id.imageViewParamIcon)
        // Clears any title and hints set in the layout file, so a view built without attrs, or
        // without those attributes, shows them blank.
        textViewTitle.text = ""
        editTextX.hint = ""
        editTextY.hint = ""
        if (attrs != null) {
            // Attribute indices within R.styleable.ParamView
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.ParamView)
            val title = attributes.getString(R.styleable.ParamView_android_title)
            val hint = attributes.getString(R.styleable.ParamView_android_hint)
            none=attributes.getFloat(R.styleable.ParamView_value,none)
            max=attributes.getFloat(R.styleable.ParamView_valueMax,max)
            min=attributes.getFloat(R.styleable.ParamView_valueMin,min)
            // When the attribute is absent, both fields accept unsigned decimal numbers.
            val inputType=attributes.getInt(R.styleable.ParamView_android_inputType,
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            if (title != null) {
                textViewTitle.text = title
            }
            if (hint != null) {
                editTextX.hint = hint
                editTextY.hint = hint
            }
            Logger.d("输入类型:"+inputType, *emptyArray<Any>())
            editTextX.inputType = inputType
            editTextY.inputType = inputType

            val icon = attributes.getDrawable(R.styleable.ParamView_android_icon)
            if (icon != null) {
                imageViewIcon.setImageDrawable(icon)
            }
            // Recycled only after the last attribute read, since the TypedArray must not be used
            // afterwards.
            attributes.recycle()
        }
        // Runs after the attributes are read so the XML default is shown, for example a value of 5
        // appears as "5.0", which passes the format check.
        editTextX.setText(none.toString())
        editTextY.setText(none.toString())
    }
    enum class InputError{
        FORMAT,VALUE,NONE
    }

    fun checkInputX(): InputError {
        val valueStr=editTextX.text.toString()
        // Accepts a plain digit run or a decimal with digits on both sides of the point, so "25",
        // "0.5", "2.5" and "100.0" pass, while "-1" and "" give FORMAT.
        val regex = Regex("^([\\d]+([\\.][\\d]+)?)\$")
        if(!regex.matches(valueStr)) return InputError.FORMAT
        val value=valueStr.toFloat()
        // The range is inclusive: with the defaults 0..100, "100.0" gives NONE and "100.5" gives
        // VALUE, and a digit run too long for Float parses to Infinity and also gives VALUE.
        if(value !in min..max) return InputError.VALUE
       return InputError.NONE
    }

    /**
     * Same rules as checkInputX, applied to the Y field against the same shared range.
     */
    fun checkInputY(): InputError {
        val valueStr=editTextY.text.toString()
        val regex = Regex("^([\\d]+([\\.][\\d]+)?)\$")
        if(!regex.matches(valueStr)) return InputError.FORMAT
        val value=valueStr.toFloat()
        if(value !in min..max) return InputError.VALUE
        return InputError.NONE
    }
    fun textX():String  {
        return editTextX.text.toString()
    }
    fun textY():String  {
        return editTextY.text.toString()
    }
    /**
     * Sets the text without validation, so call checkInputX afterwards to learn whether it is
     * acceptable.
     */
    fun textX(text:String) {
         editTextX.setText(text)
    }
    fun textY(text:String) {
         editTextY.setText(text)
    }
    /**
     * Float.toString can produce exponent forms such as "1.0E10", which the format check then
     * rejects.
     */
    fun text(x:Float,y:Float) {
        editTextX.setText(x.toString())
        editTextY.setText(y.toString())
    }
}
