/*
 * Keeps a row's text view, looked up once by id, for reuse.
 */
package top.taltarix.hxlib.view

import android.view.View
import android.widget.TextView

import top.taltarix.hxlib.R

class SpinnerHolder(view: View){
	val textView: TextView

	init {
		textView = view.findViewById<TextView>(R.id.text)
	}
}
