package top.taltarix.engrave.ui.material.plt

import androidx.lifecycle.ViewModel

/**
 * 官方plt视图
 */
class OfficialPltViewModel : ViewModel()
