/*
 * Setting screen built on AutoSaveFragment: it inflates its binding, returns the binding root as
 * the view, and in the first-view hook gives the list a vertical layout manager and logs every
 * setting preference entry.
 */
package top.taltarix.engrave.ui.setting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.logger.Logger
import top.taltarix.engrave.AutoSaveFragment
import top.taltarix.engrave.databinding.FragmentAiApiBinding

class AiApiFragment : AutoSaveFragment<FragmentAiApiBinding>() {
    override fun createBinding(): FragmentAiApiBinding {
        return FragmentAiApiBinding.inflate(layoutInflater)
    }

    override fun createView(): View {
        return dataBinding.root
    }

    override fun onFirstViewCreate(view: View, savedInstanceState: Bundle?) {
        dataBinding.listview.layoutManager = LinearLayoutManager(requireContext())
        Logger.d(requireContext().getSettingPreference().all)
    }

}
