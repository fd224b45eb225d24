/*
 * Activity that inflates the test filter layout through view binding and shows its root; it does
 * no other setup.
 */
package top.taltarix.hxlib

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import top.taltarix.hxlib.FilterView.FilterView
import top.taltarix.hxlib.databinding.ActivityTestFilterBinding

class TestFilterActivity : AppCompatActivity() {

    //变量
    lateinit var binding: ActivityTestFilterBinding
    lateinit var filterView: FilterView

    //方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setContentView, which uses its root.
        binding=ActivityTestFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
