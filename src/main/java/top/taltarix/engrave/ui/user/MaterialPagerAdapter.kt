/*
 * Supplies a two-page ViewPager2 from a fixed fragments array, returning the same fragment
 * instances both for creation and for direct lookup by page index.
 */
package top.taltarix.engrave.ui.user

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MaterialPagerAdapter(fragment: Fragment, var fragments: Array<Fragment>): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        // The count is fixed at two, so fragments needs at least two entries; any extra entries
        // are never shown.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragment(position: Int): Fragment {
        return fragments[position]
    }
}
