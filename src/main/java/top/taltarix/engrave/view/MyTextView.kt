package top.taltarix.engrave.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The text of a MoveTextView, typed in place. */
class MyTextView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
