/*
 * An empty view model that holds no state and has no behaviour.
 */
package top.taltarix.engrave.ui.setting

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel()
