/*
 * Builds a state dialog around one inflated view. The constructor inflates the view, picks the
 * icon from the theme and prepares a non-cancelable AlertDialog.Builder. Chained setters then
 * change that view or the builder before create() or show(). show() creates and displays the
 * dialog, then sizes its window to the stored width and height on a transparent background. The
 * action button always dismisses the dialog, and setButton can add a callback that runs after
 * dismissal.
 */
package top.taltarix.hxlib.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import top.taltarix.hxlib.R
import top.taltarix.hxlib.dp2px

class StateBuilder(val context: Context, theme: Theme = Theme.SUCCESS) {
    private var alertDialog: AlertDialog? = null
    private var theme = Theme.SUCCESS

    private var root: View
    private var textViewTitle: TextView
    private var textViewContent: TextView

    private var imageViewIcon: ImageView

    private var button: TextView

    private var alertBuilder: AlertDialog.Builder

    private var width: Int
    private var height: Int

    enum class Theme {
        SUCCESS,
        FAIL,
        CUSTOM;
    }

    init {
        this.theme = theme

        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, because the dialog becomes its parent.
        root = inflater.inflate(R.layout.layout_dialog_success, null)

        textViewTitle = root.findViewById(R.id.textViewTitle)
        textViewContent = root.findViewById(R.id.textViewContent)
        imageViewIcon = root.findViewById(R.id.imageViewIcon)


        button = root.findViewById(R.id.button)


        setTheme(theme)

        alertBuilder = AlertDialog.Builder(context)
        alertBuilder.setView(root)
        // The default size is a fixed width from resources with the height wrapping the content.
        // Only show() applies it.
        width = context.resources.getDimensionPixelSize(R.dimen.stateDialogWidth)
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        alertBuilder.setCancelable(false)

        button.setOnClickListener {
            alertDialog?.dismiss()
        }
    }

    fun setTitle(title: String?): StateBuilder {
        if (title == null) {
            textViewTitle.visibility = View.GONE
            // Without a title, the message may use three lines instead of two.
            textViewContent.maxLines = 3
        } else {
            textViewContent.maxLines = 2
            textViewTitle.visibility = View.VISIBLE
            textViewTitle.text = title
        }
        return this
    }

    fun setMessage(message: String?): StateBuilder {
        if (message == null) {
            textViewContent.visibility = View.GONE
        } else {
            textViewContent.visibility = View.VISIBLE
            textViewContent.text = message
        }
        return this
    }


    fun setTheme(theme: Theme): StateBuilder {
        this.theme = theme
        // FAIL and CUSTOM share the priority_high_24 icon. setIcon can override it afterwards.
        if (theme == Theme.SUCCESS) {
            imageViewIcon.setImageResource(R.drawable.done_24)
        } else {
            imageViewIcon.setImageResource(R.drawable.priority_high_24)
        }
        return this
    }

    fun setIcon(res: Int): StateBuilder {
        imageViewIcon.setImageResource(res)
        return this
    }

    fun setIconVisible(bool: Boolean): StateBuilder {
        var iconView = root.findViewById<View>(R.id.imageViewIcon)
        if (!bool) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Replaces the default click handler. The dialog is dismissed before the listener runs, and a
     * null listener only dismisses.
     */
    fun setButton(title: String, listener: ((View) -> Unit)?): StateBuilder {
        button.text = title
        button.setOnClickListener {
            alertDialog?.dismiss()
            listener?.let { it1 -> it1(button) }
        }
        return this
    }

    fun setCancelable(bool: Boolean): StateBuilder {
        // Affects only dialogs created after this call, because the builder applies it in
        // create().
        alertBuilder.setCancelable(bool)
        return this
    }

    fun setPrimaryColor(color: Int): StateBuilder {
        button.setTextColor(color)
        return this
    }

    fun create(): AlertDialog {
        (root.parent as? ViewGroup)?.removeView(root)
        alertDialog = alertBuilder.create()
        return alertDialog!!
    }


    /**
     * 尺寸设置为普通
     */
    fun normal(): StateBuilder {
        // Both sides use the same dimension, so the dialog is square.
        width = context.resources.getDimensionPixelSize(R.dimen.stateDialogNormal);
        height = context.resources.getDimensionPixelSize(R.dimen.stateDialogNormal);
        return this
    }

    fun custom(width: Int, height: Int): StateBuilder {
        this.width = dp2px(width, context)
        this.height = dp2px(height, context)
        return this
    }

    fun show(): AlertDialog {
        // Each call builds a new dialog from the same root and replaces alertDialog. create()
        // alone leaves the size unapplied.
        alertDialog = create()
        alertDialog!!.show()
        print("尺寸大小" + width + " , " + height)
        // The size is set after show(), once the dialog's window has been set up.
        alertDialog!!.window!!.setLayout(width, height)
        // A color of 0 is fully transparent, so only the layout's own background shows.
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        return alertDialog!!
    }

}
