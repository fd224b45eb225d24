/*
 * Describes one selectable font and turns it into a Typeface, taking it from the file at path, the
 * system serif face or a bundled asset, depending on type.
 */
package top.taltarix.engrave.adapter

import android.content.Context
import android.graphics.Typeface

data class FontItem(val type: FontAdapter.FontType, val name: String, val path: String, val title:String, val id:Int = -1) {

	fun getTypeFace(context: Context) = when (type) {

		FontAdapter.FontType.CACHE -> Typeface.createFromFile(path)
		FontAdapter.FontType.APP -> Typeface.SERIF
		FontAdapter.FontType.FZKT -> Typeface.createFromAsset(context.assets, "fzkt.ttf")
		FontAdapter.FontType.ST -> Typeface.createFromAsset(context.assets, "st.ttf")

	}
}
