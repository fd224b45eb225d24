/*
 * Sets ImageTools.stopConvert when the flag is true. A false flag never clears it.
 */
package top.taltarix.engrave.ui.ai

import top.taltarix.engrave.tool.ImageTools

internal object StopConvertCallback : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        if (flag) ImageTools.stopConvert = true
    }
}
