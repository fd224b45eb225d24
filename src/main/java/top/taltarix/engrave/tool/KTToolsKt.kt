package top.taltarix.engrave.tool
