/*
 * An appcompat alert dialog with shortcuts: layout resources for the title and body, button
 * setters that take a string id, text or icon, and a keyboard hide on dismiss. Every button setter
 * swaps a null listener for the shared no-op one before calling setButton.
 * setPositiveButtonClickListener works on the real button view, so it can only run once the dialog
 * has been shown and its buttons exist.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import top.taltarix.hxlib.hideKeyboard

class HXAlertDialog : AlertDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    fun setCustomTitle(res: Int) {
        // Inflated with no parent, so the layout's root layout params are not applied.
        setCustomTitle(layoutInflater.inflate(res, null))
    }

    fun setView(res: Int) {
        setView(layoutInflater.inflate(res, null))
    }

    override fun dismiss() {
        // Runs before super.dismiss so the focused view is still in the window when the keyboard
        // is hidden.
        hideKeyboard(context, currentFocus)
        super.dismiss()
    }

    // No-op listener used when a button is set without one
    val onClickListener = object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {

        }
    }

    fun setPositiveButton(textId: Int,listener: DialogInterface.OnClickListener?) {
        // A null listener is replaced by the shared no-op listener.
        val lis = listener?: onClickListener
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(textId), lis)
    }
    fun setPositiveButton(text: CharSequence,listener: DialogInterface.OnClickListener?) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener?: onClickListener)
    }
    fun setPositiveButtonIcon(icon: Drawable,listener: DialogInterface.OnClickListener?) {
        val lis = listener?: onClickListener
        // An icon button gets empty text, so only the drawable identifies it.
        setButton(DialogInterface.BUTTON_POSITIVE, "", icon, lis)
    }
    fun setNegativeButton(textId: Int,listener: DialogInterface.OnClickListener?) {
        val lis = listener?: onClickListener
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(textId), lis)
    }
    fun setNegativeButton(text: CharSequence,listener: DialogInterface.OnClickListener?) {
        setButton(DialogInterface.BUTTON_NEGATIVE, text, listener?: onClickListener)
    }
    fun setNegativeButtonIcon(icon: Drawable,listener: DialogInterface.OnClickListener?) {
        val lis = listener?: onClickListener
        setButton(DialogInterface.BUTTON_NEGATIVE, "", icon, lis)
    }
    fun setNeutralButton(textId: Int,listener: DialogInterface.OnClickListener?) {
        val lis = listener?: onClickListener
        setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(textId), lis)
    }
    fun setNeutralButton(text: CharSequence,listener: DialogInterface.OnClickListener?) {
        setButton(DialogInterface.BUTTON_NEUTRAL, text, listener?: onClickListener)
    }
    fun setNeutralButtonIcon(icon: Drawable,listener: DialogInterface.OnClickListener?) {
        val lis = listener?: onClickListener
        setButton(DialogInterface.BUTTON_NEUTRAL, "", icon, lis)
    }

    fun setPositiveButtonClickListener(listener: ((View) -> Unit)) {
        // getButton returns null before the dialog is shown, so this must follow show(). Setting
        // the view's own click listener replaces the dialog's handler, so a tap no longer
        // dismisses the dialog or calls any listener given to setPositiveButton.
        getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            listener(it)
        }
    }

}
