/*
 * Maps alipay to code 0 and wechat to code 1 through value.
 */
package top.taltarix.engrave.ui.material

enum class PayType(val value:Int) {
    alipay(0),wechat(1)
}
