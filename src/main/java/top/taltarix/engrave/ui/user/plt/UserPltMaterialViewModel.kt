/*
 * Keeps search view state, open flag and last keyword, across configuration changes.
 */
package top.taltarix.engrave.ui.user.plt

import androidx.lifecycle.ViewModel

class UserPltMaterialViewModel : ViewModel() {
    var isSearchViewOpen = false
    var lastInputKeyword: String? = null
}
