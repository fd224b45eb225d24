/*
 * Holds an optional OfficialPlt and an optional OfficialImage; either may be null.
 */
package top.taltarix.engrave.ui.material

import top.taltarix.engrave.bean.OfficialImage
import top.taltarix.engrave.bean.OfficialPlt

data class PayPrintMaterial(val plt:OfficialPlt? , val officialImage: OfficialImage?)
