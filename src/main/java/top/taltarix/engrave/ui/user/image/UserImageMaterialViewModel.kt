/*
 * Keeps the last typed search keyword and whether the search view is open.
 */
package top.taltarix.engrave.ui.user.image

import androidx.lifecycle.ViewModel

class UserImageMaterialViewModel() : ViewModel() {

    var lastInputKeyword: String? = null
    var isSearchViewOpen: Boolean = false


}
