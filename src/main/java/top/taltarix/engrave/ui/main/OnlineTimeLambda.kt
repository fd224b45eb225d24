/*
 * A private callback that takes a result string and ignores it.
 */
package top.taltarix.engrave.ui.main

private object OnlineTimeLambda : (String) -> Unit {
    override fun invoke(result: String) {
    }
}
