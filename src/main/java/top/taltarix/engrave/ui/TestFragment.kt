/*
 * Shows the layout from `FragmentTestBinding` with no further setup. `onCreateView` inflates it
 * and stores it in `_binding`, and `onViewCreated` only calls the superclass.
 */
package top.taltarix.engrave.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.taltarix.engrave.databinding.FragmentTestBinding
import top.taltarix.hxlib.BaseFragment

class TestFragment : BaseFragment() {
    private var _binding: FragmentTestBinding? = null
    /**
     * Throws NullPointerException if read before `onCreateView` sets `_binding`.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
