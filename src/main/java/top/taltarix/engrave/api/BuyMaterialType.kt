/*
 * Material purchase kinds, each carrying a fixed integer code in value.
 */
package top.taltarix.engrave.api

enum class BuyMaterialType(val value: Int) {
    officailImage(0),
    officailPlt(1),

    sharedImage(2),
    sharedPlt(3)
}
