/*
 * Shows material management as two swipeable tabs, official and user plt lists, in a ViewPager2
 * linked to a TabLayout. The built view is kept in lastView from SingleActivityFragment, so a
 * return to this fragment reuses the same view. isFirstCreate then makes the pager setup run only
 * once. The fragment also adds the material menu to the options menu.
 */
package top.taltarix.engrave.ui.material.plt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentPltBinding
import top.taltarix.engrave.ui.user.MaterialPagerAdapter

/**
 * 素材管理
 */
class PltFragment : SingleActivityFragment() {

    val viewModel by viewModels<PltViewModel>()
    private var _binding: FragmentPltBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read while _binding is null.
     */
    private val binding get() = checkNotNull(_binding)

    private lateinit var pagerAdapter: MaterialPagerAdapter
    private var searchView: SearchView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only when no view is kept yet; otherwise the existing binding root is returned
        // again.
        if (lastView == null) {
            _binding = FragmentPltBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs each time the kept view is attached again, so this flag sets up the
        // pager, adapter and tab mediator only once.
        if (!isFirstCreate) {
            return
        } else {
            isFirstCreate = false
        }
        setHasOptionsMenu(true)
        // The page order sets the tab index: 0 is official and 1 is user, which matches the title
        // mapping below.
        pagerAdapter = MaterialPagerAdapter(this, arrayOf<Fragment>(OfficialPltFragment(), UserPltFragment()))
        binding.pager.run { adapter = pagerAdapter }
        // The true argument is autoRefresh, which makes the tabs rebuild their titles when the
        // adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.pager, true) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.officialMaterial)
            } else {
                tab.text = getString(R.string.userMaterial)
            }
        }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
        // With only two pages, a limit of 3 keeps both pages alive when they are off screen.
        binding.pager.offscreenPageLimit = 3
        // The pager does not save or restore its own state, such as the current page, through the
        // fragment's saved state.
        binding.pager.isSaveEnabled = false
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // 加载菜单
        inflater.inflate(R.menu.menu_material_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
