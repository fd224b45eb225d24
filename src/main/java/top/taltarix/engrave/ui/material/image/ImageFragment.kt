/*
 * Shows a two-tab pager, with official images on the first tab and user images on the second, and
 * reuses one inflated view when the fragment's view is created again. onCreateView inflates the
 * binding only while the inherited lastView is null and sets isFirstCreate. onViewCreated consumes
 * that flag, so the adapter, tabs and menu are set up once per inflated view. Setup then happens
 * on every later re-attach.
 */
package top.taltarix.engrave.ui.material.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentImageBinding
import top.taltarix.engrave.ui.user.MaterialPagerAdapter

class ImageFragment : SingleActivityFragment() {
    val viewModel:ImageViewModel by viewModels()
    private var _binding: FragmentImageBinding? = null
    private val binding get() = _binding!!
    private lateinit var pagerAdapter: MaterialPagerAdapter
    private var searchView: SearchView?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing the earlier root when lastView is set keeps the page fragments and pager
        // contents from being rebuilt.
        if (lastView==null){
            _binding = FragmentImageBinding.inflate(layoutInflater)
            lastView=binding.root
            isFirstCreate=true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning early on later calls keeps a second adapter and mediator from being attached
        // to the same pager.
        if (isFirstCreate){
            isFirstCreate=false
        }else{
            return
        }
        // The menu must be enabled here, or onCreateOptionsMenu is never called to inflate
        // menu_material_fragment.
        setHasOptionsMenu(true)
        pagerAdapter= MaterialPagerAdapter(this, arrayOf(OfficialImageFragment(),UserImageFragment()))
        binding.pager.adapter=pagerAdapter
        // With autoRefresh set to true, the tabs are rebuilt if the adapter's data changes.
        // Position 0 gets the official label, and every other position gets the user label.
        TabLayoutMediator(binding.tabLayout,binding.pager,true,object : TabLayoutMediator.TabConfigurationStrategy{
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                if (position==0){
                    tab.text=getString(R.string.officialMaterial)
                }else{
                    tab.text=getString(R.string.userMaterial)
                }
            }
        }).attach()
        binding.pager.offscreenPageLimit=3
        // Turning off saving stops the pager from restoring its own saved state over the reused
        // view.
        binding.pager.isSaveEnabled=false

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_material_fragment, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }
}
