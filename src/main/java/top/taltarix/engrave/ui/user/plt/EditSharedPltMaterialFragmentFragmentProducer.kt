/*
 * Wraps one Fragment as a () -> Fragment producer that returns that same instance on every call.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.fragment.app.Fragment

class EditSharedPltMaterialFragmentFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
