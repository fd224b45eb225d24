/*
 * Shows private and shared PLT materials as two tabbed pager pages, with an add button that opens
 * the add screen for whichever page is showing. It also listens for results that those add screens
 * post back, and tells the matching list to reload. The view is inflated only while lastView is
 * null. Setup in onViewCreated runs only on that first creation, so the adapter, listeners and
 * result observer are not attached again when the fragment comes back from the back stack. Results
 * arrive through the current back stack entry's savedStateHandle under fragmentTransferParamKey.
 */
package top.taltarix.engrave.ui.user.plt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.orhanobut.logger.Logger
import top.taltarix.engrave.R
import top.taltarix.engrave.SingleActivityFragment
import top.taltarix.engrave.databinding.FragmentUserPltMaterialBinding

class UserPltMaterialFragment : SingleActivityFragment() {

    private var _binding: FragmentUserPltMaterialBinding? = null
    /**
     * Non-null accessor; it throws unless onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!

    private val viewModel: UserPltMaterialViewModel by viewModels()

    private lateinit var pagerAdapter: PltPagerAdapter

    /**
     * Both child pages are created once with this fragment and kept as fields, so the result
     * observer can call onListChange on them directly.
     */
    private var privatePlt = UserPrivatePltMaterialFragment()
    private var sharedPlt = UserSharedPltMaterialFragment()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (lastView == null) {
            _binding = FragmentUserPltMaterialBinding.inflate(layoutInflater)
            lastView = binding.root
            isFirstCreate = true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isFirstCreate) {
            return
        }
        isFirstCreate = false

        setHasOptionsMenu(true)

        binding.addMaterial.setOnClickListener {
            // Page 0 is the private list and page 1 the shared list, matching the array order
            // given to the adapter and the tab titles.
            if (binding.pager.currentItem == 0) {
                navController.navigate(R.id.action_userPltMaterialFragment_to_addPrivatePltMaterialFragment)
            } else {
                navController.navigate(R.id.action_userPltMaterialFragment_to_addSharedPltMaterialFragment)
            }
        }
        pagerAdapter = PltPagerAdapter(this, arrayOf<Fragment>(privatePlt, sharedPlt))

        binding.pager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.pager, true) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.privateMaterial)
            } else {
                tab.text = getString(R.string.sharedMaterial)
            }
        }.attach()
        // The limit of 3 is above the page count of 2, so both pages stay created while the other
        // is shown.
        binding.pager.offscreenPageLimit = 3
        binding.pager.isSaveEnabled = false

        // 监听子fragment返回值
        Logger.d("开始监听值")
        // Observed with the back stack entry as lifecycle owner, so it stays active while that
        // entry is alive. For example, an add screen that sets privatePlt makes the private page
        // reload. Null or any other value falls into the empty else branch.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<UserMaterialChangeType>(
            fragmentTransferParamKey
        )?.observe(navController.currentBackStackEntry!!) { result ->
            Logger.d("接收到返回值$result")
            when (result) {
                UserMaterialChangeType.privatePlt -> {
                    privatePlt.onListChange()
                }
                UserMaterialChangeType.sharedPlt -> {
                    sharedPlt.onListChange()
                }
                else -> {}
            }
        }
    }

    /**
     * This menu only appears because setup calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_material_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

}
