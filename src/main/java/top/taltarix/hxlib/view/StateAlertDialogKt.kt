package top.taltarix.hxlib.view
