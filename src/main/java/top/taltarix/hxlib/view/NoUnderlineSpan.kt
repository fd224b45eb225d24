/*
 * Clickable text span that runs the given lambda on click and draws in the paint's link color with
 * no underline.
 */
package top.taltarix.hxlib.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineSpan(val clickListener: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickListener.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor // 设置文本颜色
        ds.isUnderlineText = false // 设置是否有下划线
    }
}
