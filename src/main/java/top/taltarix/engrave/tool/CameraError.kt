package top.taltarix.engrave.tool

/** The camera permission was refused. */
class CameraPermissionError : Exception()

/** No Uri could be made for the photo the camera is to write. */
class CameraUriError : Exception()
