/*
 * A list preference that opens a custom dialog of radio rows. Construction reads an optional
 * warning and builds one AiApiDetail per entry. Each click makes a fresh adapter, keeps it for
 * updateDelay, and preselects the row that matches the current value. Confirming stores the chosen
 * entry value and updates the summary.
 */
package top.taltarix.engrave.ui.setting

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.preference.ListPreference
import top.taltarix.engrave.R

class AiApiListPreference : ListPreference {
    private var warn: String? = null
    var datas =ArrayList<AiApiDetail>()
    var adapter:AiApiAdapter?=null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(attrs, defStyleAttr, defStyleRes)

    }

    // Delegates to the four-argument constructor, which already runs init
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0, 0)
    }

    constructor(context: Context) : super(context) {
        init(null, 0, 0)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.LanguageListPreference, defStyleAttr, 0
        )
        warn = typedArray.getString(
            R.styleable.LanguageListPreference_warn
        )
        typedArray.recycle()
        // Entries must be set or the assertion throws; a row starts checked only when the current
        // value equals that entry's text.
        entries!!.forEach {
            val r=this.value == it
            datas.add(AiApiDetail(it.toString(), "",
               "" ,r))
        }
    }
    /**
     * Each delay string becomes the subtitle of the row at the same index, so delays must not be
     * longer than datas; an opened adapter is then redrawn.
     */
    fun updateDelay(delays:List<String>){
        delays.forEachIndexed { index, s ->
            datas[index].subTitle=s
        }
        adapter?.notifyDataSetChanged()
    }
    override fun onClick() {
        val inflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams") val view = inflater.inflate(
            R.layout.layout_language_dialog,
             null
        )
        val subTitle = view.findViewById<TextView>(R.id.textViewWarning)

        val lst = view.findViewById<ListView>(R.id.listViewContent)
        lst.choiceMode = ListView.CHOICE_MODE_SINGLE
        // Storing the new adapter in the field lets later updateDelay calls redraw this dialog's
        // list.
        lst.adapter=AiApiAdapter(context,datas).also { adapter=it }
        // selectedIndex only controls which radio is drawn checked; the value saved on OK comes
        // from the ListView's checked position, which single-choice mode sets on a tap.
        lst.setOnItemClickListener { parent, view, position, id ->
            adapter!!.selectedIndex=position
            adapter!!.notifyDataSetChanged()
        }
        // Maps the stored value to a row by enum order, e.g. STABILITYAI gives row 2. Any other
        // value leaves no radio checked.
        if(this.value==AiApi.AUTO.toString()) {
            adapter!!.selectedIndex=0
            adapter!!.notifyDataSetChanged()
        }else if (this.value==AiApi.APISPACE.toString()) {
            adapter!!.selectedIndex=1
            adapter!!.notifyDataSetChanged()
        } else if(this.value==AiApi.STABILITYAI.toString()){
            adapter!!.selectedIndex=2
            adapter!!.notifyDataSetChanged()
        }
        // The warning line is hidden when the attribute is absent or empty.
        if (warn == null) {
            subTitle.visibility = View.GONE
        } else {
            if (warn!!.isEmpty()) {
                subTitle.visibility = View.GONE
            } else subTitle.text = warn
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title).setView(view)
            .setPositiveButton(
                context.resources.getString(
                    R.string.settings_ok
                )
            ) { dialog, which ->
                // Nothing picked in the list: keep the current value
                if (lst.checkedItemPosition < 0) return@setPositiveButton
                // The same checked position indexes entryValues for the stored value and entries
                // for the summary.
                val newValue = entryValues[lst.checkedItemPosition].toString()
                value = newValue// 将新值写入SharedPreferences
                callChangeListener(newValue)
                summary = entries[lst.checkedItemPosition]
            }
            .setNegativeButton(
                context.resources.getString(
                    R.string.settings_cancel
                ), null
            )
            .show()
    }

}
