/*
 * ViewModel exposing one mutable LiveData text seeded with a fixed string.
 */
package top.taltarix.hxlib.FilterView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FreeGroupFilterViewModel :ViewModel(){
    var text = MutableLiveData("测试")
}
