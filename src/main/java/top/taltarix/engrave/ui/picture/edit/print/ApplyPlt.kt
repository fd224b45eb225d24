package top.taltarix.engrave.ui.picture.edit.print

import top.taltarix.engrave.tool.PLT

/**
 * PLT保存的元组
 */
data class ApplyPlt(var plt: PLT, var image : String)
