/*
 * PasswordEditText is a composite view whose first child is the EditText and whose second is the
 * toggle icon; the icons come from attributes. Each icon click switches masking on or off and
 * reports the new visibility to drawableRightListener.
 */
package top.taltarix.hxlib.view

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import top.taltarix.hxlib.R

@RunWith(RobolectricTestRunner::class)
class PasswordEditTextTest {

    @Test
    fun iconTogglesPasswordVisibility() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The attributes are built in code, so the view gets both icons without a layout file.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.visibleIcon, "@drawable/ic_indicator")
            .addAttribute(R.attr.visibleIconSelected, "@drawable/ic_indicator_open").build()
        val view = PasswordEditText(activity, attrs)
        val edit = view.getChildAt(0) as EditText
        val icon = view.getChildAt(1)
        val states = ArrayList<Boolean>()
        view.drawableRightListener = { states.add(it) }
        // The text starts masked.
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)

        icon.performClick()
        assertTrue(edit.transformationMethod is HideReturnsTransformationMethod)
        icon.performClick()
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)
        // The first click reports true, when the text becomes visible; the second reports false.
        assertEquals(listOf(true, false), states)
    }
}
