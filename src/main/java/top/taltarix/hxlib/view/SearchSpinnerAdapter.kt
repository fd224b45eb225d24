/*
 * Declares a count and a per-position list of strings for implementers to supply.
 */
package top.taltarix.hxlib.view

interface SearchSpinnerAdapter {

    fun getSpinnerCount() : Int

    fun getSpinnerEntries(position: Int) : List<String>

}
