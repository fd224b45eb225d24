package top.taltarix.engrave.ui.material.plt

import androidx.lifecycle.ViewModel

/**
 * 用户plt视图
 */
class UserPltViewModel : ViewModel()
