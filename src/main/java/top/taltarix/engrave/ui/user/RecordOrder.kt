/*
 * Pairs each sort choice with its string form, ordering by createtime descending or ascending.
 */
package top.taltarix.engrave.ui.user

enum class RecordOrder(val value: String) {
    CREATETIME_DESC("createtime desc"), CREATETIME_ASC("createtime asc")
}
