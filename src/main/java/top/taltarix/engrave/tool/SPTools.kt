/*
 * Returns the app-private SharedPreferences file named by printParamSpName, shared by every
 * caller.
 */
package top.taltarix.engrave.tool

import android.content.Context
import android.content.SharedPreferences

object SPTools {
    val printParamSpName = "print_param"
    fun getParamSharedPreferences(context:Context): SharedPreferences = context.getSharedPreferences(printParamSpName, Context.MODE_PRIVATE)!!
}
