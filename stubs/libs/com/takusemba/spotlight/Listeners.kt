// Stand-in for Spotlight's listeners (com.takusemba.spotlight, served by no registry here).
package com.takusemba.spotlight

interface OnSpotlightListener {
    fun onStarted()
    fun onEnded()
}

interface OnTargetListener {
    fun onStarted()
    fun onEnded()
}
