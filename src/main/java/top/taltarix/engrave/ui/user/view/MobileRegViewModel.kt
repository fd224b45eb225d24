/*
 * Empty ViewModel subclass with no state or methods.
 */
package top.taltarix.engrave.ui.user.view

import androidx.lifecycle.ViewModel

class MobileRegViewModel : ViewModel()
