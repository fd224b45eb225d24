/*
 * Builds a password field as a ConstraintLayout that holds an AppCompatEditText and a toggle
 * ImageView, both created in code. Every public constructor passes the XML attributes to init.
 * init reads visibleIcon, visibleIconSelected and android:drawableLeft, sets up both children and
 * wires the toggle. It then adds the children and constrains the text field between the parent
 * start and the icon, with the icon at the parent end and both centered vertically. The icon's
 * selected state is the only record of whether the password is shown.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import top.taltarix.hxlib.R

/**
 * 自定义密码输入框
 * 密码侧带ImageView的EditText
 */
class PasswordEditText : ConstraintLayout {

    private var stateDrawable: StateListDrawable ?=null
    var visibleIcon : Drawable ?=null
    var visibleIconSelected : Drawable ?=null
    /**
     * Called after each toggle with true when the password has just become visible.
     */
    var drawableRightListener : ((Boolean) -> Unit)?=null
    var drawableLeft: Drawable ?=null
    private lateinit var mEdittext : AppCompatEditText
    private lateinit var mPasswordImageView : ImageView


    private constructor(context: Context) : super(context){
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs){
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr){
        init(attrs)
    }


    private fun init(attrs: AttributeSet?){
        // With no attributes there is nothing to read, so init throws; the private constructor
        // that passes null therefore always fails.
        if (attrs == null){
            throw Throwable()
        }
        val typeArray = context.obtainStyledAttributes(attrs,R.styleable.PasswordEditText)
        visibleIcon = typeArray.getDrawable(R.styleable.PasswordEditText_visibleIcon)
        visibleIconSelected = typeArray.getDrawable(R.styleable.PasswordEditText_visibleIconSelected)
        drawableLeft = typeArray.getDrawable(R.styleable.PasswordEditText_android_drawableLeft)
        // All drawables have already been fetched, so the TypedArray can be recycled before the
        // views are built.
        typeArray.recycle()
        mEdittext = AppCompatEditText(context)
        // ConstraintSet.clone needs every child to have an id
        mEdittext.id = View.generateViewId()
        drawableLeft?.apply {
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's
            // intrinsic size is used.
            setBounds(0,0,this.intrinsicWidth,this.intrinsicHeight)
        }
        mEdittext.setCompoundDrawables(drawableLeft,null,null,null)


        mPasswordImageView = ImageView(context)
        mPasswordImageView.id = View.generateViewId()
        visibleIcon?.let { mPasswordImageView.setImageDrawable(visibleIcon) }
        // The password starts hidden; the icon toggles it, showing visibleIconSelected while it
        // is visible, and tells drawableRightListener the new state.
        mEdittext.transformationMethod = PasswordTransformationMethod.getInstance()
        mPasswordImageView.setOnClickListener {
            val visible = !mPasswordImageView.isSelected
            mPasswordImageView.isSelected = visible
            mPasswordImageView.setImageDrawable(if (visible) visibleIconSelected else visibleIcon)
            mEdittext.transformationMethod = if (visible) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            drawableRightListener?.invoke(visible)
        }


        // A width of 0 lets the constraints below stretch the field up to the icon's start.
        addView(mEdittext, LayoutParams(0, LayoutParams.WRAP_CONTENT))
        addView(mPasswordImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        val layoutParams = mEdittext.layoutParams as LayoutParams
        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
        // The clone must come after both addView calls so that the set includes the two children;
        // applyTo then replaces their constraints.
        constraintSet.clone(this)
        constraintSet.connect(mEdittext.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START)
        constraintSet.centerVertically(mEdittext.id,ConstraintSet.PARENT_ID)
        constraintSet.connect(mEdittext.id,ConstraintSet.END,mPasswordImageView.id,ConstraintSet.START)

        constraintSet.connect(mPasswordImageView.id,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END)
        constraintSet.centerVertically(mPasswordImageView.id,ConstraintSet.PARENT_ID)
        constraintSet.applyTo(this)
    }

}
