/*
 * A ResponseParser whose payload is a Version instead of a String.
 */
package top.taltarix.engrave.ui.main

import top.taltarix.engrave.bean.Version
import top.taltarix.engrave.bean.api.ResponseParser

class VersionResponseParser : ResponseParser<Version>()
