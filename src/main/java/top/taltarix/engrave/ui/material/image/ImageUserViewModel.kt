/*
 * ViewModel subclass that adds nothing beyond what ViewModel provides.
 */
package top.taltarix.engrave.ui.material.image

import androidx.lifecycle.ViewModel

class ImageUserViewModel : ViewModel() {

}
