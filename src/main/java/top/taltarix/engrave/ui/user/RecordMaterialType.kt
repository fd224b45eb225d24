/*
 * Maps record material kinds to the integer codes compared against BuyRecord.material_type.
 */
package top.taltarix.engrave.ui.user

enum class RecordMaterialType(val value: Int) {
    ALL(-1), IMAGE(0), PLT(1)
}
