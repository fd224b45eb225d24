/*
 * Declares an empty ViewModel with no state or logic.
 */
package top.taltarix.engrave.ui.user.image

import androidx.lifecycle.ViewModel

class UserSharedImageMaterialViewModel : ViewModel() {



}
