/*
 * Serves a fixed array of fragments to a ViewPager2; createFragment returns the array entries
 * themselves, and the page count is fixed at two whatever the array length.
 */
package top.taltarix.engrave.ui.ai

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class AIImagePagerAdapter(fragment: Fragment,var fragments:Array<Fragment>):FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return 2
    }

    fun getFragment(position:Int):Fragment{
        return fragments[position]
    }

}
