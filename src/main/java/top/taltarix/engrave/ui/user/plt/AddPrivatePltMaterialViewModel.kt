/*
 * An AndroidX ViewModel subclass that holds no state and adds no behavior.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.lifecycle.ViewModel

class AddPrivatePltMaterialViewModel : ViewModel() {

}
