/*
 * Declares an empty ViewModel with no state or behavior of its own.
 */
package top.taltarix.engrave.ui.notlogin

import androidx.lifecycle.ViewModel

class MobileLoginRegViewModel : ViewModel()
