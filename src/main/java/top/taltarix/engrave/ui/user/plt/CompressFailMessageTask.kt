package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.R

private class CompressFailMessageTask(private val fragment: EditPrivatePltMaterialFragment) {
    /**
     * Only reports the failure; no fragment state is reset here.
     */
    fun execute() {
        val str = fragment.getString(R.string.compressFail)
        fragment.showMessage(str)
    }
}
