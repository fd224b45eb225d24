/*
 * Empty ViewModel with no state or methods; registration is handled in the fragment.
 */
package top.taltarix.engrave.ui.notlogin

import androidx.lifecycle.ViewModel

class RegViewModel : ViewModel()
