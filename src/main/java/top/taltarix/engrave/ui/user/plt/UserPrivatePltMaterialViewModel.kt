/*
 * Empty view model for the private PLT material page, holding no state yet.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.lifecycle.ViewModel

class UserPrivatePltMaterialViewModel : ViewModel() {
}
