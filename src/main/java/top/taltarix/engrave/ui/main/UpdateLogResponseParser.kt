/*
 * A ResponseParser with a String payload, used by uploadUpdateLog to read the update log reply.
 */
package top.taltarix.engrave.ui.main

import top.taltarix.engrave.bean.api.ResponseParser

class UpdateLogResponseParser : ResponseParser<String>()
