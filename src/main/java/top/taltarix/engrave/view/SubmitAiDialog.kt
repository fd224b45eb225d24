/*
 * Builds a dialog from an inflated layout that holds an edit field and a line stating the daily
 * quota (max) and today's remaining uses (count). Both values are read back from the fragment
 * arguments each time they are accessed. A key listener closes the dialog when the back key is
 * pressed down.
 */
package top.taltarix.engrave.view

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import top.taltarix.engrave.R

class SubmitAiDialog() : DialogFragment() {
    // Kept in the arguments, so the dialog the system re-creates after a restart has them again.
    constructor(count: Int, max: Int) : this() { arguments = Bundle().apply { putInt("count", count); putInt("max", max) } }
    /**
     * Throws when no arguments bundle was set, for example after the no-argument constructor is
     * used alone; a missing key reads as 0.
     */
    val count get() = requireArguments().getInt("count")
    val max get() = requireArguments().getInt("max")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        rootView = layoutInflater.inflate(R.layout.layout_add_ai_task, null, false)
        val des=rootView.findViewById<EditText>(R.id.editTextView)
        rootView.findViewById<TextView>(R.id.textViewCount).text="每日${max}次额度,今日剩余${count}次"
        dialog.setContentView(rootView)
        // Only the back key's down event is consumed here; every other key event returns false and
        // keeps its default handling.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }
    /**
     * Assigned in onCreateDialog; reading it earlier throws because it is lateinit.
     */
    lateinit var rootView: View
}
