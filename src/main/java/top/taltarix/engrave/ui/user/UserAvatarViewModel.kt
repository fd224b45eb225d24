/*
 * Holds no state; it only backs the fragment's viewModels() delegate.
 */
package top.taltarix.engrave.ui.user

import androidx.lifecycle.ViewModel

class UserAvatarViewModel : ViewModel()
