/*
 * ViewModel that declares no state or behaviour beyond its base class.
 */
package top.taltarix.engrave.ui.material

import androidx.lifecycle.ViewModel

class PayViewModel : ViewModel() {

}
