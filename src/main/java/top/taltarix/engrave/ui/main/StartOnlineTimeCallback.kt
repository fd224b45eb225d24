/*
 * Ignores the String response and starts the activity's online time.
 */
package top.taltarix.engrave.ui.main

class StartOnlineTimeCallback(private val activity: SingleMainActivity) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        activity.startOnlineTime()
    }

}
