/*
 * Hosts two material pages, private and shared, in a tabbed ViewPager2 and opens the matching
 * "add" screen from one button. The view is inflated once and cached in lastView, so setup in
 * onViewCreated runs only on the first creation and later visits reuse the same pager, tabs and
 * listeners. Page 0 is always the private fragment and page 1 the shared one, and the button, the
 * tab titles and the adapter all rely on that order. When an add screen pops back, it writes a
 * UserMaterialChangeType into the current back stack entry's saved state, and this fragment tells
 * the matching page to refresh its list.
 */
package top.taltarix.engrave.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger

import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentUserImageMaterialBinding
import top.taltarix.engrave.ui.user.image.UserImageMaterialViewModel
import top.taltarix.engrave.ui.user.image.UserPrivateImageMaterialFragment
import top.taltarix.engrave.ui.user.image.UserSharedImageMaterialFragment
import top.taltarix.engrave.ui.user.plt.UserMaterialChangeType

class UserImageMaterialFragment : SingleActivityFragment() {

    private var _binding: FragmentUserImageMaterialBinding? = null
    private val binding get() = _binding!!
    private var pagerAdapter: MaterialPagerAdapter? = null
    private val viewModel: UserImageMaterialViewModel by viewModels()
    private var searchView: SearchView? = null
    private val privateImage = UserPrivateImageMaterialFragment()
    private val sharedImage = UserSharedImageMaterialFragment()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflation happens only when no cached view exists; otherwise the earlier binding and
        // root are returned again.
        if (lastView == null) {
            _binding = FragmentUserImageMaterialBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a reused view the listeners, adapter and observer are already attached, so attaching
        // them again would duplicate them.
        if(!isFirstCreate) return
        isFirstCreate = false
        setHasOptionsMenu(true)
        binding.addMaterial.setOnClickListener {
            // The current page decides which add screen opens: index 0 is the private tab, any
            // other index the shared one.
            if (binding.pager.currentItem == 0) {
                navController.navigate(R.id.action_userImageMaterialFragment_to_addPrivateImageMaterialFragment)
            } else {
                navController.navigate(R.id.action_userImageMaterialFragment_to_addSharedImageMaterialFragment)
            }
        }
        // The array order must match the tab titles below and the index check in the click
        // listener.
        pagerAdapter = MaterialPagerAdapter(this, arrayOf<Fragment>(privateImage, sharedImage))
        binding.pager.adapter = pagerAdapter
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.text = getString(R.string.privateMaterial)
            } else {
                tab.text = getString(R.string.sharedMaterial)
            }
        }.attach()
        // A limit of 3 is above the two pages, so both stay created and can receive onListChange
        // while off screen.
        binding.pager.offscreenPageLimit = 3
        binding.pager.isSaveEnabled = false
        // The observer is bound to the back stack entry's lifecycle, and a value set under
        // fragmentTransferParamKey by a popped screen picks which page refreshes.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<UserMaterialChangeType>(
            fragmentTransferParamKey
        )?.observe(navController.currentBackStackEntry!!, Observer {
            Logger.d("接收到返回值${it}")
            when (it) {
                UserMaterialChangeType.privateImage -> {
                    privateImage.onListChange()
                }
                UserMaterialChangeType.sharedImage -> {
                    sharedImage.onListChange()
                }
                else -> {}
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_material_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
