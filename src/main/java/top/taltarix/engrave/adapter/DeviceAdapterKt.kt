package top.taltarix.engrave.adapter
