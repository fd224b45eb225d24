/*
 * Concrete parser that fixes ResponseParser's type argument to AppConfig.
 */
package top.taltarix.engrave

import top.taltarix.engrave.bean.api.AppConfig
import top.taltarix.engrave.bean.api.ResponseParser

class AppConfigResponseParser : ResponseParser<AppConfig>()
