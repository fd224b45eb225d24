/*
 * Empty ViewModel with no state or methods.
 */
package top.taltarix.engrave.ui.notlogin

import androidx.lifecycle.ViewModel

class RetrievePasswordViewModel : ViewModel()
