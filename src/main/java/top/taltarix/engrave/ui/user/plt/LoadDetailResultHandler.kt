/*
 * Receives the loaded UserPrivatePlt and assigns it to the fragment's plt before calling init, and
 * only afterwards calls dismiss.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.ui.user.tools.UserPrivatePlt

private class LoadDetailResultHandler(private val fragment: EditPrivatePltMaterialFragment) :
    (UserPrivatePlt) -> Unit {
    override fun invoke(it: UserPrivatePlt) {
        fragment.plt = it
        fragment.init()
        fragment.dismiss()
    }
}
