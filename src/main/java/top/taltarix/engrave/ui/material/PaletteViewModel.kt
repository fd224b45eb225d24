/*
 * Offers one read-only LiveData text, set to a fixed string at creation, and keeps its writable
 * source private.
 */
package top.taltarix.engrave.ui.material

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PaletteViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
