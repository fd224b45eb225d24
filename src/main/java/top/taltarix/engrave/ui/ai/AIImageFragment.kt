/*
 * Hosts a two-page ViewPager2 with tabs: the task list (AIFragment) and the text templates
 * (TextTemplateFragment). onFirstViewCreate builds the adapter, binds tab titles and configures
 * the pager; onViewCreated attaches that same adapter again and onDestroyView detaches it. Another
 * caller marks a refresh through changeRefreshTask, and the next onResume consumes the flag by
 * selecting the first tab and starting a pull-to-refresh on the task list.
 */
package top.taltarix.engrave.ui.ai

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.R
import top.taltarix.engrave.databinding.FragmentAiImageBinding
import top.taltarix.hxlib.tool.HXLog

class AIImageFragment : AutoSaveFragment<FragmentAiImageBinding>() {
    lateinit var adapter:AIImagePagerAdapter
    /**
     * Set by changeRefreshTask and cleared in onResume, so each request triggers at most one
     * refresh.
     */
    var isRefresh = false
    private var pagerAdapter: AIImagePagerAdapter? = null

    private val binding: FragmentAiImageBinding
        get() = dataBinding

    override fun createBinding(): FragmentAiImageBinding =
        FragmentAiImageBinding.inflate(layoutInflater)

    override fun createView(): View = binding.root

    override fun onResume() {
        super.onResume()
        if (isRefresh){
            HXLog.d("切换了吗?")
            isRefresh = false
            lifecycleScope.launch(Dispatchers.Main) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
                // The cast relies on index 0 of the fragments array being the AIFragment built in
                // onFirstViewCreate; adapter must already be initialised there.
                val aiFragment = adapter.fragments[0] as AIFragment
                aiFragment.dataBinding.smartRefreshLayout.autoRefresh()
            }

        }
    }

    fun changeRefreshTask(){
        HXLog.d("切换了")
        isRefresh = true
    }

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        HXLog.d("测试是否重复")
        requireActivity().setTitle(resources.getString(R.string.ai_wensheng_diagram))
        adapter = AIImagePagerAdapter(this,
            fragments = arrayOf(
            AIFragment(),TextTemplateFragment()))
        binding.pager.adapter = adapter

        // Position 0 gets the task-list title; every other position gets the text-template title.
        TabLayoutMediator(binding.tabLayout, binding.pager,true) { tab, positon ->
            if (positon == 0){
                tab.text = resources.getString(R.string.task_list)
            }else{
                tab.text = resources.getString(R.string.text_template)
            }
        }.attach()
        // A limit of 3 is larger than the two pages, so both pages stay created while off screen.
        binding.pager.setOffscreenPageLimit(3);
        //关闭恢复同步
        binding.pager.setSaveEnabled(false);
        //ViewPage Item切换监听
        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })

    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.pager.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter here keeps the pager from holding it after the view is gone;
        // onViewCreated sets it back.
        binding.pager.adapter = null
    }
}
