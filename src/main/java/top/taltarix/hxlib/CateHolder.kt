/*
 * Holds the TextView found under R.id.text in a row view.
 */
package top.taltarix.hxlib

import android.view.View
import android.widget.TextView

class CateHolder(view: View) {
    val textView: TextView = view.findViewById(R.id.text)
}
