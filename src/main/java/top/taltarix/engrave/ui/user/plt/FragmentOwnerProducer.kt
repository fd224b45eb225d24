/*
 * Returns the same wrapped fragment on every invocation, acting as a fixed owner supplier.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
