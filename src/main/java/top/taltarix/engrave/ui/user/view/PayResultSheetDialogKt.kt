package top.taltarix.engrave.ui.user.view
