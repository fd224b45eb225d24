package top.taltarix.hxlib

/**
 * Raised when a request answers with no data (an empty first page).
 */
class NoDataException(message: String) : Exception(message)
