package top.taltarix.hxlib.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import top.taltarix.hxlib.R

object Dialog {

    /**
     * Built on the first showTips call and reused while calls come from the same activity; another
     * activity gets a new one, as a dialog can't show on a window of an activity that may be gone.
     */
    private var tipsDialog: AlertDialog? = null
    /**
     * Each call replaces the title, message, buttons and dismiss listener of the shared dialog.
     */
    fun showTips(context: Context, message: String, title: String? = null, listener: ((DialogListenerType) -> Unit)? = null) {
        createTipsDialog(context)
        if(title == null)
            tipsDialog?.setTitle(context.getString(R.string.dialogTipsTitle))
        else
            tipsDialog?.setTitle(title)
        tipsDialog?.setMessage(message)
        tipsDialog?.setButton(AlertDialog.BUTTON_POSITIVE,context.getString(R.string.settings_ok),DialogInterface.OnClickListener {
            dialogInterface, position ->
            listener?.let { it(DialogListenerType.POSITIVE) }
        })
        tipsDialog?.setButton(AlertDialog.BUTTON_NEGATIVE,context.getString(R.string.settings_cancel),DialogInterface.OnClickListener {
            dialogInterface, position ->
            listener?.let { it(DialogListenerType.NEGATIVE) }
        })
        // AlertDialog buttons also dismiss the dialog, so a click reports POSITIVE or NEGATIVE and
        // then DISMISS.
        tipsDialog?.setOnDismissListener {
            listener?.let { it(DialogListenerType.DISMISS) }
        }
        tipsDialog?.show()
    }

    private fun createTipsDialog(context: Context) {
        if(tipsDialog == null || tipsDialog!!.ownerActivity !== context)
            tipsDialog = AlertDialog.Builder(context).create()
    }

    enum class DialogListenerType {
        DISMISS,POSITIVE,NEGATIVE
    }
}
