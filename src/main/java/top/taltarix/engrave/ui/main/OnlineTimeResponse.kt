/*
 * Specializes the generic response parser to string payloads and adds no members.
 */
package top.taltarix.engrave.ui.main

import top.taltarix.engrave.bean.api.ResponseParser

class OnlineTimeResponse : ResponseParser<String>()
