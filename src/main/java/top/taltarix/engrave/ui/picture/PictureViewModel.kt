/*
 * Holds no state or logic for the picture screen.
 */
package top.taltarix.engrave.ui.picture

import androidx.lifecycle.ViewModel

class PictureViewModel : ViewModel() {
}
