// Stand-in for DateTimePicker's CardDatePickerDialog (com.loper7.date_time_picker, served by no registry here): a
// dialog with a date picker (year, month and day: the display types 0, 1, 2 the app asks for) that hands the chosen
// time in milliseconds to setOnChoose; the time of day stays that of the default time. "Now" moves the picker to today.
package com.loper7.date_time_picker.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.DatePicker
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context) : AlertDialog(context) {

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var backNow = false
        private var defaultTime = System.currentTimeMillis()
        private var onChoose: ((Long) -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        /** The picker always shows year, month and day. */
        fun setDisplayType(vararg types: Int) = this

        fun showBackNow(show: Boolean) = apply { backNow = show }
        fun setDefaultTime(millis: Long) = apply { defaultTime = millis }
        fun setOnChoose(listener: (Long) -> Unit) = apply { onChoose = listener }

        fun build() = CardDatePickerDialog(context).also { dialog ->
            val calendar = Calendar.getInstance().apply { timeInMillis = defaultTime }
            val picker = DatePicker(context)
            picker.updateDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            dialog.setTitle(title)
            dialog.setView(picker)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
                calendar.set(picker.year, picker.month, picker.dayOfMonth)
                onChoose?.invoke(calendar.timeInMillis)
            }
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
            if (backNow) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Now") { _, _ -> }
                dialog.setOnShowListener {
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                        val now = Calendar.getInstance()
                        picker.updateDate(now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DAY_OF_MONTH])
                    }
                }
            }
        }
    }
}
