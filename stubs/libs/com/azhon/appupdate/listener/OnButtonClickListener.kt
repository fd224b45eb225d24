// Stand-in for appupdate's OnButtonClickListener (io.github.azhon:appupdate, served by no registry here): which button
// of the update dialog was pressed, 0 for update, 1 for cancel.
package com.azhon.appupdate.listener

interface OnButtonClickListener {
    fun onButtonClick(id: Int)

    companion object {
        const val UPDATE = 0
        const val CANCEL = 1
    }
}
