/*
 * Pager adapter that serves fragments from a given array by position.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PltPagerAdapter(fragment: Fragment, var fragments: Array<Fragment>) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * The count is fixed at two, so the array needs at least two entries.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
