package top.taltarix.engrave.view
