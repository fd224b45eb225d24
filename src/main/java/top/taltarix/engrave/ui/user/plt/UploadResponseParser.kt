/*
 * Declares a ResponseParser typed to Upload that adds no behaviour of its own.
 */
package top.taltarix.engrave.ui.user.plt

import top.taltarix.engrave.bean.api.ResponseParser
import top.taltarix.engrave.bean.api.Upload

class UploadResponseParser : ResponseParser<Upload>()
