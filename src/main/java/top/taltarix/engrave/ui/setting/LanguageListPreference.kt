/*
 * Shows a custom language dialog in place of the stock list dialog: an optional warning text sits
 * above a single-choice list of the entries. The warning is read from a styled attribute when the
 * preference is built. Pressing OK stores the chosen entry value, calls the change listener and
 * sets the summary to the chosen entry's label.
 */
package top.taltarix.engrave.ui.setting

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.preference.ListPreference
import top.taltarix.engrave.R
import top.taltarix.hxlib.Language

class LanguageListPreference : ListPreference {
    /**
     * Warning text from the warn attribute; stays null when the attribute is absent or only the
     * one-argument constructor is used.
     */
    private var warn: String? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs, defStyleAttr, defStyleRes)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {
        init(attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0, 0)
    }

    constructor(context: Context) : super(context)

    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LanguageListPreference, defStyleAttr, 0)
        warn = typedArray.getString(R.styleable.LanguageListPreference_warn)
        // Recycling returns the TypedArray to the pool once the string has been copied out.
        typedArray.recycle()
    }

    override fun onClick() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_language_dialog, null)
        val textView = dialogView.findViewById<TextView>(R.id.textViewWarning)
        val listView = dialogView.findViewById<ListView>(R.id.listViewContent)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter =
            ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, android.R.id.text1, entries)
        val value = value
        // Rows 0, 1 and 2 map to AUTO, CN and EN, so the entries array must list them in that
        // order. A stored value that matches none leaves no row checked.
        if (value == Language.AUTO.toString()) {
            listView.setItemChecked(0, true)
        } else if (value == Language.CN.toString()) {
            listView.setItemChecked(1, true)
        } else if (value == Language.EN.toString()) {
            listView.setItemChecked(2, true)
        }
        // The warning view is hidden when warn is null or empty and shown otherwise.
        warn?.let {
            if (it.isNotEmpty()) {
                textView.text = warn
            } else {
                textView.visibility = View.GONE
            }
        } ?: kotlin.run {
            textView.visibility = View.GONE
        }
        val preference = this
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(dialogView)
            .setPositiveButton(context.resources.getString(R.string.settings_ok)) { _, _ ->
                if (listView.checkedItemPosition < 0) return@setPositiveButton
                val value = preference.entryValues[listView.checkedItemPosition].toString()
                preference.value = value
                // The listener runs after the value has been stored, so its return value does not
                // undo the change.
                preference.callChangeListener(value)
                summary = entries[listView.checkedItemPosition]
            }
            .setNegativeButton(context.resources.getString(R.string.settings_cancel), null)
            .show()
    }
}
