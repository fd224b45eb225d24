/*
 * A ResponseParser with a String payload, used by registerDevice.
 */
package top.taltarix.engrave.ui.main

import top.taltarix.engrave.bean.api.ResponseParser

class DeviceRegResponseParser : ResponseParser<String>()
